/*
 * JPA entity linking one CSimpleCategory to one CSimpleCategoryAttribute with a text value of up
 * to 360 characters.
 */
package com.pririren.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "c_simple_category_attribute_value")
public class CSimpleCategoryAttributeValue extends BaseUUIDEntity {
    /**
     * This is the field named by mappedBy in CSimpleCategory, so category_id is written from here;
     * set it as well as adding this value to the category's set, or the link is not saved.
     */
    @ManyToOne
    @JoinColumn(name = "category_id")
    private CSimpleCategory category;
    @ManyToOne
    @JoinColumn(name = "attribute_id")
    private CSimpleCategoryAttribute categoryAttribute;
    @Column(name = "value", length = 360)
    private String value;

    public CSimpleCategory getCategory() {
        return category;
    }

    public CSimpleCategoryAttribute getCategoryAttribute() {
        return categoryAttribute;
    }

    public String getValue() {
        return value;
    }

    public void setCategory(final CSimpleCategory category) {
        this.category = category;
    }

    public void setCategoryAttribute(final CSimpleCategoryAttribute categoryAttribute) {
        this.categoryAttribute = categoryAttribute;
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
