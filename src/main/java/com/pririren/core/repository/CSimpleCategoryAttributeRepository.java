/*
 * Spring Data JPA repository for CSimpleCategoryAttribute, with a filtered paged search and a code
 * uniqueness check.
 */
package com.pririren.core.repository;

import com.pririren.core.dto.request.search.CSimpleCategoryAttributeSearchDto;
import com.pririren.core.entity.CSimpleCategoryAttribute;

import java.util.UUID;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CSimpleCategoryAttributeRepository extends JpaRepository<CSimpleCategoryAttribute, UUID> {

    /**
     * A filter is skipped when its request field is null. Name and code use contains matching
     * through like %...%, keyword matches either name or code, and type must match exactly; the
     * newest createDate comes first. Example: keyword ab with the other fields null matches code
     * xab1.
     */
    @Query(" select entity from CSimpleCategoryAttribute entity where  ("
            + ":#{#request.name} is null OR  entity.name like %:#{#request.name}%)  and ("
            + ":#{#request.code} is null OR  entity.code like %:#{#request.code}% ) and ("
            + ":#{#request.type} is null OR  entity.type = :#{#request.type} ) and ("
            + ":#{#request.keyword} is null OR  entity.name like %:#{#request.keyword}% "
            + "                                   OR  entity.code like %:#{#request.keyword}% ) order by entity.createDate desc ")
    Page<CSimpleCategoryAttribute> search(@Param("request") CSimpleCategoryAttributeSearchDto request, Pageable pageable);

    /**
     * True when a row has exactly this code; a null id checks all rows, while a given id excludes
     * that row so an update does not clash with itself.
     */
    @Query("SELECT CASE WHEN COUNT(e) > 0 THEN TRUE ELSE FALSE END FROM CSimpleCategoryAttribute e WHERE (e.code = :code ) AND (:id is null or e.id <> :id)")
    boolean isDuplicateByCode(String code, UUID id);
}
