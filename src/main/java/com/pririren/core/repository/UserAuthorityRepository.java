/*
 * Direct user-to-authority links, with a usage check on an authority and a bulk delete of one
 * user's links.
 */
package com.pririren.core.repository;

import com.pririren.core.entity.security.UserAuthority;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface UserAuthorityRepository extends JpaRepository<UserAuthority, Integer> {

  boolean existsByAuthorityId(int authorityId);

  /**
   * Removes every authority link of the user in one native statement. As a bulk query it bypasses
   * entities already loaded in the persistence context.
   */
  @Modifying
  @Query(value = "DELETE FROM nvc_user_authority" + " WHERE user_id = :userId", nativeQuery = true)
  void deleteAllByUserId(long userId);
}
