/*
 * Request body for a department, extending the base DTO with names, code, parent and organization
 * ids, type, level, display order and line path; nothing is validated here, so every field may be
 * null.
 */
package com.pririren.core.dto.request;

import com.pririren.core.dto.BaseUUIDObjectDto;

import java.util.UUID;

public class DepartmentRequestDto extends BaseUUIDObjectDto {
    private String name;
    private String code;
    private String shortName;
    /**
     * Parent and organization are referenced only by UUID, and either may be left null.
     */
    private UUID parentId;
    private UUID organizationId;
    /**
     * Short wrappers keep type and level nullable, so an absent value stays null instead of 0.
     */
    private Short type;
    private Short level;
    /**
     * Display order is text, not a number; compared as strings, "10" comes before "9".
     */
    private String displayOrder;
    /**
     * Line path is passed through as given; no format is checked here.
     */
    private String linePath;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getShortName() {
        return shortName;
    }

    public UUID getParentId() {
        return parentId;
    }

    public UUID getOrganizationId() {
        return organizationId;
    }

    public Short getType() {
        return type;
    }

    public Short getLevel() {
        return level;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public String getLinePath() {
        return linePath;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    public void setParentId(final UUID parentId) {
        this.parentId = parentId;
    }

    public void setOrganizationId(final UUID organizationId) {
        this.organizationId = organizationId;
    }

    public void setType(final Short type) {
        this.type = type;
    }

    public void setLevel(final Short level) {
        this.level = level;
    }

    public void setDisplayOrder(final String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setLinePath(final String linePath) {
        this.linePath = linePath;
    }


}
