/*
 * Declares user operations keyed by Long: lookup by id or username, the current user as an entity
 * or a DTO, paged search, create, update, password change and delete.
 */
package com.pririren.core.service;

import com.pririren.core.dto.request.UpdatePasswordRequestDto;
import com.pririren.core.dto.request.UserRequestDto;
import com.pririren.core.dto.request.search.UserSearchDto;
import com.pririren.core.dto.response.UserResponseDto;
import com.pririren.core.entity.security.NvcUserEntity;

import lombok.NonNull;

import org.springframework.data.domain.Page;

public interface UserService extends BaseService<NvcUserEntity, Long> {
    UserResponseDto getDtoById(Long id);
    UserResponseDto getByUsername(String username);
    NvcUserEntity getCurrentUser();
    UserResponseDto getCurrentUserDto();

    Page<UserResponseDto> searchBy(@NonNull UserSearchDto searchDto);

    UserResponseDto createBy(@NonNull UserRequestDto requestDto);

    /**
     * The id here is a primitive long, while getDtoById takes a boxed Long, so only getDtoById can
     * be handed null.
     */
    UserResponseDto updateBy(@NonNull UserRequestDto requestDto, long id);

    void changePassword(@NonNull UpdatePasswordRequestDto requestDto);

    /**
     * This overloads the inherited deleteById(Long), and a primitive long argument selects this
     * one.
     */
    void deleteById(long id);
}
