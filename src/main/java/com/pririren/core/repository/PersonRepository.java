/*
 * Plain JPA repository for persons keyed by Integer ids, with only the inherited CRUD and paging
 * methods.
 */
package com.pririren.core.repository;

import com.pririren.core.entity.NvcPerson;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PersonRepository extends JpaRepository<NvcPerson, Integer> {}
