/*
 * JPA entity for the c_country table. It holds code, name and description on top of the UUID id
 * and audit fields of BaseUUIDEntity, and CCountryRequestDto carries the same three fields.
 */
package com.pririren.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "c_country")
public class CCountryEntity extends BaseUUIDEntity {
    /**
     * No length or nullability is given, so these columns take the JPA defaults.
     */
    @Column(name = "code")
    private String code;
    @Column(name = "name")
    private String name;
    @Column(name = "description")
    private String description;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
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
}
