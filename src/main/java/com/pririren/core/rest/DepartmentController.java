/*
 * Serves departments under /departments. Five CRUD handlers are guarded by @PreAuthorize against
 * AuthorityConst.Department or ROOT_ADMIN, and two more GET handlers list sub-departments as
 * DepartmentProjectionResponseDto. Every handler passes its arguments straight to
 * DepartmentService and returns the NvcResponse it builds, so any filtering, paging or mapping
 * happens in the service.
 */
package com.pririren.core.rest;

import com.pririren.core.dto.request.DepartmentRequestDto;
import com.pririren.core.dto.request.search.DepartmentSearchDto;
import com.pririren.core.dto.response.DepartmentResponseDto;
import com.pririren.core.dto.response.projection.DepartmentProjectionResponseDto;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.service.DepartmentService;

import java.util.List;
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
@RequestMapping("/departments")
@RequiredArgsConstructor
public class DepartmentController {

    private final DepartmentService service;

    /**
     * Both read handlers need the Department VIEW authority; ROOT_ADMIN also passes.
     */
    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$Department).VIEW) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @GetMapping("/{id}")
    public NvcResponse<DepartmentResponseDto> getDtoById(@PathVariable UUID id) {
        return service.getDtoById(id);
    }

    /**
     * Search filters bind from query parameters, and the literal /search path is matched ahead of
     * /{id}.
     */
    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$Department).VIEW) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @GetMapping("/search")
    public NvcResponse<Page<DepartmentResponseDto>> searchBy(DepartmentSearchDto dto) {
        return service.searchBy(dto);
    }

    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$Department).CREATE) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @PostMapping
    public NvcResponse<DepartmentResponseDto> createBy(@RequestBody DepartmentRequestDto dto) {
        return service.createBy(dto);
    }

    /**
     * Path id and body are handed over separately; UPDATE or ROOT_ADMIN is required.
     */
    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$Department).UPDATE) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @PutMapping("/{id}")
    public NvcResponse<DepartmentResponseDto> updateBy(@PathVariable UUID id, @RequestBody DepartmentRequestDto dto) {
        return service.updateBy(id, dto);
    }

    @PreAuthorize("hasAuthority(T(com.pririren.core.constant.AuthorityConst$Department).DELETE) or hasAuthority(T(com.pririren.core.constant.AuthorityConst).ROOT_ADMIN)")
    @DeleteMapping("/{id}")
    public NvcResponse<Boolean> deleteBy(@PathVariable UUID id) {
        return service.deleteBy(id);
    }

    /**
     * parentId comes from the path. Because type is a simple type with no annotation, Spring reads
     * it as an optional query parameter. For example, GET
     * /departments/{uuid}/sub-departments?type=2 passes 2, and leaving the parameter out passes
     * null to the service.
     */
    @GetMapping("/{parentId}/sub-departments")
    public NvcResponse<List<DepartmentProjectionResponseDto>> getDepartmentsByParentId(@PathVariable UUID parentId,
                                                                                       Integer type) {
        return service.getDepartmentsByParentId(parentId, type);
    }

    /**
     * The literal sub-departments segment outranks /{id}, so this request is not read as a
     * department id. It takes no input, so whatever selects the departments happens inside the
     * service.
     */
    @GetMapping("/sub-departments")
    public NvcResponse<List<DepartmentProjectionResponseDto>> getDepartmentsByAccountLogin() {
        return service.getDepartmentsByAccountLogin();
    }

}
