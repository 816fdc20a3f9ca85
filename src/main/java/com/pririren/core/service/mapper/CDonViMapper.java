package com.pririren.core.service.mapper;

import com.pririren.core.dto.request.CDonViRequestDto;
import com.pririren.core.dto.response.CDonViResponseDto;
import com.pririren.core.entity.CDonViEntity;

import org.mapstruct.Mapper;

/**
 * Abstract mapper.
 */
@Mapper(componentModel = "spring")
public interface CDonViMapper {

    /**
     * Convert a {@link CDonViEntity} to a {@link CDonViResponseDto}.
     */
    CDonViResponseDto entityToResponse(CDonViEntity cDonViEntity);

    /**
     * Convert a {@link CDonViRequestDto} to {@link CDonViEntity}
     */
    CDonViEntity cDonViDtoToEntity(CDonViRequestDto cDonViDto);
}
