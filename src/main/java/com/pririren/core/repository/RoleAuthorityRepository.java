/*
 * Role-to-authority links keyed by a composite id, with a usage check on an authority and a bulk
 * removal of one role's links.
 */
package com.pririren.core.repository;

import com.pririren.core.entity.pk.RoleAuthorityPk;
import com.pririren.core.entity.security.RoleAuthority;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface RoleAuthorityRepository extends JpaRepository<RoleAuthority, RoleAuthorityPk> {

  boolean existsByAuthorityId(int authorityId);

  @Modifying
  @Query(
      value = "DELETE FROM nvc_role_authority" + " WHERE role_id = :roleId",
      nativeQuery = true)
  void deleteAllByRoleId(int roleId);
}
