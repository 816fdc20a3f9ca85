/*
 * JPA entity for one link between a user and a department, keyed by the userId and departmentId
 * pair through the PkUserDepartment id class, so each pair exists at most once.
 */
package com.pririren.core.entity;

import com.pririren.core.entity.pk.PkUserDepartment;

import java.io.Serializable;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

@Entity
@Table(name = "user_department")
@IdClass(PkUserDepartment.class)
public class UserDepartment implements Serializable {
    @Id
    @Column(name = "user_id")
    private Integer userId;
    /**
     * Unlike the other UUID columns shown, this one has no uuid-char type, so its storage format
     * follows Hibernate's default UUID mapping.
     */
    @Id
    @Column(name = "department_id")
    private UUID departmentId;

    public void setUserId(final Integer userId) {
        this.userId = userId;
    }

    public void setDepartmentId(final UUID departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getUserId() {
        return userId;
    }

    public UUID getDepartmentId() {
        return departmentId;
    }

    public UserDepartment(final Integer userId, final UUID departmentId) {
        this.userId = userId;
        this.departmentId = departmentId;
    }

    /**
     * JPA requires this no-argument constructor to build instances when loading rows.
     */
    public UserDepartment() {
    }
}
