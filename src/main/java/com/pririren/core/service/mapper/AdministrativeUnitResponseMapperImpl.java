/*
 * Turns AdministrativeUnit entities into AdministrativeUnitResponseDto in two shapes. The simple
 * form copies the unit's own fields and lists its children only by code. The full form converts
 * each child again through entityToResponseDto, so the result mirrors the whole subs tree below
 * the unit. Both forms get the parent's code through the same null-checked lookup, and both return
 * null for a null unit.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.AdministrativeUnitResponseDto;
import com.pririren.core.entity.AdministrativeUnit;

import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class AdministrativeUnitResponseMapperImpl implements AdministrativeUnitResponseMapper {

    @Override
    public AdministrativeUnitResponseDto entityToSimpleResponseDto(AdministrativeUnit administrativeUnit) {
        if ( administrativeUnit == null ) {
            return null;
        }

        AdministrativeUnitResponseDto administrativeUnitResponseDto = new AdministrativeUnitResponseDto();

        administrativeUnitResponseDto.setParentCode( administrativeUnitParentCode( administrativeUnit ) );
        // Children become a set of codes here; subs stays unset, so callers of the simple form see
        // no nested DTOs.
        administrativeUnitResponseDto.setSubCodes( administrativeUnitSetToStringSet( administrativeUnit.getSubs() ) );
        administrativeUnitResponseDto.setId( administrativeUnit.getId() );
        administrativeUnitResponseDto.setName( administrativeUnit.getName() );
        administrativeUnitResponseDto.setCode( administrativeUnit.getCode() );
        administrativeUnitResponseDto.setLevel( administrativeUnit.getLevel() );
        administrativeUnitResponseDto.setLinePath( administrativeUnit.getLinePath() );

        return administrativeUnitResponseDto;
    }

    @Override
    public AdministrativeUnitResponseDto entityToResponseDto(AdministrativeUnit administrativeUnit) {
        if ( administrativeUnit == null ) {
            return null;
        }

        AdministrativeUnitResponseDto administrativeUnitResponseDto = new AdministrativeUnitResponseDto();

        administrativeUnitResponseDto.setParentCode( administrativeUnitParentCode( administrativeUnit ) );
        // Each child is mapped by this same method, so recursion goes as deep as the subs tree;
        // subCodes stays unset in this form.
        administrativeUnitResponseDto.setSubs( administrativeUnitSetToAdministrativeUnitResponseDtoSet( administrativeUnit.getSubs() ) );
        administrativeUnitResponseDto.setId( administrativeUnit.getId() );
        administrativeUnitResponseDto.setName( administrativeUnit.getName() );
        administrativeUnitResponseDto.setCode( administrativeUnit.getCode() );
        administrativeUnitResponseDto.setLevel( administrativeUnit.getLevel() );
        administrativeUnitResponseDto.setLinePath( administrativeUnit.getLinePath() );

        return administrativeUnitResponseDto;
    }

    /**
     * Yields null when the unit, its parent or the parent's code is null, so a root unit gets a
     * null parentCode instead of a NullPointerException.
     */
    private String administrativeUnitParentCode(AdministrativeUnit administrativeUnit) {
        if ( administrativeUnit == null ) {
            return null;
        }
        AdministrativeUnit parent = administrativeUnit.getParent();
        if ( parent == null ) {
            return null;
        }
        String code = parent.getCode();
        if ( code == null ) {
            return null;
        }
        return code;
    }

    protected Set<String> administrativeUnitSetToStringSet(Set<AdministrativeUnit> set) {
        if ( set == null ) {
            return null;
        }

        // Sized so the set holds every element without rehashing at the 0.75 load factor: 30 units
        // give 30 / 0.75 + 1 = 41 slots, while 3 units give 5, which is raised to the floor of 16.
        Set<String> set1 = new LinkedHashSet<String>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        for ( AdministrativeUnit administrativeUnit : set ) {
            // Units sharing a code, or several units with a null code, collapse into one entry;
            // iteration order follows the source set.
            set1.add( administrativeUnitToCode( administrativeUnit ) );
        }

        return set1;
    }

    protected Set<AdministrativeUnitResponseDto> administrativeUnitSetToAdministrativeUnitResponseDtoSet(Set<AdministrativeUnit> set) {
        if ( set == null ) {
            return null;
        }

        Set<AdministrativeUnitResponseDto> set1 = new LinkedHashSet<AdministrativeUnitResponseDto>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        for ( AdministrativeUnit administrativeUnit : set ) {
            set1.add( entityToResponseDto( administrativeUnit ) );
        }

        return set1;
    }
}
