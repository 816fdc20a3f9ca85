package com.pririren.core.entity;

import com.pririren.core.entity.audit.AuditableEntity;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PostLoad;
import javax.persistence.PostPersist;
import javax.persistence.PrePersist;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;
import org.springframework.data.domain.Persistable;

@MappedSuperclass
public abstract class BaseUUIDEntity extends AuditableEntity implements BaseEntity<UUID>, Persistable<UUID> {
    // Assigned on creation, as ActivityLog does: the activity log reads it when the entity is persisted
    @Id
    @Type(type = "uuid-char")
    @Column(name = "id", length = 36, nullable = false, updatable = false)
    private UUID id = UUID.randomUUID();

    // New until stored or loaded, or until it is given the id of a stored row
    @Transient
    private boolean isNew = true;

    /**
     * An entity mapped from a request without id gets one
     */
    @PrePersist
    private void assignId() {
        if (id == null) {
            id = UUID.randomUUID();
        }
    }

    @PostLoad
    @PostPersist
    private void markStored() {
        isNew = false;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    @Override
    public UUID getId() {
        return id;
    }

    public void setId(final UUID id) {
        this.id = id;
        this.isNew = id == null;
    }
}
