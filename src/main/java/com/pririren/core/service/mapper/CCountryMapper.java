package com.pririren.core.service.mapper;

import com.pririren.core.dto.request.CCountryRequestDto;
import com.pririren.core.dto.response.CCountryResponseDto;
import com.pririren.core.entity.CCountryEntity;

import org.mapstruct.Mapper;

/**
 * Abstract mapper.
 */
@Mapper(componentModel = "spring")
public interface CCountryMapper {

    /**
     * Convert a {@link CCountryEntity} to a {@link CCountryResponseDto}.
     */
    CCountryResponseDto entityToResponse(CCountryEntity cCountryEntity);

    /**
     * Convert a {@link CCountryRequestDto} to {@link CCountryEntity}
     */
    CCountryEntity cCountryDtoToEntity(CCountryRequestDto cCountryRequestDto);
}
