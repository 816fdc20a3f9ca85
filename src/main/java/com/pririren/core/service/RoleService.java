/*
 * Declares role operations: DTO lookup by int id, an unpaged set of all roles, paged search,
 * create, update and delete.
 */
package com.pririren.core.service;

import com.pririren.core.dto.request.RoleRequestDto;
import com.pririren.core.dto.request.search.RoleSearchDto;
import com.pririren.core.dto.response.RoleResponseDto;
import com.pririren.core.entity.security.NvcRoleEntity;

import java.util.Set;

import lombok.NonNull;

import org.springframework.data.domain.Page;

public interface RoleService extends BaseService<NvcRoleEntity, Integer> {
    RoleResponseDto getDtoById(int id);

    /**
     * The result is a Set, so the roles come back without an order and equal DTOs collapse into
     * one.
     */
    Set<RoleResponseDto> getAll();
    Page<RoleResponseDto> searchBy(@NonNull RoleSearchDto searchDto);

    RoleResponseDto createBy(@NonNull RoleRequestDto requestDto);

    RoleResponseDto updateBy(@NonNull RoleRequestDto requestDto, int id);

    /**
     * This overloads the inherited deleteById(Integer), and a primitive int argument selects this
     * one.
     */
    void deleteById(int id);
}
