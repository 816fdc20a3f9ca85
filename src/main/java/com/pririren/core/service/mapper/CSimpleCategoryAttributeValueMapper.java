package com.pririren.core.service.mapper;

import org.mapstruct.Mapper;

/**
 * Define API for this mapper,
 */
@Mapper(componentModel = "spring")
public interface CSimpleCategoryAttributeValueMapper {

}
