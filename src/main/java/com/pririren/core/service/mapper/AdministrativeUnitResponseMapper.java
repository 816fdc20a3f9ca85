package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.AdministrativeUnitResponseDto;
import com.pririren.core.entity.AdministrativeUnit;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;

/**
 * An abstract mapper interface provide mapping between {@link AdministrativeUnit}
 * and {@link AdministrativeUnitResponseDto}.
 */
@Mapper(componentModel = "spring")
public interface AdministrativeUnitResponseMapper {

    /**
     * Map an entity {@link AdministrativeUnit} to a simple response {@link AdministrativeUnitResponseDto}
     */
    @Mappings({
            // The simple form lists only the codes of direct children, so the result stays one
            // level deep and subs is ignored.
            @Mapping(target = "parentCode", source = "parent.code"),
            @Mapping(target = "subCodes", source = "subs", qualifiedByName = "administrativeUnitToCode"),
            @Mapping(target = "subs", ignore = true)
    })
    AdministrativeUnitResponseDto entityToSimpleResponseDto(AdministrativeUnit administrativeUnit);

    /**
     * Map an entity {@link AdministrativeUnit} to a normal response {@link AdministrativeUnitResponseDto}
     */
    @Named("entityToResponseDto")
    @Mappings({
            // The full form maps each child with this same method, so it walks every descendant;
            // the subs links must form a tree or it never ends.
            @Mapping(target = "parentCode", source = "parent.code"),
            @Mapping(target = "subs", source = "subs", qualifiedByName = "entityToResponseDto"),
            @Mapping(target = "subCodes", ignore = true)
    })
    AdministrativeUnitResponseDto entityToResponseDto(AdministrativeUnit administrativeUnit);


    /**
     * Picked by name for each child in the simple form; a null child gives a null code instead of
     * failing.
     */
    @Named("administrativeUnitToCode")
    default String administrativeUnitToCode(AdministrativeUnit administrativeUnit) {
        return administrativeUnit != null ? administrativeUnit.getCode() : null;
    }
}
