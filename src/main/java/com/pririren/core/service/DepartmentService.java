/*
 * Declares department operations: wrapped CRUD and paged search, two permission checks by
 * warehouse or inventory id, and projection lists of departments by parent or for the logged-in
 * account. Entity-level methods come from BaseService. Every method declared here returns
 * NvcResponse except the two boolean checks.
 */
package com.pririren.core.service;

import com.pririren.core.dto.request.DepartmentRequestDto;
import com.pririren.core.dto.request.search.DepartmentSearchDto;
import com.pririren.core.dto.response.DepartmentResponseDto;
import com.pririren.core.dto.response.projection.DepartmentProjectionResponseDto;
import com.pririren.core.entity.Department;
import com.pririren.core.response.NvcResponse;

import java.util.List;
import java.util.UUID;

import javax.validation.constraints.NotNull;

import lombok.NonNull;

import org.springframework.data.domain.Page;

public interface DepartmentService extends BaseService<Department, UUID> {
    NvcResponse<DepartmentResponseDto> createBy(@NonNull DepartmentRequestDto requestDto);

    NvcResponse<DepartmentResponseDto> getDtoById(@NotNull UUID id);

    NvcResponse<Page<DepartmentResponseDto>> searchBy(@NonNull DepartmentSearchDto searchDto);

    NvcResponse<DepartmentResponseDto> updateBy(@NotNull UUID id, @NonNull DepartmentRequestDto requestDto);

    NvcResponse<Boolean> deleteBy(@NotNull UUID id);

    /**
     * The result is a bare boolean rather than an NvcResponse, so it can drive a condition
     * directly.
     */
    boolean notPermissionsByWarehouseId(@NonNull UUID warehouseId);

    boolean notPermissionsByInventoryId(@NonNull UUID inventoryId);

    /**
     * The type argument is a boxed Integer with no non-null marker, unlike parentId, so callers
     * may pass null for it.
     */
    NvcResponse<List<DepartmentProjectionResponseDto>> getDepartmentsByParentId(@NonNull UUID parentId, Integer type);

    /**
     * Takes no parameters, so the logged-in account has to be resolved inside the implementation.
     */
    NvcResponse<List<DepartmentProjectionResponseDto>> getDepartmentsByAccountLogin();
}
