/*
 * Manages user accounts: lookups mapped to response DTOs, a paged search built as dynamic JPQL,
 * creation and update with validation and password encoding, a self-service password change, and
 * deletion. createBy and updateBy follow the same order: validate the input, build or load the
 * entity, copy fields through setValue, save, then map to a DTO. Permissions rest on the
 * USER.UPDATE authority from the security context. Without it, updateBy only lets callers edit
 * their own account, and setValue leaves the password, account flags, roles and authorities
 * untouched.
 */
package com.pririren.core.service.impl;

import com.pririren.core.dto.request.UpdatePasswordRequestDto;
import com.pririren.core.dto.request.UserRequestDto;
import com.pririren.core.dto.request.search.UserSearchDto;
import com.pririren.core.dto.response.UserResponseDto;
import com.pririren.core.entity.security.NvcAuthority;
import com.pririren.core.entity.security.NvcRoleEntity;
import com.pririren.core.entity.security.NvcUserEntity;
import com.pririren.core.exception.NvcRuntimeException;
import com.pririren.core.repository.AuthorityRepository;
import com.pririren.core.repository.RoleRepository;
import com.pririren.core.repository.UserAuthorityRepository;
import com.pririren.core.repository.UserRepository;
import com.pririren.core.repository.UserRoleRepository;
import com.pririren.core.service.UserService;
import com.pririren.core.service.mapper.UserResponseMapper;
import com.pririren.core.utils.PageUtils;
import com.pririren.core.utils.SecurityUtils;
import com.pririren.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.Query;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Service
@RequiredArgsConstructor
public class UserServiceImpl extends BaseServiceImpl<NvcUserEntity, Long> implements UserService {
    private final UserRepository userRepo;
    private final RoleRepository roleRepo;
    private final UserRoleRepository userRoleRepo;
    private final UserAuthorityRepository userAuthorityRepo;
    /**
     * Encodes passwords on create, on privileged update and on changePassword, and checks the old
     * password in changePassword.
     */
    private final PasswordEncoder passwordEncoder;
    private final UserResponseMapper userResponseMapper;
    private final AuthorityRepository authorityRepository;

    @Override
    @Transactional(readOnly = true)
    public UserResponseDto getDtoById(Long id) {
        NvcUserEntity entity = super.getById(id);
        return userResponseMapper.entityToResponseDto(entity);
    }

    @Override
    @Transactional(readOnly = true)
    public UserResponseDto getByUsername(String username) {
        NvcUserEntity entity = userRepo.getByUsername(username);
        return userResponseMapper.entityToResponseDto(entity);
    }

    @Override
    @Transactional(readOnly = true)
    public NvcUserEntity getCurrentUser() {
        // With no authenticated username this fails with NOT_FOUND.
        String username = SecurityUtils.getCurrentUsername();
        if (StringUtils.isBlank(username)) {
            throw new NvcRuntimeException(HttpStatus.NOT_FOUND.value(), "errors.not_found");
        }
        // If a username is present but has no matching row, the caller gets whatever getByUsername
        // returns for a miss; updateBy allows for a null here.
        return userRepo.getByUsername(username);
    }

    @Override
    @Transactional(readOnly = true)
    public UserResponseDto getCurrentUserDto() {
        NvcUserEntity entity = getCurrentUser();
        return userResponseMapper.entityToResponseDto(entity);
    }

    @Override
    public Page<UserResponseDto> searchBy(@NonNull UserSearchDto searchDto) {

        String orderBy = "ORDER BY entity.createDate DESC";
        String whereClause = genWhereClause(searchDto);
        // (1=1) lets every optional condition start with AND. For example, a keyword plus a gender
        // gives WHERE (1=1) AND (email or username LIKE :keyword) AND (gender = :gender) ORDER BY
        // createDate DESC.
        String sql = "SELECT entity FROM NvcUserEntity entity WHERE (1=1) " + whereClause + orderBy;
        // The count query shares the same where clause but has no ORDER BY, so the total matches
        // the filtered rows.
        String sqlCount = "SELECT COUNT(*) FROM NvcUserEntity entity WHERE (1=1) " + whereClause;

        Query q = manager.createQuery(sql, NvcUserEntity.class);
        Query qCount = manager.createQuery(sqlCount);
        // Both queries need the same bindings because they share the where clause. Binding a
        // parameter the query does not declare makes JPA throw, so these conditions must mirror
        // genWhereClause exactly.
        setParametersGetPage(searchDto, q);
        setParametersGetPage(searchDto, qCount);

        List<NvcUserEntity> entities = PageUtils.getContent(searchDto, q);
        List<UserResponseDto> listDto = new ArrayList<>();
        // An empty result leaves listDto as an empty list rather than null.
        if (!CollectionUtils.isEmpty(entities)) {
            listDto = entities.stream().map(userResponseMapper::entityToResponseDto).collect(Collectors.toList());
        }

        return PageUtils.getPage(listDto, searchDto, qCount);
    }

