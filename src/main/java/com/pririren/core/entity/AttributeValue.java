/*
 * JPA entity holding one text value of an Attribute for a row of another table, identified by
 * entityId together with the numeric entityType.
 */
package com.pririren.core.entity;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "attribute_value")
public class AttributeValue extends BaseUUIDEntity {
    @Column(name = "entity_id")
    @org.hibernate.annotations.Type(type = "uuid-char")
    private UUID entityId; // id của bảng tham chiếu
    /**
     * entityId alone does not say which table it refers to, so entityType should be set with it.
     */
    @Column(name = "entity_type")
    private Integer entityType;
    /**
     * Many values can share one Attribute, linked through the attribute_id foreign key column; the
     * attribute is loaded eagerly, which is the JPA default for many-to-one.
     */
    @ManyToOne
    @JoinColumn(name = "attribute_id")
    private Attribute attribute;
    @Column(name = "value")
    private String value;

    public void setEntityId(final UUID entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(final Integer entityType) {
        this.entityType = entityType;
    }

    public void setAttribute(final Attribute attribute) {
        this.attribute = attribute;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public UUID getEntityId() {
        return entityId;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public String getValue() {
        return value;
    }
}
