/*
 * Repository for organizations, offering a case-insensitive code duplicate check plus derived and
 * JPQL lookups over the parent link for roots, direct children and single codes.
 */
package com.pririren.core.repository;

import com.pririren.core.entity.NvcOrganization;

import java.util.Set;
import java.util.UUID;

import lombok.NonNull;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.lang.Nullable;
import org.springframework.stereotype.Repository;

@Repository
public interface OrganizationRepository extends JpaRepository<NvcOrganization, UUID> {

  /**
   * Case-insensitive check for another organization with this code. Passing the organization's own
   * id leaves it out of the check, and a null id counts every row.
   */
  @Query(
      value =
          "SELECT CASE WHEN EXISTS ("
              + " SELECT 1"
              + " FROM nvc_organization"
              + " WHERE LOWER(code) = LOWER(:code)"
              + " AND (:id IS NULL OR id <> CAST(:id AS UUID) )"
              + " ) THEN 'TRUE' ELSE 'FALSE' END",
      nativeQuery = true)
  boolean isDuplicateByCode(@NonNull String code, @Nullable UUID id);

  boolean existsByParentId(@NonNull UUID parentId);

  /**
   * Only organizations with no parent, ordered by code and paged.
   */
  @Query(
      """
        FROM NvcOrganization entity
        WHERE entity.parent IS NULL
        ORDER BY entity.code
    """)
  Page<NvcOrganization> getAllRoot(Pageable pageable);

  NvcOrganization getByCode(@NonNull String code);

  /**
   * Direct children only; deeper descendants are not loaded.
   */
  Set<NvcOrganization> getAllByParentId(@NonNull UUID parentId);
}
