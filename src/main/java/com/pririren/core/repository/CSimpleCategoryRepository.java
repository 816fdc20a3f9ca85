/*
 * Spring Data JPA repository for CSimpleCategory, where the integer type partitions categories, so
 * code uniqueness and lookups by code or id are scoped to one type.
 */
package com.pririren.core.repository;

import com.pririren.core.dto.request.search.CSimpleCategorySearchDto;
import com.pririren.core.entity.CSimpleCategory;

import java.util.List;
import java.util.UUID;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface CSimpleCategoryRepository extends JpaRepository<CSimpleCategory, UUID> {

    /**
     * Null filters are skipped. Name, path and code use contains matching; parentId, uuidKey and
     * type must match exactly; keyword matches either name or code. The newest createDate comes
     * first.
     */
    @Query(" select entity from CSimpleCategory entity where  ("
            + ":#{#request.name} is null OR  entity.name like %:#{#request.name}%)  and ("
            + ":#{#request.parentId} is null OR  entity.parentId = :#{#request.parentId} ) and ("
            + ":#{#request.path} is null OR  entity.path like %:#{#request.path}% ) and ("
            + ":#{#request.uuidKey} is null OR  entity.uuidKey = :#{#request.uuidKey} ) and ("
            + ":#{#request.code} is null OR  entity.code like %:#{#request.code}% ) and ("
            + ":#{#request.type} is null OR  entity.type = :#{#request.type} ) and ("
            + ":#{#request.keyword} is null OR  entity.name like %:#{#request.keyword}% "
            + "                                   OR  entity.code like %:#{#request.keyword}% ) order by entity.createDate desc ")
    Page<CSimpleCategory> search(@Param("request") CSimpleCategorySearchDto request, Pageable pageable);

    /**
     * A code is unique only within a type, so the same code under another type is no duplicate,
     * and a given id is excluded so an entity is never its own duplicate.
     */
    @Query("SELECT CASE WHEN COUNT(e) > 0 THEN TRUE ELSE FALSE END FROM CSimpleCategory e WHERE (e.code = :code ) AND (:id is null or e.id <> :id)AND (e.type = :type)")
    boolean isDuplicateByCode(String code, UUID id, int type);

    /**
     * Derived single-result lookup; it returns null when no row matches.
     */
    CSimpleCategory getByCodeAndType(String code, int type);

    @Query("SELECT e FROM CSimpleCategory e WHERE (e.id = :id)AND (e.type = :type)")
    CSimpleCategory getByIdAndType(UUID id, int type);

    /**
     * All categories of one type, ascending by sortOrder.
     */
    List<CSimpleCategory> getByTypeOrderBySortOrderAsc(int type);

    List<CSimpleCategory> getByParentId(UUID parentId);
}
