/*
 * Search criteria for category attribute values, adding a category id, an attribute id and a value
 * string to the paging fields inherited from SearchDto.
 */
package com.pririren.core.dto.request.search;

import java.util.UUID;

public class CSimpleCategoryAttributeValueSearchDto extends SearchDto {

    /**
     * All three filters default to null, the state a filter keeps when it is not supplied.
     */
    private UUID simpleCategoryId;
    private UUID simpleCategoryAttributeId;
    private String value;

    public UUID getSimpleCategoryId() {
        return simpleCategoryId;
    }

    public UUID getSimpleCategoryAttributeId() {
        return simpleCategoryAttributeId;
    }

    public String getValue() {
        return value;
    }

    public void setSimpleCategoryId(final UUID simpleCategoryId) {
        this.simpleCategoryId = simpleCategoryId;
    }

    public void setSimpleCategoryAttributeId(final UUID simpleCategoryAttributeId) {
        this.simpleCategoryAttributeId = simpleCategoryAttributeId;
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
