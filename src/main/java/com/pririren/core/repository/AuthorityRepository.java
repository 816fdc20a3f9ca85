package com.pririren.core.repository;

import com.pririren.core.entity.security.NvcAuthority;

import java.util.Collection;
import java.util.Set;

import lombok.NonNull;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * The interface Authority repository.
 */
@Repository
public interface AuthorityRepository extends JpaRepository<NvcAuthority, Integer> {

    /**
     * Is duplicate by code boolean.
     *
     * @param code the code
     * @param id   the id
     * @return true if code has duplicate already, otherwise false
     */
    @Query(value = "SELECT CASE WHEN EXISTS("
            + "  SELECT 1"
            + "  FROM nvc_authority"
            + "  WHERE LOWER(code) = LOWER(:code)"
            + "  AND (:id IS NULL OR id != :id)"
            + "  ) THEN 'TRUE' ELSE 'FALSE' END",
            nativeQuery = true)
    boolean isDuplicateByCode(@NonNull String code, Integer id);

    /**
     * Get all by code in
     *
     * @param codes the codes to search for
     * @return the set of Authorities
     */
    @Query("FROM NvcAuthority entity "
            + " WHERE entity.code IN :codes ")
    Set<NvcAuthority> getAllByCode(Collection<String> codes);
}
