/*
 * Handles simple-category attributes under /simple-category-attributes, giving get-by-id, paged
 * search, create, update and delete, each delegating to CSimpleCategoryAttributeService and
 * returning its NvcResponse. All five handlers carry a @PreAuthorize rule. The rule lets the call
 * through only if the caller holds the matching action authority from
 * AuthorityConst.SimpleCategory.Attribute or the ROOT_ADMIN authority. The check runs before the
 * handler body, so a refused caller never reaches the service.
 */
package com.pririren.core.rest;

import com.pririren.core.dto.request.CSimpleCategoryAttributeRequestDto;
import com.pririren.core.dto.request.search.CSimpleCategoryAttributeSearchDto;
import com.pririren.core.dto.response.CSimpleCategoryAttributeResponseDto;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.service.CSimpleCategoryAttributeService;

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
@RequestMapping(value = "/simple-category-attributes")
@RequiredArgsConstructor
public class CSimpleCategoryAttributeController {

    private final CSimpleCategoryAttributeService service;

    /**
     * T(...) loads a class inside the expression, and the $ separators name nested classes. So
     * this reads the VIEW constant of Attribute inside SimpleCategory inside AuthorityConst;
     * either that authority or ROOT_ADMIN alone is enough.
     */
    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory$Attribute).VIEW) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @GetMapping("/{id}")
    public NvcResponse<CSimpleCategoryAttributeResponseDto> getDtoById(@PathVariable UUID id) {
        return service.getDtoById(id);
    }

    /**
     * Search filters bind from query parameters, and the literal /search path is preferred over
     * /{id}.
     */
    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory$Attribute).VIEW) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @GetMapping("/search")
    public NvcResponse<Page<CSimpleCategoryAttributeResponseDto>> searchBy(CSimpleCategoryAttributeSearchDto dto) {
        return service.searchBy(dto);
    }

    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory$Attribute).CREATE) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @PostMapping
    public NvcResponse<CSimpleCategoryAttributeResponseDto> createBy(@RequestBody CSimpleCategoryAttributeRequestDto dto) {
        return service.createBy(dto);
    }

    /**
     * Requires UPDATE rather than CREATE; the path id and body go to the service as separate
     * arguments.
     */
    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory$Attribute).UPDATE) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @PutMapping("/{id}")
    public NvcResponse<CSimpleCategoryAttributeResponseDto> updateBy(@PathVariable UUID id, @RequestBody CSimpleCategoryAttributeRequestDto dto) {
        return service.updateBy(id, dto);
    }

    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory$Attribute).DELETE) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @DeleteMapping("/{id}")
    public NvcResponse<Boolean> deleteBy(@PathVariable UUID id) {
        return service.deleteBy(id);
    }

}
