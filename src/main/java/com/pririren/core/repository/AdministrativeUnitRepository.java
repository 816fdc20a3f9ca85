package com.pririren.core.repository;

import com.pririren.core.entity.AdministrativeUnit;

import java.util.Set;
import java.util.UUID;

import lombok.NonNull;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.lang.Nullable;
import org.springframework.stereotype.Repository;

/**
 * The interface Administrative unit repository.
 */
@Repository
public interface AdministrativeUnitRepository extends JpaRepository<AdministrativeUnit, UUID> {

    /**
     * Is duplicate by code boolean.
     *
     * @param code the code
     * @param id   the id
     * @return the boolean
     */
    @Query(value = "SELECT CASE WHEN EXISTS("
            + "  SELECT 1"
            + "  FROM oct_administrative_unit"
            + "  WHERE LOWER(code) = LOWER(:code)"
            + "  AND (:id IS NULL OR id <> CAST(:id AS UUID) )"
            + "  ) THEN 'TRUE' ELSE 'FALSE' END",
            nativeQuery = true)
    boolean isDuplicateByCode(@NonNull String code, @Nullable UUID id);


    /**
     * Exists by parent id boolean.
     *
     * @param parentId the parent id
     * @return the boolean
     */
    boolean existsByParentId(@NonNull UUID parentId);

    /**
     * Gets all root.
     *
     * @param pageable the pageable
     * @return the all root
     */
    @Query("FROM AdministrativeUnit entity "
            + " WHERE entity.parent IS NULL "
            + " ORDER BY entity.code")
    Page<AdministrativeUnit> getAllRoot(Pageable pageable);

    /**
     * Gets by code.
     *
     * @param code the code
     * @return the by code
     */
    AdministrativeUnit getByCode(@NonNull String code);

    /**
     * Gets all by code starting with.
     *
     * @param code the code
     * @return the all by code starting with
     */
    Set<AdministrativeUnit> getAllByCodeStartingWith(@NonNull final String code);

    /**
     * Gets all by parent id.
     *
     * @param parentId the parent id
     * @return the all by parent id
     */
    Set<AdministrativeUnit> getAllByParentId(@NonNull final UUID parentId);
}
