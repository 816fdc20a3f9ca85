/*
 * Declares create, fetch, paged search, update and delete for simple category attributes, with
 * each result wrapped in NvcResponse. Unlike the country and ethnics services, it neither extends
 * BaseService nor offers an unpaged getAll. Through this interface, searchBy is therefore the only
 * way to list records.
 */
package com.pririren.core.service;

import com.pririren.core.dto.request.CSimpleCategoryAttributeRequestDto;
import com.pririren.core.dto.request.search.CSimpleCategoryAttributeSearchDto;
import com.pririren.core.dto.response.CSimpleCategoryAttributeResponseDto;
import com.pririren.core.response.NvcResponse;

import java.util.UUID;

import javax.validation.constraints.NotNull;

import lombok.NonNull;

import org.springframework.data.domain.Page;

public interface CSimpleCategoryAttributeService {

    NvcResponse<CSimpleCategoryAttributeResponseDto> createBy(@NonNull CSimpleCategoryAttributeRequestDto requestDto);

    NvcResponse<CSimpleCategoryAttributeResponseDto> getDtoById(@NotNull UUID id);

    NvcResponse<Page<CSimpleCategoryAttributeResponseDto>> searchBy(@NonNull CSimpleCategoryAttributeSearchDto searchDto);

    NvcResponse<CSimpleCategoryAttributeResponseDto> updateBy(@NotNull UUID id, @NonNull CSimpleCategoryAttributeRequestDto requestDto);

    NvcResponse<Boolean> deleteBy(@NotNull UUID id);
}
