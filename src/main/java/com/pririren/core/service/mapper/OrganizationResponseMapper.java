/*
 * Declares two ways to turn an organization entity into a response DTO, and both take the parent's
 * code as parentCode. The simple form lists the children only by their codes through
 * organizationToCode and leaves subs unset. The full form maps each child through itself, building
 * nested DTOs for the whole subtree, and leaves subCodes unset.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.OrganizationResponseDto;
import com.pririren.core.entity.NvcOrganization;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;

@Mapper(componentModel = "spring")
public interface OrganizationResponseMapper {
    
    @Mappings(value = {
            @Mapping(target = "parentCode", source = "parent.code"),
            @Mapping(target = "subCodes", source = "subs", qualifiedByName = "organizationToCode"),
            @Mapping(target = "subs", ignore = true),
    })
    OrganizationResponseDto entityToSimpleResponseDto(NvcOrganization entity);
    
    @Named("entityToResponseDto")
    @Mappings(value = {
            @Mapping(target = "parentCode", source = "parent.code"),
            @Mapping(target = "subs", source = "subs", qualifiedByName = "entityToResponseDto"),
            @Mapping(target = "subCodes", ignore = true)
    })
    OrganizationResponseDto entityToResponseDto(NvcOrganization entity);
    
    @Named("organizationToCode")
    default String organizationToCode(NvcOrganization entity) {
        return entity != null ? entity.getCode() : null;
    }
    
}
