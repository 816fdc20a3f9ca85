/*
 * Implements lookup, filtered paging, create, update and delete for NvcAuthority records keyed by
 * an integer id. searchBy builds a JPQL select and a count query from the same optional keyword,
 * name and code filters, ordered by code. Create and update reject a code that the repository
 * reports as a duplicate, store the code upper-cased and map the saved entity back to a DTO. A
 * delete is refused while the authority is still linked to users or roles.
 */
package com.pririren.core.service.impl;

import com.pririren.core.dto.request.AuthorityRequestDto;
import com.pririren.core.dto.request.search.AuthoritySearchDto;
import com.pririren.core.dto.response.AuthorityResponseDto;
import com.pririren.core.entity.security.NvcAuthority;
import com.pririren.core.exception.NvcRuntimeException;
import com.pririren.core.repository.AuthorityRepository;
import com.pririren.core.repository.RoleAuthorityRepository;
import com.pririren.core.repository.UserAuthorityRepository;
import com.pririren.core.service.AuthorityService;
import com.pririren.core.service.mapper.AuthorityResponseMapper;
import com.pririren.core.utils.PageUtils;
import com.pririren.core.utils.StringUtils;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Query;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
public class AuthorityServiceImpl extends BaseServiceImpl<NvcAuthority, Integer> implements AuthorityService {

    private final AuthorityRepository authorityRepo;
    private final UserAuthorityRepository userAuthorityRepo;
    private final RoleAuthorityRepository roleAuthorityRepo;
    private final AuthorityResponseMapper authorityRespMapper;

    @Override
    @Transactional(readOnly = true)
    public AuthorityResponseDto getDtoById(int id) {
        NvcAuthority entity = super.getById(id);
        return authorityRespMapper.entityToResponseDto(entity);
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AuthorityResponseDto> searchBy(@NonNull AuthoritySearchDto searchDto) {
        String whereClause = genWhereClauseGetPage(searchDto);
        String orderBy = " ORDER BY entity.code ASC ";
        // WHERE (1=1) lets each optional filter start with AND. The count query shares the where
        // clause but drops ORDER BY, so the total matches the rows that are paged.
        String sql = "SELECT entity FROM NvcAuthority entity WHERE (1=1) " + whereClause + orderBy;
        String sqlCount = "SELECT COUNT(entity.id) FROM NvcAuthority entity WHERE (1=1) " + whereClause;
        Query q = manager.createQuery(sql, NvcAuthority.class);
        Query qCount = manager.createQuery(sqlCount);
        // Both queries get the same bindings. A parameter bound here must appear in the query
        // built from genWhereClauseGetPage, or JPA throws.
        setParametersGetPage(q, searchDto);
        setParametersGetPage(qCount, searchDto);
        List<NvcAuthority> entities = PageUtils.getContent(searchDto, q);
        List<AuthorityResponseDto> dtoList = entities.stream().map(authorityRespMapper::entityToResponseDto)
                .collect(Collectors.toList());
        return PageUtils.getPage(dtoList, searchDto, qCount);
    }

    /**
     * The keyword matches either the lowercased name or the lowercased code. Name and code add
     * separate AND conditions, so all given filters must hold together, and blank filters are
     * skipped.
     */
    private String genWhereClauseGetPage(AuthoritySearchDto searchDto) {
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
        return whereClause.toString();
    }

    /**
     * The conditions must stay identical to genWhereClauseGetPage, since setting a parameter the
     * query lacks, or leaving one unbound, makes JPA throw.
     */
    private void setParametersGetPage(Query query, AuthoritySearchDto searchDto) {
        if (StringUtils.isNotBlank(searchDto.getKeyword())) {
            query.setParameter("keyword", StringUtils.getLikeQueryStr(searchDto.getKeyword()));
        }
        if (StringUtils.isNotBlank(searchDto.getName())) {
            query.setParameter("name", StringUtils.getLikeQueryStr(searchDto.getName()));
        }
        if (StringUtils.isNotBlank(searchDto.getCode())) {
            query.setParameter("code", StringUtils.getLikeQueryStr(searchDto.getCode()));
        }
    }

    @Override
    public AuthorityResponseDto createBy(@NonNull AuthorityRequestDto dto) {
        validCode(dto.getCode(), null);
        NvcAuthority entity = new NvcAuthority();
        setValue(entity, dto);
        entity = super.save(entity);
        return authorityRespMapper.entityToResponseDto(entity);
    }

    @Override
    public AuthorityResponseDto updateBy(@NonNull AuthorityRequestDto dto, int id) {
        // The update passes its own id to the duplicate check, where createBy passes null.
        validCode(dto.getCode(), id);
        NvcAuthority entity = super.getById(id);
        setValue(entity, dto);
        entity = super.save(entity);
        return authorityRespMapper.entityToResponseDto(entity);
    }

    /**
     * id is boxed so that createBy can pass null.
     */
    private void validCode(String code, Integer id) {
        boolean existsByCode = authorityRepo.isDuplicateByCode(code, id);
        if (existsByCode) {
            throw new NvcRuntimeException(400001, "errors.code_is_duplicate");
        }
    }

    private void setValue(NvcAuthority entity, AuthorityRequestDto dto) {
        // Codes are stored upper-cased, so "read_user" is saved as "READ_USER". A null code throws
        // a NullPointerException here.
        entity.setCode(dto.getCode().toUpperCase());
        entity.setName(dto.getName());
    }

    @Override
    public void deleteById(int id) {
        // Both reference checks run before the delete. User links are checked first, so an
        // authority linked in both tables reports the user-authority error, code 400001.
        validExistsInTableUserAuthority(id);
        validExistsInTableRoleAuthority(id);
        super.deleteById(id);
    }

    private void validExistsInTableUserAuthority(int id) {
        boolean existsInTableUserAuthority = userAuthorityRepo.existsByAuthorityId(id);
        if (existsInTableUserAuthority) {
            throw new NvcRuntimeException(400001,
                    "errors.authority.exists_in_table_user_authority");
        }
    }

    private void validExistsInTableRoleAuthority(int id) {
        boolean existsInTableRoleAuthority = roleAuthorityRepo.existsByAuthorityId(id);
        if (existsInTableRoleAuthority) {
            throw new NvcRuntimeException(400001,
                    "errors.authority.exists_in_table_role_authority");
        }
    }
}
