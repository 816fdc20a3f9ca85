/*
 * Search filter that adds code, uuidKey and name to SearchDto. All three are strings; note that
 * uuidKey is a String here, while CSimpleCategorySearchDto types its uuidKey as UUID.
 */
package com.pririren.core.dto.request.search;

public class CEthnicsSearchDto extends SearchDto {
    private String code;
    private String uuidKey;
    private String name;

    public String getCode() {
        return code;
    }

    public String getUuidKey() {
        return uuidKey;
    }

    public String getName() {
        return name;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setUuidKey(final String uuidKey) {
        this.uuidKey = uuidKey;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
