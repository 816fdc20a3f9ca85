/*
 * Carries a numeric id together with creation and modification times and users, as a serializable
 * base for DTOs keyed by a long.
 */
package com.pririren.core.dto;

import java.io.Serializable;
import java.time.LocalDateTime;

public class BaseAutoincrementObjectDto implements Serializable {
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long id;
    private LocalDateTime createDate;
    /**
     * The audit values are plain fields; nothing in this class fills or checks them.
     */
    private String createdBy;
    private LocalDateTime modifyDate;
    private String modifiedBy;

    public long getId() {
        return id;
    }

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

    public void setId(final long id) {
        this.id = id;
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
