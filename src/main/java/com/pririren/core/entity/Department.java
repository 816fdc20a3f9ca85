/*
 * JPA entity for a department row, extending BaseUUIDEntity for its id. parentId and
 * organizationId are raw UUIDs stored as text rather than JPA relations. The mapping therefore
 * neither loads nor checks the related rows, and callers must keep them consistent.
 */
package com.pririren.core.entity;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "nvc_department")
public class Department extends BaseUUIDEntity {
    @Column(name = "name")
    private String name;
    @Column(name = "code")
    private String code;
    @Column(name = "short_name")
    private String shortName;
    @Column(name = "line_path")
    private String linePath;
    @Type(type = "uuid-char")
    @Column(name = "parent_id")
    private UUID parentId;
    @Type(type = "uuid-char")
    @Column(name = "org_id")
    private UUID organizationId;
    /**
     * type and level are Short, holding -32768 to 32767, while DepartmentProjectionResponseDto
     * exposes type as Integer, so values read through it need narrowing before being set here.
     */
    @Column(name = "type")
    private Short type;
    @Column(name = "level")
    private Short level;
    /**
     * displayOrder is a String, so ordering on it compares text: "10" sorts before "9" unless
     * values are padded to equal length, such as "09".
     */
    @Column(name = "display_order")
    private String displayOrder;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getShortName() {
        return shortName;
    }

    public String getLinePath() {
        return linePath;
    }

    public UUID getParentId() {
        return parentId;
    }

    public UUID getOrganizationId() {
        return organizationId;
    }

    public Short getType() {
        return type;
    }

    public Short getLevel() {
        return level;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    public void setLinePath(final String linePath) {
        this.linePath = linePath;
    }

    public void setParentId(final UUID parentId) {
        this.parentId = parentId;
    }

    public void setOrganizationId(final UUID organizationId) {
        this.organizationId = organizationId;
    }

    public void setType(final Short type) {
        this.type = type;
    }

    public void setLevel(final Short level) {
        this.level = level;
    }

    public void setDisplayOrder(final String displayOrder) {
        this.displayOrder = displayOrder;
    }
}
