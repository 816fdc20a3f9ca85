/*
 * JPA mapping of the acl_entry table: one access-control entry keyed by a UUID, holding its order,
 * mask, granting flag and two nullable audit strings.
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
@Table(name = "acl_entry", catalog = "")
@Data
public class AclEntryEntity {

    /**
     * Length 36 fits the 36-character text form of a UUID.
     */
    @Column(name = "id", nullable = false, length = 36)
    @Id
    private UUID id;

    @Basic
    @Column(name = "ace_order", nullable = false)
    private Integer aceOrder;

    @Basic
    @Column(name = "mask", nullable = false)
    private Integer mask;

    @Column(name = "granting", nullable = false)
    @Basic
    private Boolean granting;

    @Column(name = "audit_success", nullable = true, length = 255)
    @Basic
    private String auditSuccess;

    @Column(name = "audit_failure", nullable = true, length = 255)
    @Basic
    private String auditFailure;

}
