/*
 * Maps one row of nvc_organization to a JPA entity that holds an organization's contact data, a
 * numeric type and level, and a link to its parent row, so organizations form a tree. The
 * identifier is not declared here; it comes with BaseUUIDEntity. Both tree links load lazily. subs
 * is the inverse side of parent, so parent_id is written only from parent.
 */
package com.pririren.core.entity;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "nvc_organization")
public class NvcOrganization extends BaseUUIDEntity {
    @Column(name = "code")
    private String code;
    @Column(name = "name")
    private String name;
    @Column(name = "website")
    private String website;
    @Column(name = "address")
    private String address;
    @Column(name = "type")
    private Integer type;
    /**
     * A boxed Byte, so the column takes values from -128 to 127, or null.
     */
    @Column(name = "level")
    private Byte level;
    @Column(name = "fax")
    private String fax;
    @Column(name = "phone")
    private String phone;
    @Column(name = "email")
    private String email;
    /**
     * Lazy, so reading this proxy's fields needs an open persistence context. A null parent leaves
     * parent_id empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id")
    private NvcOrganization parent;
    /**
     * The inverse side, filled from the parent_id of other rows. Adding or removing members here
     * without also calling setParent on them changes nothing in the database. It stays null on a
     * new instance until it is set or loaded.
     */
    @OneToMany(mappedBy = "parent", fetch = FetchType.LAZY)
    private Set<NvcOrganization> subs;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getWebsite() {
        return website;
    }

    public String getAddress() {
        return address;
    }

    public Integer getType() {
        return type;
    }

    public Byte getLevel() {
        return level;
    }

    public String getFax() {
        return fax;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public NvcOrganization getParent() {
        return parent;
    }

    public Set<NvcOrganization> getSubs() {
        return subs;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setWebsite(final String website) {
        this.website = website;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    public void setLevel(final Byte level) {
        this.level = level;
    }

    public void setFax(final String fax) {
        this.fax = fax;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setParent(final NvcOrganization parent) {
        this.parent = parent;
    }

    public void setSubs(final Set<NvcOrganization> subs) {
        this.subs = subs;
    }
}
