/*
 * Maps nvc_role, a named role that bundles authorities, as an audited JPA entity. Its authorities
 * arrive with it through the nvc_role_authority join table, and NvcUserEntity.getAuthorities
 * merges them into each user's granted set. A role may also carry the UUID of an organization.
 */
package com.pririren.core.entity.security;

import com.pririren.core.entity.BaseEntity;
import com.pririren.core.entity.audit.AuditableEntity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "nvc_role")
public class NvcRoleEntity extends AuditableEntity implements BaseEntity<Integer> {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;
    @Column(name = "name", nullable = false)
    private String name;
    @Column(name = "description")
    private String description;
    /**
     * The uuid-char type stores the UUID in org_id as its text form rather than as binary.
     */
    @Type(type = "uuid-char")
    @Column(name = "org_id")
    private UUID orgId;
    /**
     * Eager, so the set is loaded with the role and NvcUserEntity.getAuthorities can still read it
     * once the loading transaction has ended. It starts as an empty set, so a new role has no
     * authorities rather than a null collection. The role owns this association, so changes to the
     * set rewrite its join rows on flush.
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "nvc_role_authority", joinColumns = @JoinColumn(name = "role_id"),
            inverseJoinColumns = @JoinColumn(name = "authority_id"))
    private Set<NvcAuthority> authorities = new HashSet<>();

    @Override
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public UUID getOrgId() {
        return orgId;
    }

    public Set<NvcAuthority> getAuthorities() {
        return authorities;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setOrgId(final UUID orgId) {
        this.orgId = orgId;
    }

    public void setAuthorities(final Set<NvcAuthority> authorities) {
        this.authorities = authorities;
    }
}
