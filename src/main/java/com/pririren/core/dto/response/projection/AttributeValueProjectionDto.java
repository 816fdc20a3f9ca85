/*
 * Getter-only view pairing an attribute's id, code and name with its value.
 */
package com.pririren.core.dto.response.projection;

import java.util.UUID;

public interface AttributeValueProjectionDto {
    UUID getAttributeId();

    String getCode();

    String getName();

    String getValue();
}
