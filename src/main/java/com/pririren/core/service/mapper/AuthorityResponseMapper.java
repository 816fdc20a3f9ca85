/*
 * Declares two-way conversion between NvcAuthority entities and AuthorityResponseDto, implemented
 * by AuthorityResponseMapperImpl as a Spring bean.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.AuthorityResponseDto;
import com.pririren.core.entity.security.NvcAuthority;

import org.mapstruct.Mapper;

/**
 * Mapper for convert between entity and dto
 */
@Mapper( componentModel = "spring" )
public interface AuthorityResponseMapper {

    AuthorityResponseDto entityToResponseDto(NvcAuthority entity);

    NvcAuthority responseDtoToEntity(AuthorityResponseDto dto);
}
