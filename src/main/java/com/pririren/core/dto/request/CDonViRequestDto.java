/*
 * Request body for a CDonViEntity record. It extends the UUID-keyed base with the same five fields
 * the entity maps, so each can be copied across by name.
 */
package com.pririren.core.dto.request;

import com.pririren.core.dto.BaseUUIDObjectDto;

public class CDonViRequestDto extends BaseUUIDObjectDto {
    /**
     * uuidKey is a String here, while the record's own id comes from the base class.
     */
    private String uuidKey;
    private String code;
    private String name;
    /**
     * type is a boxed Integer, so a client can leave it null.
     */
    private Integer type;
    private String description;

    public String getUuidKey() {
        return uuidKey;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public void setUuidKey(final String uuidKey) {
        this.uuidKey = uuidKey;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    public void setDescription(final String description) {
        this.description = description;
    }
}
