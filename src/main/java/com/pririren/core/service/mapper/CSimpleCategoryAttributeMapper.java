package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.CSimpleCategoryAttributeResponseDto;
import com.pririren.core.entity.CSimpleCategoryAttribute;

import org.mapstruct.Mapper;

/**
 * Abstract mapper.
 */
@Mapper(componentModel = "spring")
public interface CSimpleCategoryAttributeMapper {

    /**
     * Convert a {@link CSimpleCategoryAttribute} to a {@link CSimpleCategoryAttributeResponseDto}.
     */
    CSimpleCategoryAttributeResponseDto entityToResponse(CSimpleCategoryAttribute cSimpleCategoryAttribute);
}
