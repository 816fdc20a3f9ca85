/*
 * Declares DTO-level lookup, paged search, create, update and delete for authorities. BaseService
 * keys them by Integer, while the methods declared here take a primitive int.
 */
package com.pririren.core.service;

import com.pririren.core.dto.request.AuthorityRequestDto;
import com.pririren.core.dto.request.search.AuthoritySearchDto;
import com.pririren.core.dto.response.AuthorityResponseDto;
import com.pririren.core.entity.security.NvcAuthority;

import lombok.NonNull;

import org.springframework.data.domain.Page;

public interface AuthorityService extends BaseService<NvcAuthority, Integer> {
    AuthorityResponseDto getDtoById(int id);

    Page<AuthorityResponseDto> searchBy(@NonNull AuthoritySearchDto searchDto);

    AuthorityResponseDto createBy(@NonNull AuthorityRequestDto requestDto);

    AuthorityResponseDto updateBy(@NonNull AuthorityRequestDto requestDto, int id);

    /**
     * This overloads the inherited deleteById(Integer): a primitive int argument binds here, and a
     * boxed Integer binds to the inherited method.
     */
    void deleteById(int id);
}
