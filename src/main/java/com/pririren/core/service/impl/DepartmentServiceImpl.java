/*
 * Manages departments: it creates, reads, updates, deletes and runs paged searches through
 * DepartmentRepository, maps each entity with DepartmentMapper and wraps the result in
 * NvcResponse. createBy and updateBy both fill the entity through setValue before saving. Other
 * methods list departments under a parent or for the logged-in user. The two permission checks ask
 * UserDepartmentRepository whether the current username can reach a warehouse or an inventory
 * through its departments.
 */
package com.pririren.core.service.impl;

import com.pririren.core.dto.request.DepartmentRequestDto;
import com.pririren.core.dto.request.search.DepartmentSearchDto;
import com.pririren.core.dto.response.DepartmentResponseDto;
import com.pririren.core.dto.response.projection.DepartmentProjectionResponseDto;
import com.pririren.core.entity.Department;
import com.pririren.core.entity.security.NvcUserEntity;
import com.pririren.core.exception.NvcEntityNotFoundException;
import com.pririren.core.exception.NvcRuntimeException;
import com.pririren.core.repository.DepartmentRepository;
import com.pririren.core.repository.UserDepartmentRepository;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.service.DepartmentService;
import com.pririren.core.service.mapper.DepartmentMapper;
import com.pririren.core.utils.SecurityUtils;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import lombok.NonNull;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
public class DepartmentServiceImpl extends BaseServiceImpl<Department, UUID> implements DepartmentService {
    private DepartmentRepository departmentRepository;
    private DepartmentMapper departmentMapper;
    private final UserDepartmentRepository userDepartmentRepository;
    public DepartmentServiceImpl(DepartmentRepository departmentRepository, DepartmentMapper departmentMapper, UserDepartmentRepository userDepartmentRepository) {
        this.departmentRepository = departmentRepository;
        this.departmentMapper = departmentMapper;
        this.userDepartmentRepository = userDepartmentRepository;
    }

    /**
     * Builds a blank entity, copies the request fields onto it and returns the mapped entity that
     * save hands back, not the unsaved instance.
     */
    @Override
    public NvcResponse<DepartmentResponseDto> createBy(@NonNull DepartmentRequestDto dto) {
        Department entity = new Department();
        setValue(entity, dto);
        entity = departmentRepository.save(entity);
        return NvcResponse.build(departmentMapper.entityToResponse(entity));
    }

    @Override
    public NvcResponse<DepartmentResponseDto> getDtoById(@NotNull UUID id) {
        // An unknown id raises NvcEntityNotFoundException carrying a message key rather than
        // returning an empty response.
        Department entity = departmentRepository.findById(id).orElseThrow(
                () -> new NvcEntityNotFoundException("errors.department.department_not_exist"));
        return NvcResponse.build(departmentMapper.entityToResponse(entity));
    }

    @Override
    public NvcResponse<Page<DepartmentResponseDto>> searchBy(@NonNull DepartmentSearchDto searchDto) {
        // The search DTO counts pages from 1 but PageRequest counts from 0, so pageIndex 1 becomes
        // page 0; a pageIndex of 0 gives -1, which PageRequest.of rejects with
        // IllegalArgumentException.
        Pageable pageable = PageRequest.of(searchDto.getPageIndex() - 1, searchDto.getPageSize());
        Page<Department> departments = departmentRepository.search(searchDto, pageable);
        long count = departments.getTotalElements();
        List<DepartmentResponseDto> response = departments.getContent().stream().map(departmentMapper::entityToResponse).collect(Collectors.toList());
        // The page is rebuilt over the mapped DTOs with the original pageable and total, so the
        // page number, size and total count stay the same as the entity page.
        return NvcResponse.build(new PageImpl<>(response, pageable, count));
    }

    @Override
    public NvcResponse<DepartmentResponseDto> updateBy(@NotNull UUID id, @NonNull DepartmentRequestDto dto) {
        // Every mapped field is overwritten from the request, so a null in the DTO clears the
        // stored value instead of keeping it.
        Department entity = departmentRepository.findById(id).orElseThrow(() -> new NvcEntityNotFoundException("errors.department.department_not_exist"));
        setValue(entity, dto);
        entity = departmentRepository.save(entity);
        return NvcResponse.build(departmentMapper.entityToResponse(entity));
    }

    @Override
    public NvcResponse<Boolean> deleteBy(@NotNull UUID id) {
        // A missing id does not throw; it returns a response with status 400 and the
        // "errors.not_found" key, while a successful delete returns true.
        if (departmentRepository.existsById(id)) {
            departmentRepository.deleteById(id);
            return NvcResponse.build(true);
        }
        return NvcResponse.build(HttpStatus.BAD_REQUEST.value(), "errors.not_found");
    }

    @Override
    public boolean notPermissionsByWarehouseId(@NonNull UUID warehouseId) {
        // Returns the negation of the access query: true means the current user has no department
        // access to this warehouse.
        String username = SecurityUtils.getCurrentUsername();
        return !userDepartmentRepository.hasDepartmentAccessByWarehouseId(username, warehouseId);
    }

    @Override
    public boolean notPermissionsByInventoryId(@NonNull UUID inventoryId) {
        String username = SecurityUtils.getCurrentUsername();
        return !userDepartmentRepository.hasDepartmentAccessByInventoryId(username, inventoryId);
    }


    /**
     * Copies the nine fields exactly as sent, with no validation and no code uniqueness check, for
     * both create and update.
     */
    private void setValue(Department entity, DepartmentRequestDto dto) {
        entity.setCode(dto.getCode());
        entity.setName(dto.getName());
        entity.setShortName(dto.getShortName());
        entity.setLevel(dto.getLevel());
        entity.setType(dto.getType());
        entity.setDisplayOrder(dto.getDisplayOrder());
        entity.setLinePath(dto.getLinePath());
        entity.setOrganizationId(dto.getOrganizationId());
        entity.setParentId(dto.getParentId());
    }

    @Override
    public NvcResponse<List<DepartmentProjectionResponseDto>> getDepartmentsByParentId(@NonNull UUID parentId, Integer type) {
        // The single parent id is wrapped in a one-element list for the repository query, and type
        // is passed on as given, including null.
        List<DepartmentProjectionResponseDto> departmentResponses = departmentRepository.getDepartmentsByParentIds(type, List.of(parentId));
        return NvcResponse.build(departmentResponses);
    }
    @Override
    public NvcResponse<List<DepartmentProjectionResponseDto>> getDepartmentsByAccountLogin() {
        NvcUserEntity currentUser = (NvcUserEntity) SecurityUtils.getPrincipal();
        // A missing principal is reported as NvcRuntimeException with code 400001 and
        // "errors.not_authentication".
        if (currentUser == null) {
            throw new NvcRuntimeException(400001, "errors.not_authentication");
        }
        List<DepartmentProjectionResponseDto> departmentResponses = departmentRepository.getDepartmentsByUsername(currentUser.getUsername());
        return NvcResponse.build(departmentResponses);
    }
}
