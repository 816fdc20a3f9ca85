/*
 * Declares operations on CEthnics records for create, fetch by UUID, list all, paged search,
 * update and delete, with each result wrapped in NvcResponse. The interface also inherits
 * BaseService's entity-level methods.
 */
package com.pririren.core.service;

import com.pririren.core.dto.request.CEthnicsRequestDto;
import com.pririren.core.dto.request.search.CEthnicsSearchDto;
import com.pririren.core.dto.response.CEthnicsResponseDto;
import com.pririren.core.entity.CEthnicsEntity;
import com.pririren.core.response.NvcResponse;

import java.util.List;
import java.util.UUID;

import javax.validation.constraints.NotNull;

import lombok.NonNull;

import org.springframework.data.domain.Page;

public interface CEthnicsService extends BaseService<CEthnicsEntity, UUID>{

    NvcResponse<CEthnicsResponseDto> createBy(@NonNull CEthnicsRequestDto requestDto);

    NvcResponse<CEthnicsResponseDto> getDtoById(@NotNull UUID uuid);

    /**
     * Returns an unpaged List of every record, unlike searchBy, which pages according to its
     * search DTO.
     */
    NvcResponse<List<CEthnicsResponseDto>> getAll();

    NvcResponse<Page<CEthnicsResponseDto>> searchBy(@NonNull CEthnicsSearchDto searchDto);

    NvcResponse<CEthnicsResponseDto> updateBy(@NotNull UUID uuid, @NonNull CEthnicsRequestDto requestDto);

    NvcResponse<Boolean> deleteBy(@NotNull UUID id);

}
