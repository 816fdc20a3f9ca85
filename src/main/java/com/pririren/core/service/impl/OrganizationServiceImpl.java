/*
 * Manages organizations arranged as a tree through parent links. Reads go through
 * BaseServiceImpl.getById or OrganizationRepository and are mapped with
 * OrganizationResponseMapper. getByPage builds JPQL text from the filters that are set with
 * genWhereClauseGetPage, then binds values with setParametersGetPage on both the content query and
 * the count query. Those two helpers must test the same conditions, or a query ends up with an
 * unbound or unknown parameter. Writes check code uniqueness first, then setValue upper-cases the
 * code and derives the level from the parent. Delete is refused while the organization still has
 * children.
 */
package com.pririren.core.service.impl;

import com.pririren.core.dto.request.OrganizationRequestDto;
import com.pririren.core.dto.request.search.OrganizationSearchDto;
import com.pririren.core.dto.response.OrganizationResponseDto;
import com.pririren.core.entity.NvcOrganization;
import com.pririren.core.exception.NvcRuntimeException;
import com.pririren.core.repository.OrganizationRepository;
import com.pririren.core.service.OrganizationService;
import com.pririren.core.service.mapper.OrganizationResponseMapper;
import com.pririren.core.utils.PageUtils;
import com.pririren.core.utils.StringUtils;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.persistence.Query;