    private String genWhereClause(UserSearchDto searchDto) {
        StringBuilder whereClause = new StringBuilder();
        // The keyword matches either the email or the username; the other filters narrow a single
        // column each.
        if (StringUtils.isNotBlank(searchDto.getKeyword())) {
            whereClause.append(" AND (    "
                + " ( LOWER(entity.email) LIKE :keyword ) "
                + " OR ( LOWER(entity.username) LIKE :keyword ) "
                + " ) ");
        }
        if (StringUtils.isNotBlank(searchDto.getUsername())) {
            whereClause.append(" AND ( LOWER(entity.username) LIKE :username ) ");
        }
        if (StringUtils.isNotBlank(searchDto.getEmail())) {
            whereClause.append(" AND ( LOWER(entity.email) LIKE :email ) ");
        }
        if (searchDto.getGender() != null) {
            whereClause.append(" AND ( entity.gender = :gender ) ");
        }
        return whereClause.toString();
    }

    private void setParametersGetPage(UserSearchDto searchDto, Query query) {
        if (StringUtils.isNotBlank(searchDto.getKeyword())) {
            query.setParameter("keyword", StringUtils.getLikeQueryStr(searchDto.getKeyword()));
        }
        if (StringUtils.isNotBlank(searchDto.getUsername())) {
            query.setParameter("username", StringUtils.getLikeQueryStr(searchDto.getUsername()));
        }
        if (StringUtils.isNotBlank(searchDto.getEmail())) {
            query.setParameter("email", StringUtils.getLikeQueryStr(searchDto.getEmail()));
        }
        if (searchDto.getGender() != null) {
            // Gender is bound as its value from getValue, not as the enum itself.
            query.setParameter("gender", searchDto.getGender().getValue());
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public UserResponseDto createBy(@NonNull UserRequestDto dto) {
        // On creation no id is passed to the duplicate check, and password confirmation is always
        // required.
        validCreateBy(dto);
        NvcUserEntity entity = new NvcUserEntity();
        setValue(entity, dto, true);
        entity = userRepo.save(entity);
        return userResponseMapper.entityToResponseDto(entity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public UserResponseDto updateBy(@NonNull UserRequestDto dto, long id) {
        validUpdateBy(dto, id);
        NvcUserEntity entity = super.getById(id);
        // only the user themself or a holder of USER.UPDATE may update
        NvcUserEntity currentUser = getCurrentUser();
        // A caller editing their own record passes without further checks; anyone else, or an
        // unresolved caller, needs USER.UPDATE. For example, user 5 may update id 5, but updating
        // id 7 requires the authority.
        validAuthority(currentUser == null ? null : currentUser.getId(), id);
        setValue(entity, dto, false);
        entity = userRepo.save(entity);
        return userResponseMapper.entityToResponseDto(entity);
    }

    private void validCreateBy(UserRequestDto dto) {
        validUsername(dto.getUsername(), null);
        validConfirmPassword(true, dto.getPassword(), dto.getConfirmPassword());
    }

    private void validUpdateBy(UserRequestDto dto, long id) {
        // The record's own id goes to the duplicate check, whereas createBy passes null.
        validUsername(dto.getUsername(), id);
        // Confirmation is checked only when the request asks to change the password.
        validConfirmPassword(dto.isChangePassword(), dto.getPassword(), dto.getConfirmPassword());
    }

    private void validAuthority(Long currUserId, long id) {
        // currUserId is unboxed here, so the comparison is numeric rather than by reference.
        if ((currUserId == null || currUserId != id) && !SecurityUtils.hasAuthority("USER.UPDATE")) {
            throw new NvcRuntimeException(HttpStatus.FORBIDDEN, "errors.access_denied");
        }
    }

    private void validUsername(String username, Long id) {
        boolean existsByUsername = userRepo.isDuplicateByUsername(username, id);
        if (existsByUsername) {
            throw new NvcRuntimeException(400001, "errors.user.exists_by_username");
        }
    }

    private void validConfirmPassword(boolean isChangePassword, String password, String confirmPassword) {
        // Rejects a blank password or a confirmation that differs. For example, "abc" against
        // "abd" fails.
        if (isChangePassword && (StringUtils.isBlank(password) || !password.equals(confirmPassword))) {
            throw new NvcRuntimeException(400001, "errors.user.wrong_confirm_password");
        }
    }

    private void validMatchPassword(String encryptPassword, String inputPassword) {
        // matches takes the raw input first and the stored encoded value second.
        boolean isMatchPassword = passwordEncoder.matches(inputPassword, encryptPassword);
        if (!isMatchPassword) {
            throw new NvcRuntimeException(400001, "errors.user.password_not_match");
        }
    }

    private void setValue(NvcUserEntity entity, UserRequestDto dto, boolean isCreateNew) {
        if (isCreateNew) {
            // The username is set only on creation, so an update never renames an account.
            entity.setUsername(dto.getUsername());
        }
        // a user changes their own password through changePassword, which checks the old one
        if (isCreateNew || dto.isChangePassword() && SecurityUtils.hasAuthority("USER.UPDATE")) {
            // && binds tighter than ||. On update, the password changes only when the flag is set
            // and the caller holds USER.UPDATE; a create always encodes the given password.
            entity.setPassword(passwordEncoder.encode(dto.getPassword()));
        }
        // These fields are copied on every create and update, including null values from the
        // request.
        entity.setJustCreated(dto.getJustCreated());
        entity.setEmail(dto.getEmail());
        entity.setPhone(dto.getPhone());
        entity.setGender(dto.getGender());
        // account state, roles and authorities are managed only on creation or by a holder of USER.UPDATE
        if (isCreateNew || SecurityUtils.hasAuthority("USER.UPDATE")) {
            entity.setActive(dto.getActive());
            entity.setAccountNonLocked(dto.getAccountNonLocked());
            entity.setAccountNonExpired(dto.getAccountNonExpired());
            entity.setCredentialsNonExpired(dto.getCredentialsNonExpired());
            setRolesByNames(entity, dto.getRoles());
            setUserAuthorities(entity, dto.getUserAuthorities());
        }
    }

    private void setRolesByNames(NvcUserEntity entity, Set<String> names) {
        // Role names are resolved to entities first, and the result then replaces the user's
        // current roles.
        Set<NvcRoleEntity> roles = roleRepo.getAllByName(names);
        setRoles(entity, roles);
    }

    private void setRoles(NvcUserEntity entity, Set<NvcRoleEntity> roles) {
        if (entity.getRoles() == null) {
            entity.setRoles(roles);
        } else {
            // Clears and refills the existing set instead of swapping it, so the entity keeps the
            // same collection object.
            entity.getRoles().clear();
            entity.getRoles().addAll(roles);
        }
    }

    private void setUserAuthorities(NvcUserEntity entity, Set<String> userAuthorityCodes) {
        if (ObjectUtils.isEmpty(userAuthorityCodes)) {
            // Null or empty codes remove all of the user's direct authorities.
            entity.getUserAuthorities().clear();
            return;
        }
        Set<NvcAuthority> userAuthorities = authorityRepository.getAllByCode(userAuthorityCodes);
        if (entity.getUserAuthorities() == null) {
            entity.setUserAuthorities(userAuthorities);
        } else {
            // Same replace-in-place approach as setRoles.
            entity.getUserAuthorities().clear();
            entity.getUserAuthorities().addAll(userAuthorities);
        }
    }

    @Override
    @Transactional
    public void changePassword(@NonNull UpdatePasswordRequestDto dto) {
        NvcUserEntity entity = getCurrentUser();
        // The old password must match the stored encoded one before the new password is checked
        // and encoded.
        validMatchPassword(entity.getPassword(), dto.getOldPassword());
        validConfirmPassword(true, dto.getPassword(), dto.getConfirmPassword());
        entity.setPassword(passwordEncoder.encode(dto.getPassword()));
        userRepo.save(entity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteById(long id) {
        // Role and authority link rows for the user are deleted before the user row. rollbackFor =
        // Exception.class undoes all three steps if any one of them fails.
        userRoleRepo.deleteAllByUserId(id);
        userAuthorityRepo.deleteAllByUserId(id);
        super.deleteById(id);
    }
}
