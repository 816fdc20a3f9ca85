/*
 * Copies a role's audit fields, id, org id, name and description onto a new DTO and replaces its
 * authority entities with their codes.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.RoleResponseDto;
import com.pririren.core.entity.security.NvcAuthority;
import com.pririren.core.entity.security.NvcRoleEntity;

import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class RoleResponseMapperImpl implements RoleResponseMapper {

    @Override
    public RoleResponseDto entityToResponseDto(NvcRoleEntity entity) {
        if ( entity == null ) {
            return null;
        }

        RoleResponseDto roleResponseDto = new RoleResponseDto();

        roleResponseDto.setCreateDate( entity.getCreateDate() );
        roleResponseDto.setCreatedBy( entity.getCreatedBy() );
        roleResponseDto.setModifyDate( entity.getModifyDate() );
        roleResponseDto.setModifiedBy( entity.getModifiedBy() );
        roleResponseDto.setId( entity.getId() );
        roleResponseDto.setOrgId( entity.getOrgId() );
        roleResponseDto.setName( entity.getName() );
        roleResponseDto.setDescription( entity.getDescription() );
        roleResponseDto.setAuthorities( NvcAuthoritySetToStringSet( entity.getAuthorities() ) );

        return roleResponseDto;
    }

    protected Set<String> NvcAuthoritySetToStringSet(Set<NvcAuthority> set) {
        if ( set == null ) {
            return null;
        }

        // Order follows the source set. Authorities sharing a code collapse into one string, and a
        // null authority adds null. Capacity is max(size/0.75 + 1, 16), so 12 authorities give 17.
        Set<String> set1 = new LinkedHashSet<String>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        for ( NvcAuthority nvcAuthority : set ) {
            set1.add( authorityToString( nvcAuthority ) );
        }

        return set1;
    }
}
