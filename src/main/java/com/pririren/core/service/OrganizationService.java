/*
 * Declares organization lookups by id, code or parent, root and paged searches, and create, update
 * and delete. Reads and writes return plain response DTOs or pages of them instead of NvcResponse
 * wrappers. Its shape mirrors AdministrativeUnitService, except that it has no code-prefix search.
 */
package com.pririren.core.service;

import com.pririren.core.dto.request.OrganizationRequestDto;
import com.pririren.core.dto.request.search.OrganizationSearchDto;
import com.pririren.core.dto.response.OrganizationResponseDto;
import com.pririren.core.entity.NvcOrganization;

import java.util.Set;
import java.util.UUID;

import lombok.NonNull;

import org.springframework.data.domain.Page;

public interface OrganizationService extends BaseService<NvcOrganization, UUID> {
    OrganizationResponseDto getDtoById(@NonNull UUID id);

    OrganizationResponseDto getByCode(@NonNull String code);

    Set<OrganizationResponseDto> getAllByParentId(@NonNull UUID parentId);

    Page<OrganizationResponseDto> getByRoot(@NonNull OrganizationSearchDto searchDto);

    Page<OrganizationResponseDto> getByPage(@NonNull OrganizationSearchDto searchDto);

    OrganizationResponseDto createBy(@NonNull OrganizationRequestDto requestDto);

    OrganizationResponseDto updateBy(@NonNull OrganizationRequestDto requestDto, @NonNull UUID id);

    /**
     * This restates BaseService's deleteById with the UUID key, so it is the same method either
     * way.
     */
    @Override
    void deleteById(@NonNull UUID id);
}
