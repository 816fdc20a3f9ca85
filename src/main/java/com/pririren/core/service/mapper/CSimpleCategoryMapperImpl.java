/*
 * Converts a category entity into its response DTO: it copies the audit fields, identity, path,
 * code, name and description, and turns the parent id and uuid key into strings. The set of
 * attribute values is mapped entry by entry through attributeValueEntityToResponseDto. That method
 * flattens the owning category's id and the attribute's id, name and description into each value
 * DTO, using null-safe helpers. The class has no fields, so one Spring bean instance can serve
 * every caller.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.CSimpleCategoryAttributeValueResponseDto;
import com.pririren.core.dto.response.CSimpleCategoryResponseDto;
import com.pririren.core.entity.CSimpleCategory;
import com.pririren.core.entity.CSimpleCategoryAttribute;
import com.pririren.core.entity.CSimpleCategoryAttributeValue;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.springframework.stereotype.Component;

@Component
public class CSimpleCategoryMapperImpl implements CSimpleCategoryMapper {

    @Override
    public CSimpleCategoryResponseDto entityToResponse(CSimpleCategory entity) {
        if ( entity == null ) {
            return null;
        }

        CSimpleCategoryResponseDto cSimpleCategoryResponseDto = new CSimpleCategoryResponseDto();

        cSimpleCategoryResponseDto.setCreateDate( entity.getCreateDate() );
        cSimpleCategoryResponseDto.setCreatedBy( entity.getCreatedBy() );
        cSimpleCategoryResponseDto.setModifyDate( entity.getModifyDate() );
        cSimpleCategoryResponseDto.setModifiedBy( entity.getModifiedBy() );
        cSimpleCategoryResponseDto.setId( entity.getId() );
        if ( entity.getParentId() != null ) {
            cSimpleCategoryResponseDto.setParentId( entity.getParentId().toString() );
        }
        cSimpleCategoryResponseDto.setPath( entity.getPath() );
        if ( entity.getUuidKey() != null ) {
            cSimpleCategoryResponseDto.setUuidKey( entity.getUuidKey().toString() );
        }
        cSimpleCategoryResponseDto.setCode( entity.getCode() );
        cSimpleCategoryResponseDto.setName( entity.getName() );
        cSimpleCategoryResponseDto.setDescription( entity.getDescription() );
        // Type and sortOrder are written only when non-null. Otherwise the setter is never called
        // and the DTO keeps its own initial value.
        if ( entity.getType() != null ) {
            cSimpleCategoryResponseDto.setType( entity.getType() );
        }
        if ( entity.getSortOrder() != null ) {
            cSimpleCategoryResponseDto.setSortOrder( entity.getSortOrder() );
        }
        // A null attribute-value set on the entity gives a null set on the DTO, not an empty one.
        cSimpleCategoryResponseDto.setAttributeValues( cSimpleCategoryAttributeValueSetToCSimpleCategoryAttributeValueResponseDtoSet( entity.getAttributeValues() ) );

        return cSimpleCategoryResponseDto;
    }

    @Override
    public CSimpleCategoryAttributeValueResponseDto attributeValueEntityToResponseDto(CSimpleCategoryAttributeValue entity) {
        if ( entity == null ) {
            return null;
        }

        CSimpleCategoryAttributeValueResponseDto cSimpleCategoryAttributeValueResponseDto = new CSimpleCategoryAttributeValueResponseDto();

        cSimpleCategoryAttributeValueResponseDto.setSimpleCategoryId( entityCategoryId( entity ) );
        cSimpleCategoryAttributeValueResponseDto.setSimpleCategoryAttributeId( entityCategoryAttributeId( entity ) );
        cSimpleCategoryAttributeValueResponseDto.setSimpleCategoryAttributeName( entityCategoryAttributeName( entity ) );
        cSimpleCategoryAttributeValueResponseDto.setSimpleCategoryAttributeDescription( entityCategoryAttributeDescription( entity ) );
        cSimpleCategoryAttributeValueResponseDto.setCreateDate( entity.getCreateDate() );
        cSimpleCategoryAttributeValueResponseDto.setCreatedBy( entity.getCreatedBy() );
        cSimpleCategoryAttributeValueResponseDto.setModifyDate( entity.getModifyDate() );
        cSimpleCategoryAttributeValueResponseDto.setModifiedBy( entity.getModifiedBy() );
        cSimpleCategoryAttributeValueResponseDto.setId( entity.getId() );
        cSimpleCategoryAttributeValueResponseDto.setValue( entity.getValue() );

        return cSimpleCategoryAttributeValueResponseDto;
    }

    protected Set<CSimpleCategoryAttributeValueResponseDto> cSimpleCategoryAttributeValueSetToCSimpleCategoryAttributeValueResponseDtoSet(Set<CSimpleCategoryAttributeValue> set) {
        if ( set == null ) {
            return null;
        }

        // Capacity is chosen so all elements fit under the default 0.75 load factor without
        // rehashing. For 30 values, 30/.75 = 40, plus 1 gives 41; for 3 values the result, 5, is
        // raised to the floor of 16.
        Set<CSimpleCategoryAttributeValueResponseDto> set1 = new LinkedHashSet<CSimpleCategoryAttributeValueResponseDto>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        // LinkedHashSet keeps the source set's iteration order. A null element maps to null and is
        // stored as a null entry, and DTOs that compare equal collapse into one, so the result can
        // be smaller than the input.
        for ( CSimpleCategoryAttributeValue cSimpleCategoryAttributeValue : set ) {
            set1.add( attributeValueEntityToResponseDto( cSimpleCategoryAttributeValue ) );
        }

        return set1;
    }

    /**
     * Null-safe read of value.category.id that yields null, instead of throwing, when the value,
     * its category or the id is null.
     */
    private UUID entityCategoryId(CSimpleCategoryAttributeValue cSimpleCategoryAttributeValue) {
        if ( cSimpleCategoryAttributeValue == null ) {
            return null;
        }
        CSimpleCategory category = cSimpleCategoryAttributeValue.getCategory();
        if ( category == null ) {
            return null;
        }
        UUID id = category.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Same null-safe chain as entityCategoryId, but through the categoryAttribute link to its id.
     */
    private UUID entityCategoryAttributeId(CSimpleCategoryAttributeValue cSimpleCategoryAttributeValue) {
        if ( cSimpleCategoryAttributeValue == null ) {
            return null;
        }
        CSimpleCategoryAttribute categoryAttribute = cSimpleCategoryAttributeValue.getCategoryAttribute();
        if ( categoryAttribute == null ) {
            return null;
        }
        UUID id = categoryAttribute.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Yields the attribute's name, or null when the value or its attribute is missing.
     */
    private String entityCategoryAttributeName(CSimpleCategoryAttributeValue cSimpleCategoryAttributeValue) {
        if ( cSimpleCategoryAttributeValue == null ) {
            return null;
        }
        CSimpleCategoryAttribute categoryAttribute = cSimpleCategoryAttributeValue.getCategoryAttribute();
        if ( categoryAttribute == null ) {
            return null;
        }
        String name = categoryAttribute.getName();
        if ( name == null ) {
            return null;
        }
        return name;
    }

    /**
     * Yields the attribute's description, or null when the value or its attribute is missing.
     */
    private String entityCategoryAttributeDescription(CSimpleCategoryAttributeValue cSimpleCategoryAttributeValue) {
        if ( cSimpleCategoryAttributeValue == null ) {
            return null;
        }
        CSimpleCategoryAttribute categoryAttribute = cSimpleCategoryAttributeValue.getCategoryAttribute();
        if ( categoryAttribute == null ) {
            return null;
        }
        String description = categoryAttribute.getDescription();
        if ( description == null ) {
            return null;
        }
        return description;
    }
}
