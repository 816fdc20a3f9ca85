/*
 * Attribute data returned to clients, with the same four fields as CSimpleCategoryAttribute;
 * Lombok writes the accessors.
 */
package com.pririren.core.dto.response;

import com.pririren.core.dto.BaseUUIDObjectDto;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CSimpleCategoryAttributeResponseDto extends BaseUUIDObjectDto {

    private String code;

    private String name;

    private String description;

    private Integer type;

}
