/*
 * Interceptor created once per request that, in preHandle, resolves the logged-in user and copies
 * the user, id, username and authorities into protected fields for subclasses to read during that
 * request. Users are looked up first in a static map keyed by username and shared by all
 * instances. A missing or expired entry is reloaded from the repository and cached again for
 * userExpiredMinutes, 10 by default. A blank username yields an empty UserResponseDto. preHandle
 * always returns true, so it never blocks a request.
 */
package com.pririren.core.service.impl;

import com.pririren.core.dto.UserCache;
import com.pririren.core.dto.response.UserResponseDto;
import com.pririren.core.entity.security.NvcUserEntity;
import com.pririren.core.repository.UserRepository;
import com.pririren.core.service.mapper.UserResponseMapper;
import com.pririren.core.utils.SecurityUtils;
import com.pririren.core.utils.StringUtils;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.mapstruct.factory.Mappers;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;
import org.springframework.web.context.annotation.RequestScope;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * Dùng để xử lý các tác vụ chung dùng khi nhận request từ client
 */
@Component
@RequestScope
@Primary
public class BaseServiceCache implements HandlerInterceptor {

    /**
     * The map is static so it outlives each request-scoped instance, and it is synchronized
     * because requests on different threads share it. Entries are only ever replaced, never
     * removed.
     */
    private static final Map<String, UserCache> USER_CACHE_MAP = Collections.synchronizedMap(new HashMap<>());
    protected final Logger log = LoggerFactory.getLogger(getClass());
    protected UserResponseDto currUser;
    protected long currUserId;
    protected String currUsername;
    protected Set<String> currAuthorities;
    /**
     * Being a byte, the setting cannot exceed 127 minutes. The default of 10 applies when the
     * property is absent.
     */
    @Value("${config.user-expired-minutes:10}")
    private byte userExpiredMinutes;
    @Autowired
    private UserRepository userRepo;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        this.currUser = getCurrentUser();
        // Reading the id through currUser assumes the resolved DTO carries a non-null id, because
        // currUserId is a primitive long.
        this.currUserId = currUser.getId();
        this.currUsername = currUser.getUsername();
        this.currAuthorities = currUser.getAuthorities();
        return true;
    }

    private UserResponseDto getCurrentUser() {
        String username = SecurityUtils.getCurrentUsername();
        if (USER_CACHE_MAP.containsKey(username)) {
            UserCache userCache = USER_CACHE_MAP.get(username);
            // An entry cached at 10:00 with 10 minutes expires at 10:10. After that the first
            // request falls through to a repository load and refreshes the entry.
            if (userCache.getExpiredAt().isAfter(LocalDateTime.now())) {
                return userCache.getUser();
            }
        }
        UserResponseDto user = getCurrentUserDto();

        // Cập nhật lại cache
        updateCacheUser(user);

        return user;
    }

    private UserResponseDto getCurrentUserDto() {
        String username = SecurityUtils.getCurrentUsername();
        if (StringUtils.isBlank(username)) {
            return new UserResponseDto();
        }
        NvcUserEntity user = userRepo.getByUsername(username);
        UserResponseMapper mapper = Mappers.getMapper(UserResponseMapper.class);
        return mapper.entityToResponseDto(user);
    }

    private void updateCacheUser(UserResponseDto user) {
        LocalDateTime expiredAt = LocalDateTime.now().plusMinutes(userExpiredMinutes);
        // The entry is keyed by the DTO's username. For a blank current username, that is the
        // empty DTO's username.
        USER_CACHE_MAP.put(user.getUsername(), new UserCache(user, expiredAt));
    }
}
