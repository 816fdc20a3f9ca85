/*
 * Declares lookups, paged searches, and create, update and delete operations for administrative
 * units keyed by UUID. These operations return response DTOs rather than entities. Because the
 * interface extends BaseService, implementations also expose the entity-level getById, getList and
 * save beside these DTO methods.
 */
package com.pririren.core.service;

import com.pririren.core.dto.request.AdministrativeUnitRequestDto;
import com.pririren.core.dto.request.search.AdministrativeUnitSearchDto;
import com.pririren.core.dto.response.AdministrativeUnitResponseDto;
import com.pririren.core.entity.AdministrativeUnit;

import java.util.Set;
import java.util.UUID;

import lombok.NonNull;

import org.springframework.data.domain.Page;

public interface AdministrativeUnitService extends BaseService<AdministrativeUnit, UUID> {
    AdministrativeUnitResponseDto getDtoById(@NonNull UUID id);

    AdministrativeUnitResponseDto getByCode(@NonNull String code);

    /**
     * The result is a Set, so it has no order, and DTOs that are equal by their equals method
     * collapse into one entry.
     */
    Set<AdministrativeUnitResponseDto> getAllByCodeStartingWith(@NonNull String code);

    Set<AdministrativeUnitResponseDto> getAllByParentId(@NonNull UUID parentId);

    Page<AdministrativeUnitResponseDto> getByRoot(@NonNull AdministrativeUnitSearchDto searchDto);

    Page<AdministrativeUnitResponseDto> getByPage(@NonNull AdministrativeUnitSearchDto searchDto);

    AdministrativeUnitResponseDto createBy(@NonNull AdministrativeUnitRequestDto requestDto);

    /**
     * The record to change is chosen by the separate id argument, which comes after the request
     * DTO.
     */
    AdministrativeUnitResponseDto updateBy(@NonNull AdministrativeUnitRequestDto requestDto, @NonNull UUID id);

    /**
     * This redeclares BaseService's deleteById with the UUID key, so callers through either
     * interface reach the same method.
     */
    @Override
    void deleteById(@NonNull UUID id);
}
