/*
 * Manages a tree of categories, each optionally pointing to a parent and holding a slash-separated
 * path built from its ancestors' codes and its own, together with a set of attribute values.
 * Create and update first run validDto, which checks the code and every attribute value. Then
 * setValue resolves the parent, computes the path and rebuilds the attribute values before the
 * save. After an update, setChildrenPath walks the saved category's descendants and rewrites their
 * paths. Categories flagged as system can be read and searched, but update and delete reject them.
 */
package com.pririren.core.service.impl;

import com.pririren.core.dto.request.CSimpleCategoryAttributeValueRequestDto;
import com.pririren.core.dto.request.CSimpleCategoryRequestDto;
import com.pririren.core.dto.request.search.CSimpleCategorySearchDto;
import com.pririren.core.dto.response.CSimpleCategoryResponseDto;
import com.pririren.core.entity.CSimpleCategory;
import com.pririren.core.entity.CSimpleCategoryAttributeValue;
import com.pririren.core.exception.NvcEntityNotFoundException;
import com.pririren.core.exception.NvcRuntimeException;
import com.pririren.core.repository.CSimpleCategoryAttributeRepository;
import com.pririren.core.repository.CSimpleCategoryAttributeValueRepository;
import com.pririren.core.repository.CSimpleCategoryRepository;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.service.CSimpleCategoryService;
import com.pririren.core.service.mapper.CSimpleCategoryMapper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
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
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Service
public class CSimpleCategoryServiceImpl extends BaseServiceImpl<CSimpleCategory, UUID> implements CSimpleCategoryService {
    /**
     * Validation runs with no id and isUpdate false, so attribute value ids in the request are not
     * checked; setAttributeValue also ignores them when id is null and builds fresh value objects.
     */
    @Override
    public NvcResponse<CSimpleCategoryResponseDto> createBy(@NonNull CSimpleCategoryRequestDto dto) {
        validDto(dto, null, false);
        CSimpleCategory entity = new CSimpleCategory();
        setValue(entity, dto, null);
        entity = categoryRepository.save(entity);
        return NvcResponse.build(categoryMapper.entityToResponse(entity));
    }

    @Override
    public NvcResponse<CSimpleCategoryResponseDto> getDtoById(@NotNull UUID id) {
        CSimpleCategory entity = categoryRepository.findById(id)
                .orElseThrow(() -> new NvcEntityNotFoundException("errors.not_found"));
        return NvcResponse.build(categoryMapper.entityToResponse(entity));
    }

    @Override
    public NvcResponse<Page<CSimpleCategoryResponseDto>> searchBy(@NonNull CSimpleCategorySearchDto searchDto) {
        // pageIndex is one-based, so pageIndex 1 becomes page 0 for PageRequest and pageIndex 0
        // would become an invalid -1.
        Pageable pageable = PageRequest.of(searchDto.getPageIndex() - 1, searchDto.getPageSize());
        Page<CSimpleCategory> categories = categoryRepository.search(searchDto, pageable);
        long count = categories.getTotalElements();
        List<CSimpleCategoryResponseDto> response = categories.getContent().stream()
                .map(categoryMapper::entityToResponse).collect(Collectors.toList());
        return NvcResponse.build(new PageImpl<>(response, pageable, count));
    }

    /**
     * Order matters here: the lookup and the system flag come before validation, the category is
     * saved before its descendants are touched, and setChildrenPath reads the saved path so that
     * children are rebuilt from the new value.
     */
    @Override
    public NvcResponse<CSimpleCategoryResponseDto> updateBy(@NotNull UUID id, @NonNull CSimpleCategoryRequestDto dto) {
        CSimpleCategory entity = categoryRepository.findById(id)
                .orElseThrow(() -> new NvcEntityNotFoundException("errors.not_found"));
        if (entity.getIsSystem())
            throw new NvcRuntimeException(400001, "errors.system_category_cannot_be_updated");
        validDto(dto, id, true);
        setValue(entity, dto, id);
        entity = categoryRepository.save(entity);
        setChildrenPath(entity, id);
        return NvcResponse.build(categoryMapper.entityToResponse(entity));
    }

