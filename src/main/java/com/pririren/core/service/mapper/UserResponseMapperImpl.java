/*
 * Copies a user's audit fields, identity, contact details, account flags and login counters onto a
 * new DTO. Roles become names and authorities become codes through the interface's helpers.
 * Departments are the only relation carried over as entities: they are copied into a new set that
 * holds the same Department objects.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.UserResponseDto;
import com.pririren.core.entity.Department;
import com.pririren.core.entity.security.NvcAuthority;
import com.pririren.core.entity.security.NvcRoleEntity;
import com.pririren.core.entity.security.NvcUserEntity;

import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class UserResponseMapperImpl implements UserResponseMapper {

    @Override
    public UserResponseDto entityToResponseDto(NvcUserEntity entity) {
        if ( entity == null ) {
            return null;
        }

        UserResponseDto userResponseDto = new UserResponseDto();

        userResponseDto.setCreateDate( entity.getCreateDate() );
        userResponseDto.setCreatedBy( entity.getCreatedBy() );
        userResponseDto.setModifyDate( entity.getModifyDate() );
        userResponseDto.setModifiedBy( entity.getModifiedBy() );
        userResponseDto.setId( entity.getId() );
        userResponseDto.setGender( entity.getGender() );
        userResponseDto.setUsername( entity.getUsername() );
        userResponseDto.setAccountNonExpired( entity.getAccountNonExpired() );
        userResponseDto.setAccountNonLocked( entity.getAccountNonLocked() );
        userResponseDto.setActive( entity.getActive() );
        userResponseDto.setCredentialsNonExpired( entity.getCredentialsNonExpired() );
        userResponseDto.setEmail( entity.getEmail() );
        userResponseDto.setPhone( entity.getPhone() );
        userResponseDto.setJustCreated( entity.getJustCreated() );
        userResponseDto.setLastLoginFailures( entity.getLastLoginFailures() );
        userResponseDto.setLastLoginTime( entity.getLastLoginTime() );
        userResponseDto.setTotalLoginFailures( entity.getTotalLoginFailures() );
        userResponseDto.setOrgId( entity.getOrgId() );
        userResponseDto.setRoles( NvcRoleEntitySetToStringSet( entity.getRoles() ) );
        // The set is copied, so adding to or removing from the DTO's set does not touch the
        // entity's collection, but the elements remain the same instances. A null set leaves
        // departments unset rather than empty.
        Set<Department> set = entity.getDepartments();
        if ( set != null ) {
            userResponseDto.setDepartments( new LinkedHashSet<Department>( set ) );
        }
        userResponseDto.setAuthorities( NvcAuthoritySetToStringSet( entity.getAuthorities() ) );

        return userResponseDto;
    }

    protected Set<String> NvcRoleEntitySetToStringSet(Set<NvcRoleEntity> set) {
        if ( set == null ) {
            return null;
        }

        // Roles with the same name merge into one string, so two roles both named ADMIN give a
        // one-element set, and a null role adds null. With 20 roles the capacity is 20/.75 =
        // 26.67, cast to 26, plus 1 = 27.
        Set<String> set1 = new LinkedHashSet<String>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        for ( NvcRoleEntity nvcRoleEntity : set ) {
            set1.add( roleToString( nvcRoleEntity ) );
        }

        return set1;
    }

    protected Set<String> NvcAuthoritySetToStringSet(Set<NvcAuthority> set) {
        if ( set == null ) {
            return null;
        }

        // The same sizing and ordering rules as the role set apply, with entries keyed by
        // authority code.
        Set<String> set1 = new LinkedHashSet<String>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        for ( NvcAuthority nvcAuthority : set ) {
            set1.add( authorityToString( nvcAuthority ) );
        }

        return set1;
    }
}
