/*
 * Search filter for organizations, adding six optional fields to SearchDto.
 */
package com.pririren.core.dto.request.search;

import java.util.UUID;

public class OrganizationSearchDto extends SearchDto {
    private String name;
    private String code;
    private Integer type;
    /**
     * level is a Byte, matching the Byte level of OrganizationResponseDto, so values above 127
     * cannot be bound.
     */
    private Byte level;
    private UUID parentId;
    /**
     * codeStartingWith is separate from code, so the code and a code prefix are given as two
     * independent values.
     */
    private String codeStartingWith;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Integer getType() {
        return type;
    }

    public Byte getLevel() {
        return level;
    }

    public UUID getParentId() {
        return parentId;
    }

    public String getCodeStartingWith() {
        return codeStartingWith;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    public void setLevel(final Byte level) {
        this.level = level;
    }

    public void setParentId(final UUID parentId) {
        this.parentId = parentId;
    }

    public void setCodeStartingWith(final String codeStartingWith) {
        this.codeStartingWith = codeStartingWith;
    }
}
