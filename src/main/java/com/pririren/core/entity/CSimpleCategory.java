/*
 * JPA entity for a category record that can sit under a parent category through parentId, with a
 * path string, code, name, description, numeric type, system flag and sort order. It owns its
 * CSimpleCategoryAttributeValue rows. That collection is mapped by their category field, cascades
 * every operation and removes orphans. So saving or deleting a category also saves or deletes its
 * values, and dropping a value from the set deletes that row.
 */
package com.pririren.core.entity;

import java.util.Set;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "c_simple_category")
public class CSimpleCategory extends BaseUUIDEntity {
    /**
     * Parent is a raw UUID stored as text, not a JPA relation, so the mapping neither loads nor
     * checks a parent object.
     */
    @Column(name = "parent_id", length = 36)
    @Type(type = "uuid-char")
    private UUID parentId;
    @Column(name = "path", length = 360)
    private String path;
    @Column(name = "uuid_key", length = 255)
    @Type(type = "uuid-char")
    private UUID uuidKey;
    @Column(name = "code", length = 255)
    private String code;
    @Column(name = "name", length = 255)
    private String name;
    @Column(name = "description", length = 255)
    private String description;
    @Column(name = "type")
    private Integer type;
    /**
     * New instances default to false, though the setter accepts null.
     */
    @Column(name = "is_system")
    private Boolean isSystem = false;
    @Column(name = "sort_order")
    private Integer sortOrder;
    @OneToMany(mappedBy = "category", fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
    private Set<CSimpleCategoryAttributeValue> attributeValues;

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

    public Integer getType() {
        return type;
    }

    public Boolean getIsSystem() {
        return isSystem;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public Set<CSimpleCategoryAttributeValue> getAttributeValues() {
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

    public void setType(final Integer type) {
        this.type = type;
    }

    public void setIsSystem(final Boolean isSystem) {
        this.isSystem = isSystem;
    }

    public void setSortOrder(final Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * With orphanRemoval, Hibernate expects the managed set to be changed in place; swapping in a
     * new set on a loaded category can fail at flush.
     */
    public void setAttributeValues(final Set<CSimpleCategoryAttributeValue> attributeValues) {
        this.attributeValues = attributeValues;
    }
}
