package com.pririren.core.entity;

import com.pririren.core.entity.audit.AuditableEntity;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;

import org.hibernate.annotations.Type;

@MappedSuperclass
public abstract class BaseUUIDEntity extends AuditableEntity implements BaseEntity<UUID> {
    // Assigned on creation, as ActivityLog does: the activity log reads it when the entity is persisted
    @Id
    @Type(type = "uuid-char")
    @Column(name = "id", length = 36, nullable = false, updatable = false)
    private UUID id = UUID.randomUUID();

    /**
     * An entity mapped from a request without id gets one
     */
    @PrePersist
    private void assignId() {
        if (id == null) {
            id = UUID.randomUUID();
        }
    }

    @Override
    public UUID getId() {
        return id;
    }

    public void setId(final UUID id) {
        this.id = id;
    }
}
