/*
 * User lookups by username, with two overloads of a case-insensitive duplicate check that differ
 * in how the excluded id is handled.
 */
package com.pririren.core.repository;

import com.pririren.core.entity.security.NvcUserEntity;

import lombok.NonNull;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

import springfox.documentation.annotations.Cacheable;

@Repository
public interface UserRepository extends JpaRepository<NvcUserEntity, Long> {

  /**
   * With a primitive id the row with that id is always excluded, which suits updates. Java picks
   * this overload when a long is passed.
   */
  @Query(
      value =
          "SELECT CASE WHEN EXISTS ("
              + " SELECT 1"
              + " FROM nvc_user"
              + " WHERE LOWER(username) = LOWER(:username)"
              + " AND id != :id"
              + " ) THEN 'TRUE' ELSE 'FALSE' END",
      nativeQuery = true)
  boolean isDuplicateByUsername(@NonNull String username, long id);

  /**
   * The boxed overload treats a null id as excluding nothing, as when creating a user. It is
   * chosen when a Long is passed.
   */
  @Query(
      value =
          "SELECT CASE WHEN EXISTS ("
              + " SELECT 1"
              + " FROM nvc_user"
              + " WHERE LOWER(username) = LOWER(:username)"
              + " AND (:id IS NULL OR id != :id)"
              + " ) THEN 'TRUE' ELSE 'FALSE' END",
      nativeQuery = true)
  boolean isDuplicateByUsername(@NonNull String username, Long id);

  /**
   * Derived lookup of a single user by username.
   */
  @Cacheable("userinfo")
  NvcUserEntity getByUsername(String username);
}
