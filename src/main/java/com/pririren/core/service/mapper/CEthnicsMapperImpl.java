/*
 * Converts CEthnicsEntity to CEthnicsResponseDto and CEthnicsRequestDto back to CEthnicsEntity.
 * Each direction copies the four audit fields, id, uuidKey, code, name and description. A null
 * argument returns null in both directions.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.request.CEthnicsRequestDto;
import com.pririren.core.dto.response.CEthnicsResponseDto;
import com.pririren.core.entity.CEthnicsEntity;

import org.springframework.stereotype.Component;

@Component
public class CEthnicsMapperImpl implements CEthnicsMapper {

    @Override
    public CEthnicsResponseDto entityToResponse(CEthnicsEntity cEthnicsEntity) {
        // Null input yields null, so a missing entity never becomes an empty response.
        if ( cEthnicsEntity == null ) {
            return null;
        }

        CEthnicsResponseDto cEthnicsResponseDto = new CEthnicsResponseDto();

        cEthnicsResponseDto.setCreateDate( cEthnicsEntity.getCreateDate() );
        cEthnicsResponseDto.setCreatedBy( cEthnicsEntity.getCreatedBy() );
        cEthnicsResponseDto.setModifiedBy( cEthnicsEntity.getModifiedBy() );
        cEthnicsResponseDto.setModifyDate( cEthnicsEntity.getModifyDate() );
        cEthnicsResponseDto.setId( cEthnicsEntity.getId() );
        // Both id and uuidKey are copied unchanged into the response.
        cEthnicsResponseDto.setUuidKey( cEthnicsEntity.getUuidKey() );
        cEthnicsResponseDto.setCode( cEthnicsEntity.getCode() );
        cEthnicsResponseDto.setName( cEthnicsEntity.getName() );
        cEthnicsResponseDto.setDescription( cEthnicsEntity.getDescription() );

        return cEthnicsResponseDto;
    }

    @Override
    public CEthnicsEntity cEthnicsDtoToEntity(CEthnicsRequestDto cEthnicsDto) {
        if ( cEthnicsDto == null ) {
            return null;
        }

        // Each call creates a new entity; properties the request DTO lacks keep the entity's
        // constructor defaults.
        CEthnicsEntity cEthnicsEntity = new CEthnicsEntity();

        cEthnicsEntity.setCreateDate( cEthnicsDto.getCreateDate() );
        cEthnicsEntity.setCreatedBy( cEthnicsDto.getCreatedBy() );
        cEthnicsEntity.setModifiedBy( cEthnicsDto.getModifiedBy() );
        cEthnicsEntity.setModifyDate( cEthnicsDto.getModifyDate() );
        // The id comes from the request unchanged, with null passed through as null.
        cEthnicsEntity.setId( cEthnicsDto.getId() );
        cEthnicsEntity.setUuidKey( cEthnicsDto.getUuidKey() );
        cEthnicsEntity.setCode( cEthnicsDto.getCode() );
        cEthnicsEntity.setName( cEthnicsDto.getName() );
        cEthnicsEntity.setDescription( cEthnicsDto.getDescription() );

        return cEthnicsEntity;
    }
}
