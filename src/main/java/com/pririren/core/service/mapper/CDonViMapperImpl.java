/*
 * Converts CDonViEntity to CDonViResponseDto and CDonViRequestDto back to CDonViEntity. Both
 * directions copy the same ten properties: the four audit fields, id, uuidKey, code, name, type
 * and description. A null argument in either direction returns null.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.request.CDonViRequestDto;
import com.pririren.core.dto.response.CDonViResponseDto;
import com.pririren.core.entity.CDonViEntity;

import org.springframework.stereotype.Component;

@Component
public class CDonViMapperImpl implements CDonViMapper {

    @Override
    public CDonViResponseDto entityToResponse(CDonViEntity cDonViEntity) {
        // Returning null keeps a missing entity from turning into an empty but non-null response.
        if ( cDonViEntity == null ) {
            return null;
        }

        CDonViResponseDto cDonViResponseDto = new CDonViResponseDto();

        cDonViResponseDto.setCreateDate( cDonViEntity.getCreateDate() );
        cDonViResponseDto.setCreatedBy( cDonViEntity.getCreatedBy() );
        cDonViResponseDto.setModifiedBy( cDonViEntity.getModifiedBy() );
        cDonViResponseDto.setModifyDate( cDonViEntity.getModifyDate() );
        cDonViResponseDto.setId( cDonViEntity.getId() );
        // uuidKey is copied next to id, so both keys reach the response.
        cDonViResponseDto.setUuidKey( cDonViEntity.getUuidKey() );
        cDonViResponseDto.setCode( cDonViEntity.getCode() );
        cDonViResponseDto.setName( cDonViEntity.getName() );
        cDonViResponseDto.setType( cDonViEntity.getType() );
        cDonViResponseDto.setDescription( cDonViEntity.getDescription() );

        return cDonViResponseDto;
    }

    @Override
    public CDonViEntity cDonViDtoToEntity(CDonViRequestDto cDonViDto) {
        if ( cDonViDto == null ) {
            return null;
        }

        // A fresh entity is built for each request; any entity property not listed below stays at
        // its constructor default.
        CDonViEntity cDonViEntity = new CDonViEntity();

        cDonViEntity.setCreateDate( cDonViDto.getCreateDate() );
        cDonViEntity.setCreatedBy( cDonViDto.getCreatedBy() );
        cDonViEntity.setModifiedBy( cDonViDto.getModifiedBy() );
        cDonViEntity.setModifyDate( cDonViDto.getModifyDate() );
        cDonViEntity.setId( cDonViDto.getId() );
        // uuidKey is taken from the request as given, and no value is generated here when it is
        // null.
        cDonViEntity.setUuidKey( cDonViDto.getUuidKey() );
        cDonViEntity.setCode( cDonViDto.getCode() );
        cDonViEntity.setName( cDonViDto.getName() );
        cDonViEntity.setType( cDonViDto.getType() );
        cDonViEntity.setDescription( cDonViDto.getDescription() );

        return cDonViEntity;
    }
}
