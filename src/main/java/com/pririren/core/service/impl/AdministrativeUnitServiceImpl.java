/*
 * Implements lookup, filtered paging, create, update and delete for administrative units, which
 * form a tree through a parent link and a byte level. A unit's level is its parent's level plus
 * one, or zero for a root. Reads map entities to response DTOs, with either the full or the simple
 * mapper depending on the method. getByPage builds a JPQL select and a count query from the same
 * optional filters. Writes reject duplicate codes and store codes upper-cased, and a delete is
 * refused while the unit still has children.
 */
package com.pririren.core.service.impl;

import com.pririren.core.dto.request.AdministrativeUnitRequestDto;
import com.pririren.core.dto.request.search.AdministrativeUnitSearchDto;
import com.pririren.core.dto.response.AdministrativeUnitResponseDto;
import com.pririren.core.entity.AdministrativeUnit;
import com.pririren.core.exception.NvcRuntimeException;
import com.pririren.core.repository.AdministrativeUnitRepository;
import com.pririren.core.service.AdministrativeUnitService;
import com.pririren.core.service.mapper.AdministrativeUnitResponseMapper;
import com.pririren.core.utils.PageUtils;
import com.pririren.core.utils.StringUtils;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.persistence.Query;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.lang.Nullable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
public class AdministrativeUnitServiceImpl extends BaseServiceImpl<AdministrativeUnit, UUID> implements AdministrativeUnitService {

    private final AdministrativeUnitRepository administrativeUnitRepo;
    private final AdministrativeUnitResponseMapper administrativeUnitMapper;

    @Override
    @Transactional(readOnly = true)
    public AdministrativeUnitResponseDto getDtoById(@NonNull UUID id) {
        AdministrativeUnit entity = super.getById(id);
        return administrativeUnitMapper.entityToResponseDto(entity);
    }

    @Override
    @Transactional(readOnly = true)
    public AdministrativeUnitResponseDto getByCode(@NonNull String code) {
        AdministrativeUnit entity = administrativeUnitRepo.getByCode(code);
        return administrativeUnitMapper.entityToResponseDto(entity);
    }

    @Override
    @Transactional(readOnly = true)
    public Set<AdministrativeUnitResponseDto> getAllByCodeStartingWith(@NonNull String codeStartingWith) {
        Set<AdministrativeUnit> entities = administrativeUnitRepo.getAllByCodeStartingWith(codeStartingWith);
        return entities.stream().map(administrativeUnitMapper::entityToSimpleResponseDto)
                .collect(Collectors.toSet());
    }

