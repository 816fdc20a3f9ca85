/*
 * JPA entity listener that writes an activity log entry through ActivityLogService for each
 * create, update and delete of an AuditableEntity. Each entry is tagged with the current username
 * and taken before the change is flushed.
 */
package com.pririren.core.entity.audit;

import com.pririren.core.constant.enums.ActionLogTypeEnum;
import com.pririren.core.service.ActivityLogService;
import com.pririren.core.utils.SecurityUtils;

import javax.persistence.PrePersist;
import javax.persistence.PreRemove;
import javax.persistence.PreUpdate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuditableListener {
    /**
     * Static because JPA may create listener instances outside Spring; the autowired setter on the
     * Spring bean fills this shared field, so logging needs the Spring context to have created
     * this component first.
     */
    private static ActivityLogService activityLogService;

    @Autowired
    private void setterActivityLogService(ActivityLogService activityLogService) {
        AuditableListener.activityLogService = activityLogService;
    }

    @PrePersist
    public void beforePersist(AuditableEntity auditableEntity) {
        activityLogService.createByEntityAsync(auditableEntity, ActionLogTypeEnum.CREATE, SecurityUtils.getCurrentUsername());
    }

    @PreUpdate
    public void beforeMerge(AuditableEntity auditableEntity) {
        activityLogService.createByEntityAsync(auditableEntity, ActionLogTypeEnum.UPDATE, SecurityUtils.getCurrentUsername());
    }

    @PreRemove
    public void beforeRemove(AuditableEntity entity) {
        activityLogService.createByEntityAsync(entity, ActionLogTypeEnum.DELETE, SecurityUtils.getCurrentUsername());
    }
}
