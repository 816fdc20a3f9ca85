/*
 * Spring Data JPA repository for CDonViEntity keyed by UUID, with only inherited CRUD and paging
 * methods.
 */
package com.pririren.core.repository;

import com.pririren.core.entity.CDonViEntity;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CDonViRepository extends JpaRepository<CDonViEntity, UUID> {
}
