/*
 * Getter-only view of department fields; unlike Department, parent id is a String and type an
 * Integer.
 */
package com.pririren.core.dto.response.projection;

import java.util.UUID;

public interface DepartmentProjectionResponseDto {
    UUID getId();

    String getCode();

    String getName();

    String getShortName();

    String getParentId();

    Integer getType();
}
