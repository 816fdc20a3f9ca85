/*
 * Request body for an authority: its code and display name, both plain strings that this class
 * does not check.
 */
package com.pririren.core.dto.request;

import java.io.Serializable;

public class AuthorityRequestDto implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
