/*
 * Request body for a country record. It adds code, name and description to the UUID-keyed base
 * DTO, and these fields match CCountryEntity's columns one to one.
 */
package com.pririren.core.dto.request;

import com.pririren.core.dto.BaseUUIDObjectDto;

public class CCountryRequestDto extends BaseUUIDObjectDto {
    private String code;
    private String name;
    private String description;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setDescription(final String description) {
        this.description = description;
    }
}
