/*
 * Exposes create, read, paged search, update and delete for category attributes, turning request
 * DTOs into entities and saved entities back into response DTOs through the mapper, with each
 * result wrapped in an NvcResponse. Create and update share setValue for copying fields and
 * validCode for the duplicate-code check. That check runs before anything is saved, so a rejected
 * code leaves the store untouched. Both collaborators arrive through the constructor and are never
 * reassigned.
 */
package com.pririren.core.service.impl;

import com.pririren.core.dto.request.CSimpleCategoryAttributeRequestDto;
import com.pririren.core.dto.request.search.CSimpleCategoryAttributeSearchDto;
import com.pririren.core.dto.response.CSimpleCategoryAttributeResponseDto;
import com.pririren.core.entity.CSimpleCategoryAttribute;
import com.pririren.core.exception.NvcEntityNotFoundException;
import com.pririren.core.exception.NvcRuntimeException;
import com.pririren.core.repository.CSimpleCategoryAttributeRepository;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.service.CSimpleCategoryAttributeService;
import com.pririren.core.service.mapper.CSimpleCategoryAttributeMapper;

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

@Service
public class CSimpleCategoryAttributeServiceImpl extends BaseServiceImpl<CSimpleCategoryAttribute, UUID> implements CSimpleCategoryAttributeService {
    /**
     * Passes null as the id to the duplicate check because no record exists yet; the entity
     * returned by save, not the one built here, is what gets mapped back.
     */
    @Override
    public NvcResponse<CSimpleCategoryAttributeResponseDto> createBy(@NonNull CSimpleCategoryAttributeRequestDto dto) {
        validCode(dto.getCode(), null);
        CSimpleCategoryAttribute entity = new CSimpleCategoryAttribute();
        setValue(entity, dto);
        entity = categoryAttributeRepository.save(entity);
        return NvcResponse.build(categoryAttributeMapper.entityToResponse(entity));
    }

    /**
     * A missing id throws NvcEntityNotFoundException rather than returning an error response,
     * unlike deleteBy.
     */
    @Override
    public NvcResponse<CSimpleCategoryAttributeResponseDto> getDtoById(@NotNull UUID id) {
        CSimpleCategoryAttribute entity = categoryAttributeRepository.findById(id)
                .orElseThrow(() -> new NvcEntityNotFoundException("errors.not_found"));
        return NvcResponse.build(categoryAttributeMapper.entityToResponse(entity));
    }

    @Override
    public NvcResponse<Page<CSimpleCategoryAttributeResponseDto>> searchBy(@NonNull CSimpleCategoryAttributeSearchDto searchDto) {
        // The search DTO's page index is one-based while PageRequest is zero-based, so pageIndex 1
        // becomes page 0 and pageIndex 3 becomes page 2; a pageIndex of 0 gives -1, which
        // PageRequest.of rejects.
        Pageable pageable = PageRequest.of(searchDto.getPageIndex() - 1, searchDto.getPageSize());
        Page<CSimpleCategoryAttribute> categoryAttributes = categoryAttributeRepository.search(searchDto, pageable);
        long count = categoryAttributes.getTotalElements();
        // Only the current page's entities are mapped, and the new PageImpl reuses the
        // repository's total so the page count is unchanged.
        List<CSimpleCategoryAttributeResponseDto> response = categoryAttributes.getContent().stream().map(categoryAttributeMapper::entityToResponse).collect(Collectors.toList());
        return NvcResponse.build(new PageImpl<>(response, pageable, count));
    }

    /**
     * Loads first so an unknown id fails before validation; the duplicate check then receives the
     * record's own id, where create passes null.
     */
    @Override
    public NvcResponse<CSimpleCategoryAttributeResponseDto> updateBy(@NotNull UUID id, @NonNull CSimpleCategoryAttributeRequestDto dto) {
        CSimpleCategoryAttribute entity = categoryAttributeRepository.findById(id)
                .orElseThrow(() -> new NvcEntityNotFoundException("errors.not_found"));
        validCode(dto.getCode(), id);
        setValue(entity, dto);
        entity = categoryAttributeRepository.save(entity);
        return NvcResponse.build(categoryAttributeMapper.entityToResponse(entity));
    }

    /**
     * An unknown id yields a BAD_REQUEST response carrying errors.not_found instead of an
     * exception.
     */
    @Override
    public NvcResponse<Boolean> deleteBy(@NotNull UUID id) {
        if (categoryAttributeRepository.existsById(id)) {
            categoryAttributeRepository.deleteById(id);
            return NvcResponse.build(true);
        }
        return NvcResponse.build(HttpStatus.BAD_REQUEST.value(), "errors.not_found");
    }

    /**
     * Overwrites all four fields with whatever the DTO carries, null included, so an update
     * replaces values rather than merging them.
     */
    private void setValue(CSimpleCategoryAttribute entity, CSimpleCategoryAttributeRequestDto dto) {
        entity.setCode(dto.getCode());
        entity.setName(dto.getName());
        entity.setDescription(dto.getDescription());
        entity.setType(dto.getType());
    }

    /**
     * Rejects with error code 400001 whenever the repository reports the code as taken for the id
     * passed in.
     */
    private void validCode(String code, UUID id) {
        if (categoryAttributeRepository.isDuplicateByCode(code, id))
            throw new NvcRuntimeException(400001, "errors.code_is_duplicate");
    }

    private final CSimpleCategoryAttributeRepository categoryAttributeRepository;
    private final CSimpleCategoryAttributeMapper categoryAttributeMapper;

    public CSimpleCategoryAttributeServiceImpl(final CSimpleCategoryAttributeRepository categoryAttributeRepository, final CSimpleCategoryAttributeMapper categoryAttributeMapper) {
        this.categoryAttributeRepository = categoryAttributeRepository;
        this.categoryAttributeMapper = categoryAttributeMapper;
    }
}
