/*
 * Manages roles and the authority set each role holds. It serves lookup by id, a full listing and
 * a paged search; the search builds JPQL from the filters that are set and binds the matching
 * parameters on both the content and count queries. Create and update reject a duplicate name,
 * then copy the fields and replace the authorities with those found for the requested codes.
 * Delete is refused while any user-role row points at the role. Otherwise it removes the role's
 * authority links and then the role, in one transaction.
 */
package com.pririren.core.service.impl;

import com.pririren.core.dto.request.RoleRequestDto;
import com.pririren.core.dto.request.search.RoleSearchDto;
import com.pririren.core.dto.response.RoleResponseDto;
import com.pririren.core.entity.security.NvcAuthority;
import com.pririren.core.entity.security.NvcRoleEntity;
import com.pririren.core.exception.NvcRuntimeException;
import com.pririren.core.repository.AuthorityRepository;
import com.pririren.core.repository.RoleAuthorityRepository;
import com.pririren.core.repository.RoleRepository;
import com.pririren.core.repository.UserRoleRepository;
import com.pririren.core.service.RoleService;
import com.pririren.core.service.mapper.RoleResponseMapper;
import com.pririren.core.utils.PageUtils;
import com.pririren.core.utils.StringUtils;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.Query;

import lombok.NonNull;

import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementation for managing {@link NvcRoleEntity}.
 */
@Service
public class RoleServiceImpl extends BaseServiceImpl<NvcRoleEntity, Integer> implements RoleService {
    private final RoleRepository roleRepo;
    private final AuthorityRepository authorityRepo;
    private final UserRoleRepository userRoleRepo;
    private final RoleAuthorityRepository roleAuthorityRepo;
    private final RoleResponseMapper roleRespMapper;

    @Override
    @Transactional(readOnly = true)
    public RoleResponseDto getDtoById(int id) {
        NvcRoleEntity entity = super.getById(id);
        return roleRespMapper.entityToResponseDto(entity);
    }

    @Override
    public Set<RoleResponseDto> getAll() {
        // Unlike the other reads this has no read-only transaction; the Set drops the repository
        // order.
        return roleRepo.findAll().stream().map(roleRespMapper::entityToResponseDto).collect(Collectors.toSet());
    }

    @Override
    @Transactional(readOnly = true)
    public Page<RoleResponseDto> searchBy(@NonNull RoleSearchDto searchDto) {
        String whereClause = genWhereClauseGetPage(searchDto);
        // Sorting by name keeps pages stable across requests.
        String orderBy = " ORDER BY entity.name ASC ";
        String sql = "SELECT entity FROM NvcRoleEntity entity WHERE (1=1) " + whereClause + orderBy;
        String sqlCount = "SELECT COUNT(entity.id) FROM NvcRoleEntity entity WHERE (1=1) " + whereClause ;

        Query q = manager.createQuery(sql, NvcRoleEntity.class);
        Query qCount = manager.createQuery(sqlCount);

        setParametersGetPage(q, searchDto);
        setParametersGetPage(qCount, searchDto);

        List<NvcRoleEntity> entities = PageUtils.getContent(searchDto, q);
        List<RoleResponseDto> dtoList = entities.stream().map(roleRespMapper::entityToResponseDto).collect(Collectors.toList());
        return PageUtils.getPage(dtoList, searchDto, qCount);
    }

    private String genWhereClauseGetPage(RoleSearchDto searchDto) {
        StringBuilder whereClause = new StringBuilder();
        // Here the keyword searches only the role name, unlike organizations, where it also
        // searches code.
        if (StringUtils.isNotBlank(searchDto.getKeyword())) {
            whereClause.append(" AND ")
                    .append(" ( LOWER(entity.name) LIKE :keyword ) ");
        }

        if (StringUtils.isNotBlank(searchDto.getName())) {
            whereClause.append(" AND ")
                    .append(" ( LOWER(entity.name) LIKE :name ) ");
        }

        if (StringUtils.isNotBlank(searchDto.getDescription())) {
            whereClause.append(" AND ")
                    .append(" ( LOWER(entity.description) LIKE :description ) ");
        }

        if (Objects.nonNull(searchDto.getOrgId())) {
            whereClause.append(" AND ")
                    .append(" ( entity.orgId = :orgId ) ");
        }
        return whereClause.toString();
    }

