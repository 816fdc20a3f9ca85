/*
 * Request body linking one string value to an attribute on some entity, identified by entity id
 * and an integer entity type.
 */
package com.pririren.core.dto.request;

import java.util.UUID;

public class AttributeValueRequestDto {

    private UUID entityId;

    /**
     * Primitive int, so an entity type left unset reads as 0 instead of null; the other three
     * fields carry no validation and may stay null.
     */
    private int entityType;

    private UUID attributeId;

    private String value;

    public void setEntityId(final UUID entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(final int entityType) {
        this.entityType = entityType;
    }

    public void setAttributeId(final UUID attributeId) {
        this.attributeId = attributeId;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public UUID getEntityId() {
        return this.entityId;
    }

    public int getEntityType() {
        return this.entityType;
    }

    public UUID getAttributeId() {
        return this.attributeId;
    }

    public String getValue() {
        return this.value;
    }
}
