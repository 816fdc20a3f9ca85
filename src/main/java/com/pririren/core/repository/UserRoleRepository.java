/*
 * User-to-role links, with a usage check on a role and a bulk delete of one user's roles.
 */
package com.pririren.core.repository;

import com.pririren.core.entity.security.UserRole;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRoleRepository extends JpaRepository<UserRole, Integer> {

  /**
   * Lets a caller see whether any user still holds the role.
   */
  boolean existsByRoleId(int roleId);

  @Modifying
  @Query(value = "DELETE FROM nvc_user_role" + " WHERE user_id = :userId", nativeQuery = true)
  void deleteAllByUserId(long userId);
}