    /**
     * It must test exactly the same conditions as genWhereClauseGetPage, so every named parameter
     * in the text is bound and no extra one is set.
     */
    private void setParametersGetPage(Query query, RoleSearchDto searchDto) {
        if (StringUtils.isNotBlank(searchDto.getKeyword())) {
            query.setParameter("keyword", StringUtils.getLikeQueryStr(searchDto.getKeyword()));
        }

        if (StringUtils.isNotBlank(searchDto.getName())) {
            query.setParameter("name", StringUtils.getLikeQueryStr(searchDto.getName()));
        }

        if (StringUtils.isNotBlank(searchDto.getDescription())) {
            query.setParameter("description", StringUtils.getLikeQueryStr(searchDto.getDescription()));
        }

        if (Objects.nonNull(searchDto.getOrgId())) {
            query.setParameter("orgId", searchDto.getOrgId());
        }
    }

    @Override
    public RoleResponseDto createBy(@NonNull RoleRequestDto dto) {
        // Valid
        validName(dto.getName(), null);

        NvcRoleEntity entity = new NvcRoleEntity();
        setValue(entity, dto);

        entity = super.save(entity);
        return roleRespMapper.entityToResponseDto(entity);
    }

    @Override
    public RoleResponseDto updateBy(@NonNull RoleRequestDto dto, int id) {
        // Valid
        validName(dto.getName(), id);

        NvcRoleEntity entity = super.getById(id);
        setValue(entity, dto);

        entity = super.save(entity);
        return roleRespMapper.entityToResponseDto(entity);
    }

    /**
     * The id is a boxed Integer so create can pass null, while updateBy's int is autoboxed.
     */
    private void validName(String name, Integer id) {
        boolean existsByName = roleRepo.isDuplicateByName(name, id);
        if (existsByName) {
            throw new NvcRuntimeException(400001, "errors.name_is_duplicate");
        }
    }

    private void setValue(NvcRoleEntity entity, RoleRequestDto dto) {
        entity.setName(dto.getName());
        entity.setDescription(dto.getDescription());
        entity.setOrgId(dto.getOrgId());
        setAuthorities(entity, dto.getAuthorities());
    }

    /**
     * Authorities are resolved from the requested codes. When the role already has a collection,
     * it is cleared and refilled in place, so the entity keeps the same collection object it was
     * loaded with. A new role gets the looked-up set directly.
     */
    private void setAuthorities(NvcRoleEntity entity, Set<String> codes) {
        Set<NvcAuthority> authorities = authorityRepo.getAllByCode(codes);
        if (Objects.isNull(entity.getAuthorities())) {
            entity.setAuthorities(authorities);
        } else {
            entity.getAuthorities().clear();
            entity.getAuthorities().addAll(authorities);
        }
    }

    /**
     * The order matters: the user check comes first, then the link rows are deleted before the
     * role row. rollbackFor Exception makes checked exceptions roll back too, which Spring does
     * not do by default, so a failure cannot leave the links deleted and the role kept.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteById(int id) {
        validExistsInTableUserRole(id);
        roleAuthorityRepo.deleteAllByRoleId(id);
        roleRepo.deleteById(id);
    }

    /**
     * A single user-role row referencing the role is enough to block deletion, with code 400001.
     */
    private void validExistsInTableUserRole(int id) {
        boolean existsInTableUserRole = userRoleRepo.existsByRoleId(id);
        if (existsInTableUserRole) {
            throw new NvcRuntimeException(400001, "errors.role.exists_in_table_user_role");
        }
    }

    public RoleServiceImpl(final RoleRepository roleRepo, final AuthorityRepository authorityRepo, final UserRoleRepository userRoleRepo,
                           final RoleAuthorityRepository roleAuthorityRepo, final RoleResponseMapper roleRespMapper) {
        this.roleRepo = roleRepo;
        this.authorityRepo = authorityRepo;
        this.userRoleRepo = userRoleRepo;
        this.roleAuthorityRepo = roleAuthorityRepo;
        this.roleRespMapper = roleRespMapper;
    }
}
