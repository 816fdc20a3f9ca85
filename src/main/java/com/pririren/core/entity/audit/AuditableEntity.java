/*
 * Superclass whose four columns are mapped into each entity that extends it, recording who created
 * and who last changed a row, and when. When JPA auditing is enabled, Spring Data's
 * AuditingEntityListener fills the annotated fields on persist and on update, taking the user
 * names from the application's auditor. AuditableListener is registered as well.
 */
package com.pririren.core.entity.audit;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.EntityListeners;
import javax.persistence.MappedSuperclass;

import org.springframework.data.annotation.CreatedBy;
import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.annotation.LastModifiedBy;
import org.springframework.data.annotation.LastModifiedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

@MappedSuperclass
@EntityListeners({AuditingEntityListener.class, AuditableListener.class})
public abstract class AuditableEntity implements Serializable {
    // Not updatable, so Hibernate leaves this column and createdBy out of UPDATE statements. The
    // values written on insert stay even if a setter changes them later.
    @CreatedDate
    @Column(name = "create_date", updatable = false)
    private LocalDateTime createDate;
    @CreatedBy
    @Column(name = "created_by", length = 100, updatable = false)
    private String createdBy;
    @LastModifiedDate
    @Column(name = "modify_date")
    private LocalDateTime modifyDate;
    @LastModifiedBy
    @Column(name = "modified_by", length = 100)
    private String modifiedBy;

    public LocalDateTime getCreateDate() {
        return createDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public LocalDateTime getModifyDate() {
        return modifyDate;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setCreateDate(final LocalDateTime createDate) {
        this.createDate = createDate;
    }

    public void setCreatedBy(final String createdBy) {
        this.createdBy = createdBy;
    }

    public void setModifyDate(final LocalDateTime modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setModifiedBy(final String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }
}
