/*
 * Spring Data JPA repository for CSimpleCategoryAttributeValue, with a filtered paged search and a
 * category ownership check.
 */
package com.pririren.core.repository;

import com.pririren.core.dto.request.search.CSimpleCategoryAttributeValueSearchDto;
import com.pririren.core.entity.CSimpleCategoryAttributeValue;

import java.util.UUID;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface CSimpleCategoryAttributeValueRepository extends JpaRepository<CSimpleCategoryAttributeValue, UUID> {

    /**
     * Null filters are skipped; value uses contains matching, while the category and attribute ids
     * must match exactly; the newest createDate comes first.
     */
    @Query(" select entity from CSimpleCategoryAttributeValue entity where  ("
            + ":#{#request.value} is null OR  entity.value like %:#{#request.value}%)  and ("
            + ":#{#request.simpleCategoryId} is null OR  entity.category.id = :#{#request.simpleCategoryId} ) and ("
            + ":#{#request.simpleCategoryAttributeId} is null OR  entity.categoryAttribute.id = :#{#request.simpleCategoryAttributeId} ) order by entity.createDate desc ")
    Page<CSimpleCategoryAttributeValue> search(@Param("request") CSimpleCategoryAttributeValueSearchDto request, Pageable pageable);

    /**
     * Derived exists query: true only when the row with this id belongs to the given category, and
     * false for an unknown id or a different category.
     */
    boolean existsByIdAndCategoryId(UUID id, UUID categoryId);
}