    // The paths of the descendants start with the path of their parent
    private void setChildrenPath(CSimpleCategory parent, UUID id) {
        // Each child is fetched by parent id and saved, and the saved child then becomes the
        // parent for the next level. Example: changing the code of a category at a/b to x gives
        // a/x, its child c becomes a/x/c and its grandchild d becomes a/x/c/d. The updated
        // category's id is passed down unchanged, and any descendant carrying that id is skipped,
        // which stops the walk from coming back round to it.
        for (CSimpleCategory child : categoryRepository.getByParentId(parent.getId())) {
            if (!child.getId().equals(id)) {
                child.setPath(parent.getPath() + "/" + child.getCode());
                setChildrenPath(categoryRepository.save(child), id);
            }
        }
    }

    @Override
    public NvcResponse<Boolean> deleteBy(@NotNull UUID id) {
        // The system flag is checked right after the lookup, so an unknown id throws not found,
        // and a system category throws 400001 before any deletion.
        CSimpleCategory entity = categoryRepository.findById(id)
                .orElseThrow(() -> new NvcEntityNotFoundException("errors.not_found"));
        if (entity.getIsSystem())
            throw new NvcRuntimeException(400001, "errors.system_category_cannot_be_deleted");
        if (categoryRepository.existsById(id)) {
                categoryRepository.deleteById(id);
            return NvcResponse.build(true);
        }
        return NvcResponse.build(HttpStatus.BAD_REQUEST.value(), "errors.not_found");
    }

    /**
     * The path is built from dto.getCode() before the code is copied onto the entity; the
     * attribute values come last and receive the update id, or null on create.
     */
    private void setValue(CSimpleCategory entity, CSimpleCategoryRequestDto dto, UUID id) {
        setParentAndPath(entity, dto);
        entity.setUuidKey(dto.getUuidKey());
        entity.setCode(dto.getCode());
        entity.setName(dto.getName());
        entity.setDescription(dto.getDescription());
        entity.setType(dto.getType());
        entity.setDescription(dto.getDescription());
        setAttributeValue(entity, dto, id);
    }

    private void setParentAndPath(CSimpleCategory entity, CSimpleCategoryRequestDto dto) {
        var parentId = dto.getParentId();
        // Example: a parent at path a/b and a DTO code c give a/b/c, while with no parent the path
        // is just the code, so a root with code a has path a. A parent id that does not exist
        // throws errors.category_parent_not_found.
        if (parentId != null) {
            var parent = categoryRepository.findById(parentId)
                    .orElseThrow(() -> new NvcEntityNotFoundException("errors.category_parent_not_found"));
            entity.setParentId(parentId);
            String parentPath = parent.getPath();
            entity.setPath(parentPath + "/" +dto.getCode());
        } else {
            entity.setPath(dto.getCode());
        }
    }

    private void setAttributeValue(CSimpleCategory entity, CSimpleCategoryRequestDto dto, UUID id) {
        Set<CSimpleCategoryAttributeValue> attributeValues = new HashSet<>();
        // An empty or absent list means the category ends up with no attribute values: create gets
        // a new empty set, and update empties its current collection.
        if (CollectionUtils.isEmpty(dto.getAttributeValues())) {
            if (id == null)
                entity.setAttributeValues(attributeValues);
            else
                entity.getAttributeValues().clear();
        } else {
            for (CSimpleCategoryAttributeValueRequestDto attributeValueDto : dto.getAttributeValues()) {
                // Each DTO entry yields a new value object unless, on update, it carries an id;
                // then a reference to the stored row is reused, and its category, attribute and
                // value are written onto that row.
                CSimpleCategoryAttributeValue attributeValue = new CSimpleCategoryAttributeValue();
                // On update, an attribute value with an id refers to an existing row
                if (!ObjectUtils.isEmpty(id) && !ObjectUtils.isEmpty(attributeValueDto.getId())) {
                    attributeValue = categoryAttributeValueRepository.getReferenceById(attributeValueDto.getId());
                }
                attributeValue.setCategory(entity);
                var attributeId = attributeValueDto.getCategoryAttributeId();
                // An empty attribute id would leave the link unset or unchanged, but
                // validAttributeValues has already rejected empty ids before this runs.
                if (!ObjectUtils.isEmpty(attributeId)) {
                    attributeValue.setCategoryAttribute(categoryAttributeRepository.getReferenceById(attributeId));
                }
                attributeValue.setValue(attributeValueDto.getValue());
                attributeValues.add(attributeValue);
            }
            // On update, the existing collection is emptied and refilled in place rather than
            // replaced, so any stored value whose id was not sent drops out of the category's set.
            if (ObjectUtils.isEmpty(id)) {
                entity.setAttributeValues(attributeValues);
            } else {
                entity.getAttributeValues().clear();
                entity.getAttributeValues().addAll(attributeValues);
            }
        }
    }

