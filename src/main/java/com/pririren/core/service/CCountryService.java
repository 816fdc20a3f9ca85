/*
 * Declares country operations for create, lookup by id, full listing, paged search, update and
 * delete, and each of them wraps its result in NvcResponse. Delete reports a Boolean inside the
 * wrapper. Update takes the id before the request DTO, which is the reverse of the order
 * AdministrativeUnitService uses.
 */
package com.pririren.core.service;

import com.pririren.core.dto.request.CCountryRequestDto;
import com.pririren.core.dto.request.search.CCountrySearchDto;
import com.pririren.core.dto.response.CCountryResponseDto;
import com.pririren.core.entity.CCountryEntity;
import com.pririren.core.response.NvcResponse;

import java.util.List;
import java.util.UUID;

import javax.validation.constraints.NotNull;

import lombok.NonNull;

import org.springframework.data.domain.Page;

public interface CCountryService extends BaseService<CCountryEntity, UUID>{

    NvcResponse<CCountryResponseDto> createBy(@NonNull CCountryRequestDto requestDto);

    NvcResponse<CCountryResponseDto> getDtoById(@NotNull UUID uuid);

    NvcResponse<List<CCountryResponseDto>> getAll();

    NvcResponse<Page<CCountryResponseDto>> searchBy(@NonNull CCountrySearchDto searchDto);

    NvcResponse<CCountryResponseDto> updateBy(@NotNull UUID uuid, @NonNull CCountryRequestDto requestDto);

    NvcResponse<Boolean> deleteBy(@NotNull UUID id);
}
