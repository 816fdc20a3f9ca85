/*
 * Search criteria for administrative units, adding code, name, level and parent filters to the
 * paging and keyword fields of SearchDto.
 */
package com.pririren.core.dto.request.search;

import java.util.UUID;

public class AdministrativeUnitSearchDto extends SearchDto {
    private String code;
    private String name;
    /**
     * Byte wrapper, so an unset level stays null and is kept apart from level 0.
     */
    private Byte level;
    private UUID parentId;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Byte getLevel() {
        return level;
    }

    public UUID getParentId() {
        return parentId;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setLevel(final Byte level) {
        this.level = level;
    }

    public void setParentId(final UUID parentId) {
        this.parentId = parentId;
    }
}
