/*
 * Carries one department with its place in the organization's hierarchy and its display fields.
 */
package com.pririren.core.dto.response;

import com.pririren.core.dto.BaseUUIDObjectDto;
import lombok.Getter;
import lombok.Setter;

import java.util.UUID;

@Getter
@Setter
public class DepartmentResponseDto extends BaseUUIDObjectDto {

    private String name;
    private String code;
    private String shortName;
    private String path;
    private UUID parentId;
    private UUID organizationId;
    /**
     * These are wrapper types, so an unset type or level is null rather than 0.
     */
    private Short type;
    private Short level;
    private String displayOrder;
    private String linePath;

}
