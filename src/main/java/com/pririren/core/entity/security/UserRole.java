/*
 * Maps each row of nvc_user_role, the join table behind NvcUserEntity.roles, as an entity of its
 * own. Unlike RoleAuthority, it is keyed by a database-generated id rather than by the pair.
 * userId is a Long and roleId an Integer, matching the key types of NvcUserEntity and
 * NvcRoleEntity.
 */
package com.pririren.core.entity.security;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "nvc_user_role")
public class UserRole implements Serializable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;
    @Column(name = "user_id")
    private Long userId;
    @Column(name = "role_id")
    private Integer roleId;

    public Integer getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setUserId(final Long userId) {
        this.userId = userId;
    }

    public void setRoleId(final Integer roleId) {
        this.roleId = roleId;
    }
}
