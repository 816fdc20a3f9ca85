/*
 * Declares conversions from CSimpleCategory and from CSimpleCategoryAttributeValue to their
 * response DTOs. The second conversion flattens the linked category and category attribute into
 * plain id, name and description fields.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.CSimpleCategoryAttributeValueResponseDto;
import com.pririren.core.dto.response.CSimpleCategoryResponseDto;
import com.pririren.core.entity.CSimpleCategory;
import com.pririren.core.entity.CSimpleCategoryAttributeValue;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring")
public interface CSimpleCategoryMapper {
    /**
     * Mappers.getMapper loads the generated implementation reflectively, giving an instance usable
     * outside Spring injection; it is built once, when the interface is initialized.
     */
    CSimpleCategoryMapper INSTANCE = Mappers.getMapper(CSimpleCategoryMapper.class);

    /**
     * Properties are matched by name, with no explicit mappings.
     */
    CSimpleCategoryResponseDto entityToResponse(CSimpleCategory cSimpleCategory);

    /**
     * Convert entity to response dto
     */
    @Mappings(value = {
            @Mapping(target = "simpleCategoryId", source = "category.id"),
            @Mapping(target = "simpleCategoryAttributeId", source = "categoryAttribute.id"),
            @Mapping(target = "simpleCategoryAttributeName", source = "categoryAttribute.name"),
            @Mapping(target = "simpleCategoryAttributeDescription", source = "categoryAttribute.description")
    })
    CSimpleCategoryAttributeValueResponseDto attributeValueEntityToResponseDto(CSimpleCategoryAttributeValue cSimpleCategoryAttributeValue);

}
