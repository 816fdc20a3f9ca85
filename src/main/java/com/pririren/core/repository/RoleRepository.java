/*
 * Role lookups: a case-insensitive name duplicate check, a batch load by ids with authorities
 * fetched in the same query, and a batch load by names.
 */
package com.pririren.core.repository;

import com.pririren.core.entity.security.NvcRoleEntity;

import java.util.Set;

import lombok.NonNull;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface RoleRepository extends JpaRepository<NvcRoleEntity, Integer> {

  /**
   * A null id checks every role. A role's own id excludes it, so renaming a role to its current
   * name is not a duplicate.
   */
  @Query(
      value =
          "SELECT CASE WHEN EXISTS ("
              + " SELECT 1"
              + " FROM nvc_role"
              + " WHERE LOWER(name) = LOWER(:name)"
              + " AND (:id IS NULL OR id != :id)"
              + " ) THEN 'TRUE' ELSE 'FALSE' END",
      nativeQuery = true)
  boolean isDuplicateByName(@NonNull String name, Integer id);

  /**
   * JOIN FETCH is an inner join, so roles without any authority are left out. The Set keeps each
   * role once even though the join yields one row per authority.
   */
  @Query(
      " SELECT role "
          + " FROM NvcRoleEntity role "
          + " JOIN FETCH role.authorities authority "
          + " WHERE role.id IN :ids ")
  Set<NvcRoleEntity> getAllByIdFetchAuthority(Set<Integer> ids);

  /**
   * Names with no matching role simply add nothing to the result.
   */
  @Query(" SELECT role " + " FROM NvcRoleEntity role " + " WHERE role.name IN :names ")
  Set<NvcRoleEntity> getAllByName(Set<String> names);
}
