/*
 * JPA entity for c_don_vi rows: uuid_key, code, name, type and description, plus the UUID id and
 * audit columns of BaseUUIDEntity. Its request and response DTOs carry the same fields, so adding
 * a column means updating them too.
 */
package com.pririren.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "c_don_vi")
public class CDonViEntity extends BaseUUIDEntity {
    /**
     * uuid_key is a String column, separate from the inherited UUID id.
     */
    @Column(name = "uuid_key")
    private String uuidKey;
    @Column(name = "code")
    private String code;
    @Column(name = "name")
    private String name;
    @Column(name = "type")
    private Integer type;
    @Column(name = "description")
    private String description;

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

    public String getDescription() {
        return description;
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

    public void setDescription(final String description) {
        this.description = description;
    }
}
