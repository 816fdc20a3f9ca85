/*
 * Exposes simple categories under /simple-categories with get-by-id, paged search, create, update
 * and delete. Each handler is a one-line delegation to CSimpleCategoryService, whose NvcResponse
 * becomes the body. Authorization uses constants nested directly in AuthorityConst.SimpleCategory,
 * one level above the Attribute and AttributeValue groups used by the related controllers, and
 * every handler here also admits ROOT_ADMIN.
 */
package com.pririren.core.rest;

import com.pririren.core.dto.request.CSimpleCategoryRequestDto;
import com.pririren.core.dto.request.search.CSimpleCategorySearchDto;
import com.pririren.core.dto.response.CSimpleCategoryResponseDto;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.service.CSimpleCategoryService;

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
@RequestMapping(value = "/simple-categories")
@RequiredArgsConstructor
public class CSimpleCategoryController {

    private final CSimpleCategoryService service;

    /**
     * T(...AuthorityConst$SimpleCategory) resolves only one nested level. The check passes when
     * the caller has SimpleCategory VIEW or ROOT_ADMIN, and otherwise fails before the service
     * call.
     */
    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory).VIEW) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @GetMapping("/{id}")
    public NvcResponse<CSimpleCategoryResponseDto> getDtoById(@PathVariable UUID id) {
        return service.getDtoById(id);
    }

    /**
     * Query parameters fill the search DTO, and /search as a literal path wins over /{id}.
     */
    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory).VIEW) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @GetMapping("/search")
    public NvcResponse<Page<CSimpleCategoryResponseDto>> searchBy(CSimpleCategorySearchDto dto) {
        return service.searchBy(dto);
    }

    /**
     * Arguments are resolved before the secured method is invoked, so the body is read into
     * CSimpleCategoryRequestDto before the CREATE check runs.
     */
    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory).CREATE) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @PostMapping
    public NvcResponse<CSimpleCategoryResponseDto> createBy(@RequestBody CSimpleCategoryRequestDto dto) {
        return service.createBy(dto);
    }

    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory).UPDATE) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @PutMapping("/{id}")
    public NvcResponse<CSimpleCategoryResponseDto> updateBy(@PathVariable UUID id, @RequestBody CSimpleCategoryRequestDto dto) {
        return service.updateBy(id, dto);
    }

    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$SimpleCategory).DELETE) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @DeleteMapping("/{id}")
    public NvcResponse<Boolean> deleteBy(@PathVariable UUID id) {
        return service.deleteBy(id);
    }

}
