/*
 * JPA mapping of the acl_object_identity table: a UUID-keyed row with an object identity string,
 * an optional parent and an inheritance value, all stored as strings.
 */
package com.pririren.core.entity.security;

import java.util.UUID;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Table(name = "acl_object_identity", catalog = "")
@Data
public class AclObjectIdentityEntity {

    @Column(name = "id", nullable = false, length = 36)
    @Id
    private UUID id;

    @Basic
    @Column(name = "object_id_identity", nullable = false, length = 255)
    private String objectIdIdentity;

    /**
     * Length 36 matches the id column, and a row with no parent stores null here.
     */
    @Basic
    @Column(name = "parent_object", nullable = true, length = 36)
    private String parentObject;

    @Basic
    @Column(name = "entries_inheriting", nullable = false, length = 255)
    private String entriesInheriting;

}
