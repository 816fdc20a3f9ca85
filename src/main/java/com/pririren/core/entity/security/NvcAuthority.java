/*
 * Maps nvc_authority, a single permission, as an audited JPA entity. Because it implements
 * GrantedAuthority, Spring Security can grant it directly; roles and users link to it through join
 * tables.
 */
package com.pririren.core.entity.security;

import com.pririren.core.entity.BaseEntity;
import com.pririren.core.entity.audit.AuditableEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.springframework.security.core.GrantedAuthority;

@Entity
@Table(name = "nvc_authority")
public class NvcAuthority extends AuditableEntity implements BaseEntity<Integer>, GrantedAuthority {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;
    /**
     * A required column, and the value that getAuthority reports.
     */
    @Column(name = "code", nullable = false)
    private String code;
    @Column(name = "name")
    private String name;

    /**
     * Spring Security compares against the code, never the name: SecurityUtils.hasAuthority("X")
     * matches only an authority whose code is X.
     */
    @Override
    public String getAuthority() {
        return code;
    }

    @Override
    public Integer getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
