/*
 * Copies the audit fields, id, code and name between NvcAuthority and AuthorityResponseDto in both
 * directions, returning null for null input.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.AuthorityResponseDto;
import com.pririren.core.entity.security.NvcAuthority;

import org.springframework.stereotype.Component;

@Component
public class AuthorityResponseMapperImpl implements AuthorityResponseMapper {

    @Override
    public AuthorityResponseDto entityToResponseDto(NvcAuthority nvcAuthority) {
        // A null entity maps to null rather than to an empty DTO, so callers must handle a null
        // result.
        if ( nvcAuthority == null ) {
            return null;
        }

        AuthorityResponseDto authorityResponseDto = new AuthorityResponseDto();

        // Only these seven properties are carried over; any other property of the entity stays out
        // of the response.
        authorityResponseDto.setCreateDate( nvcAuthority.getCreateDate() );
        authorityResponseDto.setCreatedBy( nvcAuthority.getCreatedBy() );
        authorityResponseDto.setModifyDate( nvcAuthority.getModifyDate() );
        authorityResponseDto.setModifiedBy( nvcAuthority.getModifiedBy() );
        authorityResponseDto.setId( nvcAuthority.getId() );
        authorityResponseDto.setCode( nvcAuthority.getCode() );
        authorityResponseDto.setName( nvcAuthority.getName() );

        return authorityResponseDto;
    }

    @Override
    public NvcAuthority responseDtoToEntity(AuthorityResponseDto authorityResponseDto) {
        if ( authorityResponseDto == null ) {
            return null;
        }

        // Builds a fresh NvcAuthority from the DTO, id included; properties absent from
        // AuthorityResponseDto keep the entity's constructor defaults.
        NvcAuthority nvcAuthority = new NvcAuthority();

        nvcAuthority.setCreateDate( authorityResponseDto.getCreateDate() );
        nvcAuthority.setCreatedBy( authorityResponseDto.getCreatedBy() );
        nvcAuthority.setModifiedBy( authorityResponseDto.getModifiedBy() );
        nvcAuthority.setModifyDate( authorityResponseDto.getModifyDate() );
        nvcAuthority.setId( authorityResponseDto.getId() );
        nvcAuthority.setCode( authorityResponseDto.getCode() );
        nvcAuthority.setName( authorityResponseDto.getName() );

        return nvcAuthority;
    }
}
