/*
 * Converts country records between CCountryEntity and its request and response DTOs by copying the
 * audit fields, id, code, name and description one by one. The two directions are separate:
 * responses start from the entity, and entities are built from a request DTO, never from a
 * response DTO. A null argument in either direction returns null.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.request.CCountryRequestDto;
import com.pririren.core.dto.response.CCountryResponseDto;
import com.pririren.core.entity.CCountryEntity;

import org.springframework.stereotype.Component;

@Component
public class CCountryMapperImpl implements CCountryMapper {

    @Override
    public CCountryResponseDto entityToResponse(CCountryEntity cCountryEntity) {
        // Null input yields null, not an empty DTO.
        if ( cCountryEntity == null ) {
            return null;
        }

        CCountryResponseDto cCountryResponseDto = new CCountryResponseDto();

        cCountryResponseDto.setCreateDate( cCountryEntity.getCreateDate() );
        cCountryResponseDto.setCreatedBy( cCountryEntity.getCreatedBy() );
        cCountryResponseDto.setModifiedBy( cCountryEntity.getModifiedBy() );
        cCountryResponseDto.setModifyDate( cCountryEntity.getModifyDate() );
        cCountryResponseDto.setId( cCountryEntity.getId() );
        cCountryResponseDto.setCode( cCountryEntity.getCode() );
        cCountryResponseDto.setName( cCountryEntity.getName() );
        cCountryResponseDto.setDescription( cCountryEntity.getDescription() );

        return cCountryResponseDto;
    }

    @Override
    public CCountryEntity cCountryDtoToEntity(CCountryRequestDto cCountryRequestDto) {
        if ( cCountryRequestDto == null ) {
            return null;
        }

        // A new entity is built on each call and carries whatever id the request supplies;
        // properties outside the eight copied ones keep their defaults.
        CCountryEntity cCountryEntity = new CCountryEntity();

        cCountryEntity.setCreateDate( cCountryRequestDto.getCreateDate() );
        cCountryEntity.setCreatedBy( cCountryRequestDto.getCreatedBy() );
        cCountryEntity.setModifiedBy( cCountryRequestDto.getModifiedBy() );
        cCountryEntity.setModifyDate( cCountryRequestDto.getModifyDate() );
        cCountryEntity.setId( cCountryRequestDto.getId() );
        cCountryEntity.setCode( cCountryRequestDto.getCode() );
        cCountryEntity.setName( cCountryRequestDto.getName() );
        cCountryEntity.setDescription( cCountryRequestDto.getDescription() );

        return cCountryEntity;
    }
}
