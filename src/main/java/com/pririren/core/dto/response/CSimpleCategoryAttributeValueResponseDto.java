/*
 * Carries one attribute value of a simple category, with the attribute's name and description
 * beside its ids.
 */
package com.pririren.core.dto.response;

import com.pririren.core.dto.BaseUUIDObjectDto;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.util.UUID;

/**
 * Equality adds superclass fields, so sets drop copies whose content is equal.
 */
@EqualsAndHashCode(callSuper = true)
@Getter
@Setter
public class CSimpleCategoryAttributeValueResponseDto extends BaseUUIDObjectDto {
    private UUID id;
    private UUID simpleCategoryId;
    private UUID simpleCategoryAttributeId;
    private String simpleCategoryAttributeName;
    private String simpleCategoryAttributeDescription;
    private String value;
}
