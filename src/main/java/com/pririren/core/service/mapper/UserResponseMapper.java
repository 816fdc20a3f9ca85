/*
 * Declares the mapping from a user entity to its DTO, with helpers that reduce a role to its name
 * and an authority to its code, each returning null for a null input.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.UserResponseDto;
import com.pririren.core.entity.security.NvcAuthority;
import com.pririren.core.entity.security.NvcRoleEntity;
import com.pririren.core.entity.security.NvcUserEntity;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface UserResponseMapper {
    UserResponseDto entityToResponseDto(NvcUserEntity entity);

    default String roleToString(NvcRoleEntity entity) {
        return entity != null ? entity.getName() : null;
    }
    default String authorityToString(NvcAuthority entity) {
        return entity != null ? entity.getCode() : null;
    }
}
