/*
 * Serializable request body for an administrative unit, carrying its name, code, line path and an
 * optional parent id.
 */
package com.pririren.core.dto.request;

import java.io.Serializable;
import java.util.UUID;

import javax.validation.constraints.NotBlank;

public class AdministrativeUnitRequestDto implements Serializable {
    @NotBlank
    private String name;
    @NotBlank
    private String code;
    private String linePath;
    private UUID parentId;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getLinePath() {
        return linePath;
    }

    public UUID getParentId() {
        return parentId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setLinePath(final String linePath) {
        this.linePath = linePath;
    }

    public void setParentId(final UUID parentId) {
        this.parentId = parentId;
    }
}
