/*
 * JPA entity for the attribute table: a code, a name and an integer entity_type, with the UUID id
 * and audit columns inherited from BaseUUIDEntity.
 */
package com.pririren.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "attribute")
public class Attribute extends BaseUUIDEntity {
    @Column(name = "code")
    private String code;
    @Column(name = "name")
    private String name;
    /**
     * entityType is a boxed Integer, so the column may hold null.
     */
    @Column(name = "entity_type")
    private Integer entityType;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setEntityType(final Integer entityType) {
        this.entityType = entityType;
    }
}
