/*
 * JPA lifecycle callbacks that fill an NvcUserEntity's org id from the current security principal
 * before insert and before update.
 */
package com.pririren.core.entity.listener;

import com.pririren.core.entity.security.NvcUserEntity;
import com.pririren.core.utils.SecurityUtils;

import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

public class MultiTenancyListener {
    // Fills in the organisation of the authenticated user when the entity has none yet
    @PrePersist
    public void beforePersist(NvcUserEntity nvcUserEntity) {
        Object principal = SecurityUtils.getPrincipal();
        if (principal instanceof NvcUserEntity) {
            NvcUserEntity user = (NvcUserEntity) principal;
            // An org id already on the entity is kept; the principal's is used only when it is
            // null, and nothing changes if the principal is not an NvcUserEntity.
            nvcUserEntity.setOrgId(nvcUserEntity.getOrgId() != null ? nvcUserEntity.getOrgId() : user.getOrgId());
        }
    }

    /**
     * Repeats the persist rule, so an org id cleared before an update is filled in again.
     */
    @PreUpdate
    public void beforeMerge(NvcUserEntity nvcUserEntity) {
        Object principal = SecurityUtils.getPrincipal();
        if (principal instanceof NvcUserEntity) {
            NvcUserEntity user = (NvcUserEntity) principal;
            nvcUserEntity.setOrgId(nvcUserEntity.getOrgId() != null ? nvcUserEntity.getOrgId() : user.getOrgId());
        }
    }
}
