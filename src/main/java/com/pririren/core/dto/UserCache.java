/*
 * Serializable holder pairing a user response with the time its entry expires; both fields are set
 * once in the constructor and only read afterwards.
 */
package com.pririren.core.dto;

import com.pririren.core.dto.response.UserResponseDto;

import java.io.Serializable;
import java.time.LocalDateTime;

import org.springframework.data.annotation.Immutable;

@Immutable
public class UserCache implements Serializable {

    private final UserResponseDto user;

    private final LocalDateTime expiredAt;

    public UserCache(UserResponseDto user, LocalDateTime expiredAt) {
        this.user = user;
        this.expiredAt = expiredAt;
    }

    public UserResponseDto getUser() {
        return user;
    }

    public LocalDateTime getExpiredAt() {
        return expiredAt;
    }
}
