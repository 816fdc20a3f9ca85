package com.pririren.core.service.mapper;

import com.pririren.core.dto.request.CEthnicsRequestDto;
import com.pririren.core.dto.response.CEthnicsResponseDto;
import com.pririren.core.entity.CEthnicsEntity;

import org.mapstruct.Mapper;

/**
 * Abstract mapper.
 */
@Mapper(componentModel = "spring")
public interface CEthnicsMapper {

    /**
     * Convert a {@link CEthnicsEntity} to a {@link CEthnicsResponseDto}.
     */
    CEthnicsResponseDto entityToResponse(CEthnicsEntity cEthnicsEntity);

    /**
     * Convert a {@link CEthnicsRequestDto} to {@link CEthnicsEntity}
     */
    CEthnicsEntity cEthnicsDtoToEntity(CEthnicsRequestDto cEthnicsDto);
}