import lombok.NonNull;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.lang.Nullable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OrganizationServiceImpl extends BaseServiceImpl<NvcOrganization, UUID> implements OrganizationService {
    private final OrganizationRepository organizationRepo;
    private final OrganizationResponseMapper organizationMapper;

    @Override
    @Transactional(readOnly = true)
    public OrganizationResponseDto getDtoById(@NonNull UUID id) {
        NvcOrganization entity = super.getById(id);
        return organizationMapper.entityToResponseDto(entity);
    }

    @Override
    @Transactional(readOnly = true)
    public OrganizationResponseDto getByCode(@NonNull String code) {
        NvcOrganization entity = organizationRepo.getByCode(code);
        return organizationMapper.entityToResponseDto(entity);
    }

    @Override
    @Transactional(readOnly = true)
    public Set<OrganizationResponseDto> getAllByParentId(@NonNull UUID parentId) {
        Set<NvcOrganization> entities = organizationRepo.getAllByParentId(parentId);
        // The results are collected into a Set, so order is lost and any DTOs that are equal to
        // each other merge into one.
        return entities.stream().map(organizationMapper::entityToSimpleResponseDto).collect(Collectors.toSet());
    }

    @Override
    @Transactional(readOnly = true)
    public Page<OrganizationResponseDto> getByRoot(@NonNull OrganizationSearchDto searchDto) {
        // Phân Trang
        Pageable pageable = PageRequest.of(searchDto.getPageIndex() - 1, searchDto.getPageSize());
        // Only page index and size are read from the search DTO here; every other filter field is
        // ignored and only root organizations are paged.
        Page<NvcOrganization> roots = organizationRepo.getAllRoot(pageable);
        List<NvcOrganization> entities = roots.getContent();

        List<OrganizationResponseDto> result = entities.stream().map(organizationMapper::entityToSimpleResponseDto).collect(Collectors.toList());
        return new PageImpl<>(result, pageable, roots.getTotalElements());
    }

    @Override
    @Transactional(readOnly = true)
    public Page<OrganizationResponseDto> getByPage(@NonNull OrganizationSearchDto searchDto) {
        String whereClause = genWhereClauseGetPage(searchDto);
        // Sorting by code gives a fixed order, so consecutive pages do not overlap or skip rows.
        String orderBy = " ORDER BY entity.code ASC ";
        // "(1=1)" lets each optional clause start with " AND " whether or not an earlier clause
        // was added; the count query reuses the same where text but has no ORDER BY.
        String sql = "SELECT entity FROM NvcOrganization entity WHERE (1=1) " + whereClause + orderBy;
        String sqlCount = "SELECT COUNT(entity.id) FROM NvcOrganization entity WHERE (1=1) " + whereClause ;

        Query q = manager.createQuery(sql, NvcOrganization.class);
        Query qCount = manager.createQuery(sqlCount);

        // Both queries share one where clause, so they need the same parameter set; otherwise the
        // total count would not match the filtered content.
        setParametersGetPage(q, searchDto);
        setParametersGetPage(qCount, searchDto);

        List<NvcOrganization> entities = PageUtils.getContent(searchDto, q);
        List<OrganizationResponseDto> dtoList = entities.stream().map(organizationMapper::entityToSimpleResponseDto).collect(Collectors.toList());
        return PageUtils.getPage(dtoList, searchDto, qCount);
    }

    private String genWhereClauseGetPage(OrganizationSearchDto searchDto) {
        StringBuilder whereClause = new StringBuilder();

        // The keyword matches either the lower-cased name or the lower-cased code, and both sides
        // of the OR use the one :keyword parameter.
        if (StringUtils.isNotBlank(searchDto.getKeyword())) {
            whereClause.append(" AND ")
                    .append(" (    ")
                    .append(" ( LOWER(entity.name) LIKE :keyword ) ")
                    .append(" OR ")
                    .append(" ( LOWER(entity.code) LIKE :keyword ) ")
                    .append(" ) ");
        }

        if (StringUtils.isNotBlank(searchDto.getName())) {
            whereClause.append(" AND ")
                    .append(" ( LOWER(entity.name) LIKE :name ) ");
        }

        if (StringUtils.isNotBlank(searchDto.getCode())) {
            whereClause.append(" AND ")
                    .append(" ( LOWER(entity.code) LIKE :code ) ");
        }

        // Type, level and parent id are exact-equality filters, added only when the value is
        // non-null.
        if (Objects.nonNull(searchDto.getType())) {
            whereClause.append(" AND ")
                    .append(" ( entity.type = :type ) ");
        }

        if (Objects.nonNull(searchDto.getLevel())) {
            whereClause.append(" AND ")
                    .append(" ( entity.level = :level ) ");
        }

        if (Objects.nonNull(searchDto.getParentId())) {
            whereClause.append(" AND ")
                    .append(" ( entity.parent.id = :parentId ) ");
        }

        // Prefix match on code: the bound value is trimmed, lower-cased and given a trailing "%",
        // so " AB1 " becomes "ab1%".
        if (StringUtils.isNotBlank(searchDto.getCodeStartingWith())) {
            whereClause.append(" AND ")
                    .append(" ( LOWER(entity.code) LIKE :codeStartingWith ) ");
        }
        return whereClause.toString();
    }

    /**
     * Each condition here must match its twin in genWhereClauseGetPage exactly, because JPA throws
     * IllegalArgumentException when a parameter name is not in the query.
     */
    private void setParametersGetPage(Query query, OrganizationSearchDto searchDto) {
        if (StringUtils.isNotBlank(searchDto.getKeyword())) {
            query.setParameter("keyword", StringUtils.getLikeQueryStr(searchDto.getKeyword()));
        }

        if (StringUtils.isNotBlank(searchDto.getName())) {
            query.setParameter("name", StringUtils.getLikeQueryStr(searchDto.getName()));
        }

        if (StringUtils.isNotBlank(searchDto.getCode())) {
            query.setParameter("code", StringUtils.getLikeQueryStr(searchDto.getCode()));
        }

        if (Objects.nonNull(searchDto.getType())) {
            query.setParameter("type", searchDto.getType());
        }

        if (Objects.nonNull(searchDto.getLevel())) {
            query.setParameter("level", searchDto.getLevel());
        }

        if (Objects.nonNull(searchDto.getParentId())) {
            query.setParameter("parentId", searchDto.getParentId());
        }

        if (StringUtils.isNotBlank(searchDto.getCodeStartingWith())) {
            query.setParameter("codeStartingWith", searchDto.getCodeStartingWith().trim().toLowerCase() + "%");
        }
    }

    @Override
    public OrganizationResponseDto createBy(@NonNull OrganizationRequestDto dto) {
        // Valid
        validCode(dto.getCode(), null);

        NvcOrganization entity = new NvcOrganization();
        setValue(entity, dto);

        entity = super.save(entity);
        return organizationMapper.entityToSimpleResponseDto(entity);
    }

    @Override
    public OrganizationResponseDto updateBy(@NonNull OrganizationRequestDto dto, @NonNull UUID id) {
        // Valid
        validParentId(dto.getParentId(), id);
        validCode(dto.getCode(), id);

        NvcOrganization entity = super.getById(id);
        setValue(entity, dto);

        entity = super.save(entity);
        return organizationMapper.entityToSimpleResponseDto(entity);
    }

    private void validCode(String code, @Nullable UUID id) {
        boolean existsByCode = organizationRepo.isDuplicateByCode(code, id);
        if (existsByCode) {
            throw new NvcRuntimeException(400001, "errors.code_is_duplicate");
        }
    }

    private void setValue(NvcOrganization entity, OrganizationRequestDto dto) {
        // Codes are stored in upper case; a null code throws NullPointerException here.
        entity.setCode(dto.getCode().toUpperCase());
        entity.setName(dto.getName());
        entity.setWebsite(dto.getWebsite());
        entity.setType(dto.getType());

        entity.setAddress(dto.getAddress());
        entity.setFax(dto.getFax());
        entity.setPhone(dto.getPhone());
        entity.setEmail(dto.getEmail());

        // The level is the parent's level plus one, so a parent at level 2 gives 3; without a
        // parent the organization becomes a root at level 0. The parent is loaded through getById
        // before it is linked.
        if (Objects.nonNull(dto.getParentId())) {
            NvcOrganization parent = super.getById(dto.getParentId());
            entity.setParent(parent);
            entity.setLevel((byte) (parent.getLevel() + 1));
        } else {
            entity.setParent(null);
            entity.setLevel((byte) 0);
        }
    }

    /**
     * Organizations with children cannot be deleted, so a subtree has to be removed from the
     * leaves upward.
     */
    @Override
    public void deleteById(@NonNull UUID id) {
        // Valid
        validExistsIsParent(id);
        super.deleteById(id);
    }

    private void validExistsIsParent(UUID id) {
        boolean existsIsParent = organizationRepo.existsByParentId(id);
        if (existsIsParent) {
            throw new NvcRuntimeException(400001, "errors.organization.exists_is_parent");
        }
    }


    public OrganizationServiceImpl(final OrganizationRepository organizationRepo, final OrganizationResponseMapper organizationMapper) {
        this.organizationRepo = organizationRepo;
        this.organizationMapper = organizationMapper;
    }
}
