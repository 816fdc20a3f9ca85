/*
 * Declares one generic operation that records an activity log entry from an entity, an action type
 * and a username.
 */
package com.pririren.core.service;

import com.pririren.core.constant.enums.ActionLogTypeEnum;

import lombok.NonNull;

public interface ActivityLogService {
    <T> void createByEntityAsync(T entity, @NonNull ActionLogTypeEnum actionLogType, String username);
}
