/*
 * Search filter that adds six optional fields to SearchDto. parentId and uuidKey are UUIDs, so a
 * malformed value fails when the request is bound rather than matching nothing.
 */
package com.pririren.core.dto.request.search;

import java.util.UUID;

public class CSimpleCategorySearchDto extends SearchDto {
    private String name;
    private UUID parentId;
    /**
     * path is a free string; this class enforces no format on it.
     */
    private String path;
    /**
     * uuidKey is a UUID here, unlike the String uuidKey of CDonViSearchDto and CEthnicsSearchDto.
     */
    private UUID uuidKey;
    private String code;
    private Integer type;

    public String getName() {
        return name;
    }

    public UUID getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public UUID getUuidKey() {
        return uuidKey;
    }

    public String getCode() {
        return code;
    }

    public Integer getType() {
        return type;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setParentId(final UUID parentId) {
        this.parentId = parentId;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setUuidKey(final UUID uuidKey) {
        this.uuidKey = uuidKey;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setType(final Integer type) {
        this.type = type;
    }
}
