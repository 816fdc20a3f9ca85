/*
 * Request body for a role: a name, a description, an owning organization id and a set of authority
 * strings.
 */
package com.pririren.core.dto.request;

import java.io.Serializable;
import java.util.Set;
import java.util.UUID;

public class RoleRequestDto implements Serializable {
    private String name;
    private String description;
    private UUID orgId;
    /**
     * Because this is a Set, repeated authority strings in a request collapse to one entry during
     * binding.
     */
    private Set<String> authorities;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public UUID getOrgId() {
        return orgId;
    }

    public Set<String> getAuthorities() {
        return authorities;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setOrgId(final UUID orgId) {
        this.orgId = orgId;
    }

    public void setAuthorities(final Set<String> authorities) {
        this.authorities = authorities;
    }
}
