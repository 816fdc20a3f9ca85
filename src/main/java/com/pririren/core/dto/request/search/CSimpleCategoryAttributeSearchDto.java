/*
 * Search filter for CSimpleCategoryAttribute rows by name, code and type, which are the entity's
 * columns apart from description; type stays null when not sent.
 */
package com.pririren.core.dto.request.search;

public class CSimpleCategoryAttributeSearchDto extends SearchDto {
    private String name;
    private String code;
    private Integer type;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Integer getType() {
        return type;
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
}
