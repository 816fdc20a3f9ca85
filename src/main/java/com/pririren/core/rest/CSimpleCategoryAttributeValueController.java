/*
 * Routes /simple-category-attribute-values requests for get-by-id, paged search, create, update
 * and delete to CSimpleCategoryAttributeValueService, returning its NvcResponse as the body.
 * Access is decided per handler by @PreAuthorize expressions over
 * AuthorityConst.SimpleCategory.AttributeValue. Both reads need VIEW, and the writes need CREATE,
 * UPDATE and DELETE respectively, with ROOT_ADMIN accepted in place of any of them. Only the
 * service field is held, set once through the Lombok-generated constructor.
 */
package com.pririren.core.rest;

import com.pririren.core.dto.request.CSimpleCategoryAttributeValueRequestDto;
import com.pririren.core.dto.request.search.CSimpleCategoryAttributeValueSearchDto;
import com.pririren.core.dto.response.CSimpleCategoryAttributeValueResponseDto;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.service.CSimpleCategoryAttributeValueService;

import java.util.UUID;

import lombok.RequiredArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/simple-category-attribute-values")
@RequiredArgsConstructor
public class CSimpleCategoryAttributeValueController {

    private final CSimpleCategoryAttributeValueService service;

    /**
     * The expression is evaluated against the current authentication before the method runs; if it
     * is false, Spring Security throws an access-denied exception and the service is not called. A
     * caller with only the VIEW authority of AttributeValue passes here, as does one with only
     * ROOT_ADMIN.
     */
    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory$AttributeValue).VIEW) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @GetMapping("/{id}")
    public NvcResponse<CSimpleCategoryAttributeValueResponseDto> getDtoById(@PathVariable UUID id) {
        return service.getDtoById(id);
    }

    /**
     * Fields of the search DTO are bound from query parameters, and GET /search is matched by its
     * literal pattern ahead of /{id}.
     */
    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory$AttributeValue).VIEW) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @GetMapping("/search")
    public NvcResponse<Page<CSimpleCategoryAttributeValueResponseDto>> searchBy(CSimpleCategoryAttributeValueSearchDto dto) {
        return service.searchBy(dto);
    }

    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory$AttributeValue).CREATE) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @PostMapping
    public NvcResponse<CSimpleCategoryAttributeValueResponseDto> createBy(@RequestBody CSimpleCategoryAttributeValueRequestDto dto) {
        return service.createBy(dto);
    }

    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory$AttributeValue).UPDATE) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @PutMapping("/{id}")
    public NvcResponse<CSimpleCategoryAttributeValueResponseDto> updateBy(@PathVariable UUID id, @RequestBody CSimpleCategoryAttributeValueRequestDto dto) {
        return service.updateBy(id, dto);
    }

    /**
     * Requires DELETE from the AttributeValue group or ROOT_ADMIN; the Boolean payload comes back
     * from the service unchanged.
     */
    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory$AttributeValue).DELETE) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @DeleteMapping("/{id}")
    public NvcResponse<Boolean> deleteBy(@PathVariable UUID id) {
        return service.deleteBy(id);
    }

}
