/*
 * Builds a CSimpleCategoryAttributeResponseDto from a CSimpleCategoryAttribute by copying its
 * audit fields, id, code, name, description and type; there is no reverse conversion.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.CSimpleCategoryAttributeResponseDto;
import com.pririren.core.entity.CSimpleCategoryAttribute;

import org.springframework.stereotype.Component;

@Component
public class CSimpleCategoryAttributeMapperImpl implements CSimpleCategoryAttributeMapper {

    @Override
    public CSimpleCategoryAttributeResponseDto entityToResponse(CSimpleCategoryAttribute cSimpleCategoryAttribute) {
        // A null attribute gives a null DTO rather than an empty one.
        if ( cSimpleCategoryAttribute == null ) {
            return null;
        }

        CSimpleCategoryAttributeResponseDto cSimpleCategoryAttributeResponseDto = new CSimpleCategoryAttributeResponseDto();

        // Each property is read once through its getter and set on the new DTO; no property is
        // derived or combined.
        cSimpleCategoryAttributeResponseDto.setCreateDate( cSimpleCategoryAttribute.getCreateDate() );
        cSimpleCategoryAttributeResponseDto.setCreatedBy( cSimpleCategoryAttribute.getCreatedBy() );
        cSimpleCategoryAttributeResponseDto.setModifyDate( cSimpleCategoryAttribute.getModifyDate() );
        cSimpleCategoryAttributeResponseDto.setModifiedBy( cSimpleCategoryAttribute.getModifiedBy() );
        cSimpleCategoryAttributeResponseDto.setId( cSimpleCategoryAttribute.getId() );
        cSimpleCategoryAttributeResponseDto.setCode( cSimpleCategoryAttribute.getCode() );
        cSimpleCategoryAttributeResponseDto.setName( cSimpleCategoryAttribute.getName() );
        cSimpleCategoryAttributeResponseDto.setDescription( cSimpleCategoryAttribute.getDescription() );
        // Properties not set here stay at the DTO's constructor defaults.
        cSimpleCategoryAttributeResponseDto.setType( cSimpleCategoryAttribute.getType() );

        return cSimpleCategoryAttributeResponseDto;
    }
}
