/*
 * Search filter for departments by name, code and short name, plus the UUID of the owning
 * organization.
 */
package com.pririren.core.dto.request.search;

import java.util.UUID;

public class DepartmentSearchDto extends SearchDto {
    private String name;
    private String code;
    private String shortName;
    /**
     * organizationId is a UUID, so it must be a well-formed id to bind from a request.
     */
    private UUID organizationId;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getShortName() {
        return shortName;
    }

    public UUID getOrganizationId() {
        return organizationId;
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

    public void setOrganizationId(final UUID organizationId) {
        this.organizationId = organizationId;
    }
}
