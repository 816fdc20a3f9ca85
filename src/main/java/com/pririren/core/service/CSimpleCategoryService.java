/*
 * Declares create, fetch by UUID, paged search, update and delete for simple categories, with
 * results wrapped in NvcResponse, and does not extend BaseService. Its methods and parameter order
 * match those of the attribute and attribute value services.
 */
package com.pririren.core.service;

import com.pririren.core.dto.request.CSimpleCategoryRequestDto;
import com.pririren.core.dto.request.search.CSimpleCategorySearchDto;
import com.pririren.core.dto.response.CSimpleCategoryResponseDto;
import com.pririren.core.response.NvcResponse;

import java.util.UUID;

import javax.validation.constraints.NotNull;

import lombok.NonNull;

import org.springframework.data.domain.Page;

public interface CSimpleCategoryService {

    NvcResponse<CSimpleCategoryResponseDto> createBy(@NonNull CSimpleCategoryRequestDto requestDto);

    NvcResponse<CSimpleCategoryResponseDto> getDtoById(@NotNull UUID id);

    NvcResponse<Page<CSimpleCategoryResponseDto>> searchBy(@NonNull CSimpleCategorySearchDto searchDto);

    NvcResponse<CSimpleCategoryResponseDto> updateBy(@NotNull UUID id, @NonNull CSimpleCategoryRequestDto requestDto);

    NvcResponse<Boolean> deleteBy(@NotNull UUID id);

}
