/*
 * Request body for an organization: contact details, a numeric type and an optional parent
 * reference. Unlike several other request DTOs it does not extend a base DTO, so it carries no id
 * of its own.
 */
package com.pririren.core.dto.request;

import java.io.Serializable;
import java.util.UUID;

public class OrganizationRequestDto implements Serializable {
    private String code;
    private String name;
    private String website;
    /**
     * type is a boxed Integer, so null means the client did not send it.
     */
    private Integer type;
    private String address;
    private String fax;
    private String phone;
    private String email;
    /**
     * The parent is referenced by UUID here, while OrganizationResponseDto reports it as
     * parentCode.
     */
    private UUID parentId;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getWebsite() {
        return website;
    }

    public Integer getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getFax() {
        return fax;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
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

    public void setWebsite(final String website) {
        this.website = website;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setFax(final String fax) {
        this.fax = fax;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setParentId(final UUID parentId) {
        this.parentId = parentId;
    }
}
