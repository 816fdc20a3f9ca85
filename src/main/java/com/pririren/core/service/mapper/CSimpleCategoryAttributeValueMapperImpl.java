package com.pririren.core.service.mapper;

import org.springframework.stereotype.Component;

/**
 * Implements for {@link CSimpleCategoryAttributeValueMapper} interface.
 */
@Component
public class CSimpleCategoryAttributeValueMapperImpl implements CSimpleCategoryAttributeValueMapper {

}
