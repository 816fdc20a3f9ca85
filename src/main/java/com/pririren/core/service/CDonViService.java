/*
 * Declares CDonVi operations for create, lookup by UUID, full list, paged search, update and
 * delete, and each of them returns its result wrapped in NvcResponse. Because the interface also
 * extends BaseService, raw entity methods exist beside these wrapped DTO methods.
 */
package com.pririren.core.service;

import com.pririren.core.dto.request.CDonViRequestDto;
import com.pririren.core.dto.request.search.CDonViSearchDto;
import com.pririren.core.dto.response.CDonViResponseDto;
import com.pririren.core.entity.CDonViEntity;
import com.pririren.core.response.NvcResponse;

import java.util.List;
import java.util.UUID;

import javax.validation.constraints.NotNull;

import lombok.NonNull;

import org.springframework.data.domain.Page;

public interface CDonViService extends BaseService<CDonViEntity, UUID>{
    NvcResponse<CDonViResponseDto> createBy(@NonNull CDonViRequestDto requestDto);

    NvcResponse<CDonViResponseDto> getDtoById(@NotNull UUID uuid);

    NvcResponse<List<CDonViResponseDto>> getAll();

    NvcResponse<Page<CDonViResponseDto>> searchBy(@NonNull CDonViSearchDto searchDto);

    NvcResponse<CDonViResponseDto> updateBy(@NotNull UUID uuid, @NonNull CDonViRequestDto requestDto);

    /**
     * Delete returns a Boolean inside NvcResponse rather than void.
     */
    NvcResponse<Boolean> deleteBy(@NotNull UUID id);
}
