/*
 * Request body for one attribute value. It links a value string to a category and to a category
 * attribute by their UUIDs, on top of the UUID-keyed base.
 */
package com.pririren.core.dto.request;

import com.pririren.core.dto.BaseUUIDObjectDto;

import java.util.UUID;

public class CSimpleCategoryAttributeValueRequestDto extends BaseUUIDObjectDto {
    /**
     * Both references are bare ids, not entities, so whoever uses them has to resolve them.
     */
    private UUID categoryId;
    private UUID categoryAttributeId;
    private String value;

    public UUID getCategoryId() {
        return categoryId;
    }

    public UUID getCategoryAttributeId() {
        return categoryAttributeId;
    }

    public String getValue() {
        return value;
    }

    public void setCategoryId(final UUID categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryAttributeId(final UUID categoryAttributeId) {
        this.categoryAttributeId = categoryAttributeId;
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
