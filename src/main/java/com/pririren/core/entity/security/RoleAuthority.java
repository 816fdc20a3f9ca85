/*
 * Maps each row of the nvc_role_authority join table as an entity of its own, identified by the
 * pair of role and authority ids through RoleAuthorityPk. This lets the links that
 * NvcRoleEntity.authorities reads be queried or written row by row.
 */
package com.pririren.core.entity.security;

import com.pririren.core.entity.pk.RoleAuthorityPk;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

@Entity
@Table(name = "nvc_role_authority")
@IdClass(RoleAuthorityPk.class)
public class RoleAuthority implements Serializable {
    @Id
    @Column(name = "role_id")
    private Integer roleId;
    @Id
    @Column(name = "authority_id")
    private Integer authorityId;

    public Integer getRoleId() {
        return roleId;
    }

    public Integer getAuthorityId() {
        return authorityId;
    }

    public void setRoleId(final Integer roleId) {
        this.roleId = roleId;
    }

    public void setAuthorityId(final Integer authorityId) {
        this.authorityId = authorityId;
    }
}
