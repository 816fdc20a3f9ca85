/*
 * Declares the mapping from a role entity to its DTO. authorityToString reduces each authority to
 * its code, returning null for a null authority, to fill the DTO's string authority set.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.RoleResponseDto;
import com.pririren.core.entity.security.NvcAuthority;
import com.pririren.core.entity.security.NvcRoleEntity;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface RoleResponseMapper {
    RoleResponseDto entityToResponseDto(NvcRoleEntity entity);
    
    default String authorityToString(NvcAuthority entity) {
        return entity != null ? entity.getCode() : null;
    }
}
