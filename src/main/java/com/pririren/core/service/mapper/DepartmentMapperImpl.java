/*
 * Implements the department mapping by copying each field one to one onto a new DTO: audit fields,
 * id, name, code, short name, parent and organization ids, type, level, display order and line
 * path.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.DepartmentResponseDto;
import com.pririren.core.entity.Department;

import org.springframework.stereotype.Component;

@Component
public class DepartmentMapperImpl implements DepartmentMapper {

    @Override
    public DepartmentResponseDto entityToResponse(Department entity) {
        if ( entity == null ) {
            return null;
        }

        DepartmentResponseDto departmentResponseDto = new DepartmentResponseDto();

        departmentResponseDto.setCreateDate( entity.getCreateDate() );
        departmentResponseDto.setCreatedBy( entity.getCreatedBy() );
        departmentResponseDto.setModifyDate( entity.getModifyDate() );
        departmentResponseDto.setModifiedBy( entity.getModifiedBy() );
        departmentResponseDto.setId( entity.getId() );
        departmentResponseDto.setName( entity.getName() );
        departmentResponseDto.setCode( entity.getCode() );
        departmentResponseDto.setShortName( entity.getShortName() );
        departmentResponseDto.setParentId( entity.getParentId() );
        departmentResponseDto.setOrganizationId( entity.getOrganizationId() );
        departmentResponseDto.setType( entity.getType() );
        departmentResponseDto.setLevel( entity.getLevel() );
        departmentResponseDto.setDisplayOrder( entity.getDisplayOrder() );
        departmentResponseDto.setLinePath( entity.getLinePath() );

        return departmentResponseDto;
    }
}
