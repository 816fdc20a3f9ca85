/*
 * Search filter for CDonViEntity records. It adds to SearchDto the four fields uuidKey, code, name
 * and type, which the entity also maps.
 */
package com.pririren.core.dto.request.search;

public class CDonViSearchDto extends SearchDto {
    private String uuidKey;
    private String code;
    private String name;
    /**
     * type is a boxed Integer, so a request may leave it null.
     */
    private Integer type;

    public String getUuidKey() {
        return uuidKey;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public void setUuidKey(final String uuidKey) {
        this.uuidKey = uuidKey;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setType(final Integer type) {
        this.type = type;
    }
}
