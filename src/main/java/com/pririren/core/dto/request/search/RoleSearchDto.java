/*
 * Search criteria for roles, adding name, organization id and description filters to the paging,
 * ordering and keyword fields of SearchDto.
 */
package com.pririren.core.dto.request.search;

import java.util.UUID;

public class RoleSearchDto extends SearchDto {

    private String name;

    /**
     * orgId is a UUID and stays null when no organization is given.
     */
    private UUID orgId;

    private String description;

    public String getName() {
        return name;
    }

    public UUID getOrgId() {
        return orgId;
    }

    public String getDescription() {
        return description;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setOrgId(final UUID orgId) {
        this.orgId = orgId;
    }

    public void setDescription(final String description) {
        this.description = description;
    }
}
