/*
 * JPA entity for rows of oct_administrative_unit, forming a tree. Each unit points to its parent
 * through parent_id, and subs is the inverse side of that link. Both sides load lazily, so
 * touching them outside an open persistence context can fail.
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
@Table(name = "oct_administrative_unit")
public class AdministrativeUnit extends BaseUUIDEntity {
    @Column(name = "name")
    private String name;
    @Column(name = "code")
    private String code;
    @Column(name = "level")
    private Byte level;
    /**
     * linePath and level are plain columns; nothing here keeps them in step with the parent link,
     * so code that moves a unit has to update them itself.
     */
    @Column(name = "line_path")
    private String linePath;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id")
    private AdministrativeUnit parent;
    /**
     * mappedBy makes subs the non-owning side: adding a unit to this set does not save its
     * parent_id, so set parent on the child instead.
     */
    @OneToMany(mappedBy = "parent", fetch = FetchType.LAZY)
    private Set<AdministrativeUnit> subs;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Byte getLevel() {
        return level;
    }

    public String getLinePath() {
        return linePath;
    }

    public AdministrativeUnit getParent() {
        return parent;
    }

    public Set<AdministrativeUnit> getSubs() {
        return subs;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setLevel(final Byte level) {
        this.level = level;
    }

    public void setLinePath(final String linePath) {
        this.linePath = linePath;
    }

    public void setParent(final AdministrativeUnit parent) {
        this.parent = parent;
    }

    public void setSubs(final Set<AdministrativeUnit> subs) {
        this.subs = subs;
    }
}
