/*
 * Converts organization entities into response DTOs in two shapes. entityToSimpleResponseDto fills
 * subCodes with the direct children's codes. entityToResponseDto fills subs by calling itself on
 * every child, so the nested DTOs mirror the entity tree down to its leaves. Both copy the same
 * scalar fields and take parentCode from the parent through a null-safe helper.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.OrganizationResponseDto;
import com.pririren.core.entity.NvcOrganization;

import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class OrganizationResponseMapperImpl implements OrganizationResponseMapper {

    @Override
    public OrganizationResponseDto entityToSimpleResponseDto(NvcOrganization entity) {
        if ( entity == null ) {
            return null;
        }

        OrganizationResponseDto organizationResponseDto = new OrganizationResponseDto();

        organizationResponseDto.setParentCode( entityParentCode( entity ) );
        organizationResponseDto.setSubCodes( NvcOrganizationSetToStringSet( entity.getSubs() ) );
        organizationResponseDto.setId( entity.getId() );
        organizationResponseDto.setCode( entity.getCode() );
        organizationResponseDto.setName( entity.getName() );
        organizationResponseDto.setWebsite( entity.getWebsite() );
        organizationResponseDto.setAddress( entity.getAddress() );
        organizationResponseDto.setType( entity.getType() );
        organizationResponseDto.setLevel( entity.getLevel() );
        organizationResponseDto.setFax( entity.getFax() );
        organizationResponseDto.setPhone( entity.getPhone() );
        organizationResponseDto.setEmail( entity.getEmail() );

        return organizationResponseDto;
    }

    @Override
    public OrganizationResponseDto entityToResponseDto(NvcOrganization entity) {
        if ( entity == null ) {
            return null;
        }

        OrganizationResponseDto organizationResponseDto = new OrganizationResponseDto();

        organizationResponseDto.setParentCode( entityParentCode( entity ) );
        organizationResponseDto.setSubs( NvcOrganizationSetToOrganizationResponseDtoSet( entity.getSubs() ) );
        organizationResponseDto.setId( entity.getId() );
        organizationResponseDto.setCode( entity.getCode() );
        organizationResponseDto.setName( entity.getName() );
        organizationResponseDto.setWebsite( entity.getWebsite() );
        organizationResponseDto.setAddress( entity.getAddress() );
        organizationResponseDto.setType( entity.getType() );
        organizationResponseDto.setLevel( entity.getLevel() );
        organizationResponseDto.setFax( entity.getFax() );
        organizationResponseDto.setPhone( entity.getPhone() );
        organizationResponseDto.setEmail( entity.getEmail() );

        return organizationResponseDto;
    }

    /**
     * Returns null for a root organization with no parent, or for a parent that has no code.
     */
    private String entityParentCode(NvcOrganization nvcOrganization) {
        if ( nvcOrganization == null ) {
            return null;
        }
        NvcOrganization parent = nvcOrganization.getParent();
        if ( parent == null ) {
            return null;
        }
        String code = parent.getCode();
        if ( code == null ) {
            return null;
        }
        return code;
    }

    protected Set<String> NvcOrganizationSetToStringSet(Set<NvcOrganization> set) {
        if ( set == null ) {
            return null;
        }

        // Uses organizationToCode, so a null child adds a null entry, and children sharing a code
        // appear once: two subs both coded A yield {A}. For 5 children the capacity is 5/.75 =
        // 6.67, cast to 6, plus 1 = 7, then raised to 16.
        Set<String> set1 = new LinkedHashSet<String>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        for ( NvcOrganization nvcOrganization : set ) {
            set1.add( organizationToCode( nvcOrganization ) );
        }

        return set1;
    }

    protected Set<OrganizationResponseDto> NvcOrganizationSetToOrganizationResponseDtoSet(Set<NvcOrganization> set) {
        if ( set == null ) {
            return null;
        }

        // Mapped children keep the iteration order of the entity's subs set.
        Set<OrganizationResponseDto> set1 = new LinkedHashSet<OrganizationResponseDto>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        for ( NvcOrganization nvcOrganization : set ) {
            set1.add( entityToResponseDto( nvcOrganization ) );
        }

        return set1;
    }
}
