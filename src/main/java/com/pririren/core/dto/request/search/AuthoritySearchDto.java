/*
 * Search filter for authorities, adding name and code to the fields of SearchDto.
 */
package com.pririren.core.dto.request.search;

public class AuthoritySearchDto extends SearchDto {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setCode(final String code) {
        this.code = code;
    }
}
