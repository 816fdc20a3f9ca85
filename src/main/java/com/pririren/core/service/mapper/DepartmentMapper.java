/*
 * Declares the mapping from a department entity to its response DTO, exposed as a Spring bean.
 */
package com.pririren.core.service.mapper;

import com.pririren.core.dto.response.DepartmentResponseDto;
import com.pririren.core.entity.Department;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface DepartmentMapper {
    DepartmentResponseDto entityToResponse(Department entity);
}
