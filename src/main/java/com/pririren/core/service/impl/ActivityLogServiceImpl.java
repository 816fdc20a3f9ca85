/*
 * Records one activity log row per call for any entity. The row holds the entity's class name, the
 * action type, the caller's username, the current time and the entity serialized to JSON by
 * LogUtils. When serialization yields null or at least 10000 characters, a short placeholder
 * carrying the entity's ID replaces the JSON. The ID is read only when the entity's class
 * hierarchy shows it can be treated as a BaseEntity; otherwise a fixed text is used and an error
 * is logged.
 */
package com.pririren.core.service.impl;

import com.pririren.core.constant.enums.ActionLogTypeEnum;
import com.pririren.core.entity.ActivityLog;
import com.pririren.core.entity.BaseEntity;
import com.pririren.core.repository.ActivityLogRepository;
import com.pririren.core.service.ActivityLogService;
import com.pririren.core.utils.LogUtils;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class ActivityLogServiceImpl implements ActivityLogService {

    private static final Logger log = LoggerFactory.getLogger(ActivityLogServiceImpl.class);

    private final ActivityLogRepository activityLogRepo;

    /**
     * With Spring async execution enabled, the save runs on another thread and the caller does not
     * wait for it or see its exceptions. Lombok rejects a null actionType with a
     * NullPointerException before any work, and a null entity fails at getClass.
     */
    @Override
    @Async
    public <T> void createByEntityAsync(T entity, @NonNull ActionLogTypeEnum actionType, String username) {
        ActivityLog activityLog = new ActivityLog();
        activityLog.setEntityObjectType(entity.getClass().getName());
        activityLog.setType(actionType);
        activityLog.setContent(getContent(entity));
        activityLog.setCreatedBy(username);
        activityLog.setCreateDate(LocalDateTime.now());
        activityLogRepo.save(activityLog);
    }

    private <T> String getContent(T entity) {
        String content = LogUtils.toJson(entity);
        // For example, a 12000-character JSON string is replaced by the ID message, and so is a
        // serialization that returned null.
        if (content == null || content.length() >= 10000) {
            String id = getId(entity);
            content = "Object with ID = " + id + " to long to serialize";
        }
        return content;
    }

    private <T> String getId(T entity) {
        List<Class<?>> interfaces = getAllClassInterface(entity.getClass());
        boolean isBaseEntity = interfaces.stream().anyMatch(BaseEntity.class::isAssignableFrom);
        if (!isBaseEntity) {
            log.error("Not found id, class = {}", entity.getClass().getName());
            return "Not found id";
        }
        return ((BaseEntity) entity).getId().toString();
    }

    /**
     * Collects the interfaces declared directly on clazz, then recurses through each superclass up
     * to Object. Interfaces inherited only through other interfaces are not added, and duplicates
     * are kept.
     */
    private List<Class<?>> getAllClassInterface(Class<?> clazz) {
        List<Class<?>> interfaces = new ArrayList<>(Arrays.asList(clazz.getInterfaces()));
        if (clazz.getSuperclass() != null) {
            List<Class<?>> superClassInterfaces = getAllClassInterface(clazz.getSuperclass());
            interfaces.addAll(superClassInterfaces);
        }
        return interfaces;
    }
}
