/*
 * Manages the values that link a category to a category attribute, offering create, read, paged
 * search, update and delete, and returning mapped DTOs wrapped in NvcResponse. Before create or
 * update writes anything, validateDto loads both the referenced category and the attribute and
 * requires their types to match. setValue then attaches them as references and copies the value.
 * The value entities are mapped through the category mapper rather than a mapper of their own, and
 * all four collaborators arrive through the constructor.
 */
package com.pririren.core.service.impl;

import com.pririren.core.dto.request.CSimpleCategoryAttributeValueRequestDto;
import com.pririren.core.dto.request.search.CSimpleCategoryAttributeValueSearchDto;
import com.pririren.core.dto.response.CSimpleCategoryAttributeValueResponseDto;
import com.pririren.core.entity.CSimpleCategoryAttributeValue;
import com.pririren.core.exception.NvcEntityNotFoundException;
import com.pririren.core.exception.NvcRuntimeException;
import com.pririren.core.repository.CSimpleCategoryAttributeRepository;
import com.pririren.core.repository.CSimpleCategoryAttributeValueRepository;
import com.pririren.core.repository.CSimpleCategoryRepository;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.service.CSimpleCategoryAttributeValueService;
import com.pririren.core.service.mapper.CSimpleCategoryMapper;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import lombok.NonNull;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
public class CSimpleCategoryAttributeValueServiceImpl extends BaseServiceImpl<CSimpleCategoryAttributeValue, UUID> implements CSimpleCategoryAttributeValueService {
    /**
     * Validation runs before the new entity is built, so a missing category, a missing attribute
     * or a type mismatch throws and nothing is saved.
     */
    @Override
    public NvcResponse<CSimpleCategoryAttributeValueResponseDto> createBy(@NonNull CSimpleCategoryAttributeValueRequestDto dto) {
        validateDto(dto);
        CSimpleCategoryAttributeValue entity = new CSimpleCategoryAttributeValue();
        setValue(entity, dto);
        entity = categoryAttributeValueRepository.save(entity);
        return NvcResponse.build(simpleCategoryMapper.attributeValueEntityToResponseDto(entity));
    }

    /**
     * Unknown ids throw NvcEntityNotFoundException instead of producing an error response.
     */
    @Override
    public NvcResponse<CSimpleCategoryAttributeValueResponseDto> getDtoById(@NotNull UUID id) {
        CSimpleCategoryAttributeValue entity = categoryAttributeValueRepository.findById(id)
                .orElseThrow(() -> new NvcEntityNotFoundException("errors.not_found"));

        return NvcResponse.build(simpleCategoryMapper.attributeValueEntityToResponseDto(entity));
    }

    @Override
    public NvcResponse<Page<CSimpleCategoryAttributeValueResponseDto>> searchBy(@NonNull CSimpleCategoryAttributeValueSearchDto searchDto) {
        // Page numbers arrive one-based: pageIndex 2 with pageSize 10 asks the repository for
        // zero-based page 1, rows 10 to 19.
        Pageable pageable = PageRequest.of(searchDto.getPageIndex() - 1, searchDto.getPageSize());
        Page<CSimpleCategoryAttributeValue> attributeValues = categoryAttributeValueRepository.search(searchDto, pageable);
        long count = attributeValues.getTotalElements();
        // The mapped list is rewrapped with the repository's total so callers see the same page
        // count as the query produced.
        List<CSimpleCategoryAttributeValueResponseDto> response = attributeValues.getContent().stream()
                .map(simpleCategoryMapper::attributeValueEntityToResponseDto).collect(Collectors.toList());
        return NvcResponse.build(new PageImpl<>(response, pageable, count));
    }

    /**
     * The lookup comes before validation, so an unknown id is reported ahead of any problem in the
     * DTO; the DTO's category and attribute ids may point the value at a different pair than
     * before.
     */
    @Override
    public NvcResponse<CSimpleCategoryAttributeValueResponseDto> updateBy(@NotNull UUID id, @NonNull CSimpleCategoryAttributeValueRequestDto dto) {
        CSimpleCategoryAttributeValue entity = categoryAttributeValueRepository.findById(id)
                .orElseThrow(() -> new NvcEntityNotFoundException("errors.not_found"));

        validateDto(dto);
        setValue(entity, dto);
        entity = categoryAttributeValueRepository.save(entity);
        return NvcResponse.build(simpleCategoryMapper.attributeValueEntityToResponseDto(entity));
    }

    /**
     * Unlike getDtoById, a missing id is answered with a BAD_REQUEST response, not an exception.
     */
    @Override
    public NvcResponse<Boolean> deleteBy(@NotNull UUID id) {
        if (categoryAttributeValueRepository.existsById(id)) {
            categoryAttributeValueRepository.deleteById(id);
            return NvcResponse.build(true);
        }
        return NvcResponse.build(HttpStatus.BAD_REQUEST.value(), "errors.not_found");
    }

    private void setValue(CSimpleCategoryAttributeValue entity, CSimpleCategoryAttributeValueRequestDto dto) {
        var simpleCategoryId = dto.getCategoryId();
        var simpleCategoryAttributeId = dto.getCategoryAttributeId();
        // getReferenceById gives a JPA reference without reading the row, which suffices because
        // validateDto has just loaded both; an empty id leaves the entity's current link as it is.
        if (!ObjectUtils.isEmpty(simpleCategoryId)) {
            entity.setCategory(categoryRepository.getReferenceById(simpleCategoryId));
        }
        if (!ObjectUtils.isEmpty(simpleCategoryAttributeId)) {
            entity.setCategoryAttribute(categoryAttributeRepository.getReferenceById(simpleCategoryAttributeId));
        }
        // The value is copied exactly as given, null included.
        entity.setValue(dto.getValue());
    }

    private void validateDto(CSimpleCategoryAttributeValueRequestDto dto) {
        var categoryId = dto.getCategoryId();
        var categoryAttributeId = dto.getCategoryAttributeId();
        // Both lookups always happen, and the category is looked up first, so when both are
        // missing the category error is the one thrown.
        var category = categoryRepository.findById(categoryId).orElseThrow(
                () -> new NvcEntityNotFoundException("errors.category_not_found"));
        var attribute = categoryAttributeRepository.findById(categoryAttributeId).orElseThrow(
                () -> new NvcEntityNotFoundException("errors.category_attribute_not_found"));
        // Types are compared with equals: a category of type 1 and an attribute of type 2, for
        // example, are rejected with code 400001.
        if (!category.getType().equals(attribute.getType())) {
            throw new NvcRuntimeException(400001,
                    "errors.category_and_category_attribute_must_have_the_same_type_value");
        }
    }

    private final CSimpleCategoryMapper simpleCategoryMapper;
    private final CSimpleCategoryAttributeRepository categoryAttributeRepository;
    private final CSimpleCategoryRepository categoryRepository;
    private final CSimpleCategoryAttributeValueRepository categoryAttributeValueRepository;

    public CSimpleCategoryAttributeValueServiceImpl(
            final CSimpleCategoryMapper simpleCategoryMapper,
            final CSimpleCategoryAttributeRepository categoryAttributeRepository,
            final CSimpleCategoryRepository categoryRepository,
            final CSimpleCategoryAttributeValueRepository categoryAttributeValueRepository) {
        this.simpleCategoryMapper = simpleCategoryMapper;
        this.categoryAttributeRepository = categoryAttributeRepository;
        this.categoryRepository = categoryRepository;
        this.categoryAttributeValueRepository = categoryAttributeValueRepository;
    }
}
