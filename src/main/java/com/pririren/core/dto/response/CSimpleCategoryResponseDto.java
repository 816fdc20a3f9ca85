/*
 * Carries one simple category with its tree position and attribute values.
 */
package com.pririren.core.dto.response;

import com.pririren.core.dto.BaseUUIDObjectDto;
import lombok.Getter;
import lombok.Setter;

import java.util.Set;
import java.util.UUID;

@Getter
@Setter
public class CSimpleCategoryResponseDto extends BaseUUIDObjectDto {
    private UUID id;
    private String parentId;
    private String path;
    private String uuidKey;
    private String code;
    private String name;
    private String description;
    /**
     * These are primitives, so an unset type or sortOrder reads as 0, not null.
     */
    private int type;
    private int sortOrder;
    private Set<CSimpleCategoryAttributeValueResponseDto> attributeValues;
}
