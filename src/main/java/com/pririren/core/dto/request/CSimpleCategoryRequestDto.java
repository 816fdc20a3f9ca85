/*
 * Request body for a simple category that can point to a parent, carries a required code, name and
 * type, and nests a set of attribute-value requests.
 */
package com.pririren.core.dto.request;

import com.pririren.core.dto.BaseUUIDObjectDto;

import java.util.Set;
import java.util.UUID;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

public class CSimpleCategoryRequestDto extends BaseUUIDObjectDto {
    private UUID parentId;

    private String path;

    private UUID uuidKey;

    /**
     * code and name must be non-blank under Bean Validation, while parentId, path, uuidKey and
     * description stay optional.
     */
    @NotBlank
    private String code;

    @NotBlank
    private String name;

    private String description;

    @NotNull
    private Integer type;

    /**
     * Held as a Set, so entries equal under the element type's equals collapse into one; both null
     * and an empty set are allowed.
     */
    private Set<CSimpleCategoryAttributeValueRequestDto> attributeValues;

    public UUID getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public UUID getUuidKey() {
        return uuidKey;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The getter and the setter parameter repeat the non-null rule on type.
     */
    @NotNull
    public Integer getType() {
        return type;
    }

    public Set<CSimpleCategoryAttributeValueRequestDto> getAttributeValues() {
        return attributeValues;
    }

    public void setParentId(final UUID parentId) {
        this.parentId = parentId;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setUuidKey(final UUID uuidKey) {
        this.uuidKey = uuidKey;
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

    public void setType(@NotNull final Integer type) {
        this.type = type;
    }

    public void setAttributeValues(final Set<CSimpleCategoryAttributeValueRequestDto> attributeValues) {
        this.attributeValues = attributeValues;
    }
}
