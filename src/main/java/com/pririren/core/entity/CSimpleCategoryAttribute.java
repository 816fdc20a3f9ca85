/*
 * JPA entity for c_simple_category_attribute: code, name, description and an integer type. Each
 * text column is limited to 255 characters, and the id and audit columns come from BaseUUIDEntity.
 */
package com.pririren.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "c_simple_category_attribute")
public class CSimpleCategoryAttribute extends BaseUUIDEntity {
    /**
     * The 255 length only shapes schema generation; longer values are not checked here, and the
     * database decides what happens on save.
     */
    @Column(name = "code", length = 255)
    private String code;
    @Column(name = "name", length = 255)
    private String name;
    @Column(name = "description", length = 255)
    private String description;
    /**
     * type is a boxed Integer and may be null; CSimpleCategoryAttributeSearchDto filters on the
     * same field.
     */
    @Column(name = "type")
    private Integer type;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Integer getType() {
        return type;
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

    public void setType(final Integer type) {
        this.type = type;
    }
}
