/*
 * Declares create, fetch, paged search, update and delete for simple category attribute values,
 * each returning an NvcResponse wrapper. It does not extend BaseService, so callers get no
 * entity-level access through it. Listing goes only through searchBy and its search DTO.
 */
package com.pririren.core.service;

import com.pririren.core.dto.request.CSimpleCategoryAttributeValueRequestDto;
import com.pririren.core.dto.request.search.CSimpleCategoryAttributeValueSearchDto;
import com.pririren.core.dto.response.CSimpleCategoryAttributeValueResponseDto;
import com.pririren.core.response.NvcResponse;

import java.util.UUID;

import javax.validation.constraints.NotNull;

import lombok.NonNull;

import org.springframework.data.domain.Page;

public interface CSimpleCategoryAttributeValueService {

    NvcResponse<CSimpleCategoryAttributeValueResponseDto> createBy(@NonNull CSimpleCategoryAttributeValueRequestDto requestDto);

    NvcResponse<CSimpleCategoryAttributeValueResponseDto> getDtoById(@NotNull UUID id);

    NvcResponse<Page<CSimpleCategoryAttributeValueResponseDto>> searchBy(@NonNull CSimpleCategoryAttributeValueSearchDto searchDto);

    /**
     * The target id comes first and the request DTO second, the same order as in the other simple
     * category services.
     */
    NvcResponse<CSimpleCategoryAttributeValueResponseDto> updateBy(@NotNull UUID id, @NonNull CSimpleCategoryAttributeValueRequestDto requestDto);

    NvcResponse<Boolean> deleteBy(@NotNull UUID id);
}
