/*
 * JPA entity for one activity log record: a module, mandatory text content of up to 10000
 * characters, an action type, and the kind of entity acted on, plus its creator and creation time.
 * The action type is stored as a Byte column but read and written as ActionLogTypeEnum. Spring
 * Data auditing fills createdBy and createDate through AuditingEntityListener when the row is
 * first saved, and both columns reject null.
 */
package com.pririren.core.entity;

import com.pririren.core.constant.enums.ActionLogTypeEnum;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;
import org.springframework.data.annotation.CreatedBy;
import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;
import org.springframework.lang.Nullable;

@Entity
@Table(name = "nvc_activity_log")
@EntityListeners(AuditingEntityListener.class)
public class ActivityLog implements BaseEntity<UUID> {
    /**
     * A random UUID is assigned when the object is built, so a new record has its id before it is
     * saved; it is stored as text through uuid-char.
     */
    @Id
    @Type(type = "uuid-char")
    @Column(name = "id", unique = true, nullable = false)
    private UUID id = UUID.randomUUID();
    @Column(name = "module")
    private String module;
    @Column(name = "content", nullable = false, length = 10000)
    private String content;
    @Column(name = "type")
    private Byte type;
    @Column(name = "entity_object_type")
    private String entityObjectType;
    @CreatedBy
    @Column(name = "created_by", length = 100, nullable = false)
    private String createdBy;
    @CreatedDate
    @Column(name = "create_date", nullable = false)
    private LocalDateTime createDate;

    /**
     * Converts the stored Byte to the enum through parseFromValue on each call.
     */
    public ActionLogTypeEnum getType() {
        return ActionLogTypeEnum.parseFromValue(type);
    }

    /**
     * A null argument is ignored, so the stored byte is kept; the type cannot be cleared through
     * this setter.
     */
    public void setType(@Nullable ActionLogTypeEnum type) {
        if (type != null) {
            this.type = type.getValue();
        }
    }


    @Override
    public UUID getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public String getContent() {
        return content;
    }

    public String getEntityObjectType() {
        return entityObjectType;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public LocalDateTime getCreateDate() {
        return createDate;
    }

    public void setId(final UUID id) {
        this.id = id;
    }

    public void setModule(final String module) {
        this.module = module;
    }

    public void setContent(final String content) {
        this.content = content;
    }


    public void setEntityObjectType(final String entityObjectType) {
        this.entityObjectType = entityObjectType;
    }

    public void setCreatedBy(final String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreateDate(final LocalDateTime createDate) {
        this.createDate = createDate;
    }
}