    @Override
    @Transactional(readOnly = true)
    public Set<AdministrativeUnitResponseDto> getAllByParentId(@NonNull UUID parentId) {
        Set<AdministrativeUnit> entities = administrativeUnitRepo.getAllByParentId(parentId);
        return entities.stream().map(administrativeUnitMapper::entityToResponseDto)
                .collect(Collectors.toSet());
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AdministrativeUnitResponseDto> getByRoot(@NonNull AdministrativeUnitSearchDto searchDto) {
        // pageIndex in the search DTO is 1-based and PageRequest is 0-based, so pageIndex 1 asks
        // for page 0. A pageIndex below 1 makes PageRequest.of throw IllegalArgumentException.
        Pageable pageable = PageRequest.of(searchDto.getPageIndex() - 1, searchDto.getPageSize());
        Page<AdministrativeUnit> roots = administrativeUnitRepo.getAllRoot(pageable);
        List<AdministrativeUnit> entities = roots.getContent();
        List<AdministrativeUnitResponseDto> result = entities.stream().map(administrativeUnitMapper::entityToResponseDto)
                .collect(Collectors.toList());
        // The page is rebuilt around the mapped DTOs but keeps the repository's total count, so
        // page count and numbering still describe the root units.
        return new PageImpl<>(result, pageable, roots.getTotalElements());
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AdministrativeUnitResponseDto> getByPage(@NonNull AdministrativeUnitSearchDto searchDto) {
        String whereClause = genWhereClauseGetPage(searchDto);
        String orderBy = " ORDER BY entity.code ASC ";
        // WHERE (1=1) lets every optional filter begin with AND without checking whether it is the
        // first. The count query reuses the same clause without ORDER BY, so both queries cover
        // the same rows.
        String sql = "SELECT entity FROM AdministrativeUnit entity WHERE (1=1) " + whereClause + orderBy;
        String sqlCount = "SELECT COUNT(entity.id) FROM AdministrativeUnit entity WHERE (1=1) " + whereClause;
        Query q = manager.createQuery(sql, AdministrativeUnit.class);
        Query qCount = manager.createQuery(sqlCount);
        // Both queries need the same bindings. JPA throws if a named parameter is set that the
        // query lacks, or if one it contains is left unbound.
        setParametersGetPage(q, searchDto);
        setParametersGetPage(qCount, searchDto);
        List<AdministrativeUnit> entities = PageUtils.getContent(searchDto, q);
        List<AdministrativeUnitResponseDto> dtoList = entities.stream().map(administrativeUnitMapper::entityToSimpleResponseDto)
                .collect(Collectors.toList());
        return PageUtils.getPage(dtoList, searchDto, qCount);
    }

    /**
     * Text filters are added only when non-blank, and level and parentId only when non-null. The
     * keyword matches either name or code, and all added filters combine with AND. For example,
     * keyword "ha" with level 1 keeps only level-1 units whose lowercased name or code matches the
     * keyword pattern.
     */
    private String genWhereClauseGetPage(AdministrativeUnitSearchDto searchDto) {
        StringBuilder whereClause = new StringBuilder();
        if (StringUtils.isNotBlank(searchDto.getKeyword())) {
            whereClause.append(" AND (     ( LOWER(entity.name) LIKE :keyword )  OR ( LOWER(entity.code) LIKE :keyword )  ) ");
        }
        if (StringUtils.isNotBlank(searchDto.getName())) {
            whereClause.append(" AND ( LOWER(entity.name) LIKE :name ) ");
        }
        if (StringUtils.isNotBlank(searchDto.getCode())) {
            whereClause.append(" AND ( LOWER(entity.code) LIKE :code ) ");
        }
        if (Objects.nonNull(searchDto.getLevel())) {
            whereClause.append(" AND ( entity.level = :level ) ");
        }
        if (Objects.nonNull(searchDto.getParentId())) {
            whereClause.append(" AND ( entity.parent.id = :parentId ) ");
        }
        return whereClause.toString();
    }

    /**
     * The conditions here must mirror genWhereClauseGetPage one for one. A new filter has to be
     * added in both methods.
     */
    private void setParametersGetPage(Query query, AdministrativeUnitSearchDto searchDto) {
        if (StringUtils.isNotBlank(searchDto.getKeyword())) {
            query.setParameter("keyword", StringUtils.getLikeQueryStr(searchDto.getKeyword()));
        }
        if (StringUtils.isNotBlank(searchDto.getName())) {
            query.setParameter("name", StringUtils.getLikeQueryStr(searchDto.getName()));
        }
        if (StringUtils.isNotBlank(searchDto.getCode())) {
            query.setParameter("code", StringUtils.getLikeQueryStr(searchDto.getCode()));
        }
        if (Objects.nonNull(searchDto.getLevel())) {
            query.setParameter("level", searchDto.getLevel());
        }
        if (Objects.nonNull(searchDto.getParentId())) {
            query.setParameter("parentId", searchDto.getParentId());
        }
    }

    @Override
    public AdministrativeUnitResponseDto createBy(@NonNull AdministrativeUnitRequestDto dto) {
        // Create passes null as the id to the duplicate check, where updateBy passes the unit's
        // own id.
        validCode(dto.getCode(), null);
        AdministrativeUnit entity = new AdministrativeUnit();
        setValue(entity, dto);
        entity = super.save(entity);
        return administrativeUnitMapper.entityToSimpleResponseDto(entity);
    }

    @Override
    public AdministrativeUnitResponseDto updateBy(@NonNull AdministrativeUnitRequestDto dto, @NonNull UUID id) {
        // The parent and the code are both checked before the entity is loaded or changed, so a
        // rejected request leaves the row untouched.
        validParentId(dto.getParentId(), id);
        validCode(dto.getCode(), id);
        AdministrativeUnit entity = super.getById(id);
        setValue(entity, dto);
        entity = super.save(entity);
        return administrativeUnitMapper.entityToSimpleResponseDto(entity);
    }

    private void validCode(String code, @Nullable UUID id) {
        boolean existsByCode = administrativeUnitRepo.isDuplicateByCode(code, id);
        if (existsByCode) {
            throw new NvcRuntimeException(400001, "errors.code_is_duplicate");
        }
    }

    /**
     * The code is stored upper-cased, so "hn" becomes "HN", and a null code fails here with a
     * NullPointerException. The level follows the parent: a parent at level 1 gives level 2, and
     * no parent makes the unit a root at level 0.
     */
    private void setValue(AdministrativeUnit entity, AdministrativeUnitRequestDto dto) {
        entity.setCode(dto.getCode().toUpperCase());
        entity.setName(dto.getName());
        entity.setLinePath(dto.getLinePath());
        if (Objects.nonNull(dto.getParentId())) {
            // The parent is loaded through the base service, so its stored level is the one used
            // for the new level.
            AdministrativeUnit parent = super.getById(dto.getParentId());
            entity.setParent(parent);
            entity.setLevel((byte)(parent.getLevel() + 1));
        } else {
            entity.setParent(null);
            entity.setLevel((byte)0);
        }
    }

    @Override
    public void deleteById(@NonNull UUID id) {
        // Deletion fails with error 400001 while any unit still names this id as its parent.
        // Children must be deleted or moved first.
        validExistsIsParent(id);
        super.deleteById(id);
    }

    private void validExistsIsParent(UUID id) {
        boolean existsIsParent = administrativeUnitRepo.existsByParentId(id);
        if (existsIsParent) {
            throw new NvcRuntimeException(400001, "errors.administrative_unit.exists_is_parent");
        }
    }
}