    private void validDto(CSimpleCategoryRequestDto dto, UUID id, boolean isUpdate) {
        // Code uniqueness is checked before the attribute values, so a duplicate code is the error
        // reported when both are wrong.
        validCode(dto.getCode(), id, dto.getType());
        validAttributeValues(dto, id, isUpdate);
    }

    private void validCode(String code, UUID id, int type) {
        // The type goes to the repository along with the code and the id; create passes null as
        // the id.
        if (categoryRepository.isDuplicateByCode(code, id, type))
            throw new NvcRuntimeException(400001, "errors.code_is_duplicate");
    }

    private void validAttributeValues(CSimpleCategoryRequestDto dto, UUID categoryId, boolean isUpdate) {
        Set<CSimpleCategoryAttributeValueRequestDto> attributeValuesDto = dto.getAttributeValues();
        // Each entry must pass, in set iteration order: on update an id belonging to this
        // category, then a non-empty attribute id, an existing attribute, and the same type as the
        // category. The first failure throws and stops the loop.
        if (!CollectionUtils.isEmpty(attributeValuesDto)) {
            for (CSimpleCategoryAttributeValueRequestDto attributeValueDto : attributeValuesDto) {
                if (isUpdate)
                    validAttributeValueId(attributeValueDto.getId(), categoryId);
                var attributeDtoId = attributeValueDto.getCategoryAttributeId();
                if (ObjectUtils.isEmpty(attributeDtoId))
                    throw new NvcRuntimeException(400001, "errors.null_category_attribute_id");
                var attribute = categoryAttributeRepository.findById(attributeDtoId)
                        .orElseThrow(() -> new NvcEntityNotFoundException("errors.category_attribute_not_found"));
                validType(dto.getType(), attribute.getType());
            }
        }
    }

    // An attribute value with an id must be one of this category's
    private void validAttributeValueId(UUID id, UUID categoryId) {
        // An empty id passes this check, since setAttributeValue treats such an entry as a new
        // value.
        if (!ObjectUtils.isEmpty(id) && !categoryAttributeValueRepository.existsByIdAndCategoryId(id, categoryId)) {
            throw new NvcEntityNotFoundException("errors.category_attribute_value_not_found");
        }
    }

    private void validType(int categoryType, int categoryAttributeType) {
        // Plain int comparison: category type 2 with attribute type 2 passes, while category type
        // 2 with attribute type 3 throws 400001.
        if (categoryType != categoryAttributeType)
            throw new NvcRuntimeException(400001,
                    "errors.category_and_category_attribute_must_have_the_same_type_value");
    }

    private final CSimpleCategoryRepository categoryRepository;
    private final CSimpleCategoryAttributeRepository categoryAttributeRepository;
    private final CSimpleCategoryAttributeValueRepository categoryAttributeValueRepository;
    private final CSimpleCategoryMapper categoryMapper;

    public CSimpleCategoryServiceImpl(
            final CSimpleCategoryRepository categoryRepository,
            final CSimpleCategoryAttributeRepository categoryAttributeRepository,
            final CSimpleCategoryAttributeValueRepository categoryAttributeValueRepository,
            final CSimpleCategoryMapper categoryMapper) {
        this.categoryRepository = categoryRepository;
        this.categoryAttributeRepository = categoryAttributeRepository;
        this.categoryAttributeValueRepository = categoryAttributeValueRepository;
        this.categoryMapper = categoryMapper;
    }
}
