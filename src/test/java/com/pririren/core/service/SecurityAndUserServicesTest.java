/*
 * Integration tests for the authority, role and user services and for how HTTP requests are
 * allowed or refused by the authorities that users hold directly or through roles. Each test calls
 * signIn(ADMIN) to create fixtures through the services, and then usually calls signOut() before
 * HTTP calls that carry their own basic credentials. Some tests use signIn with another username
 * to run later service calls as that user. Refusals are checked through assertRefused, which
 * expects an NvcRuntimeException with a given code and message. Direct jdbc updates put accounts
 * into states the request DTOs cannot express, and they reset anything shared with other tests.
 */
package com.pririren.core.service;

import com.pririren.core.ApiTestSupport;
import com.pririren.core.constant.AuthorityConst;
import com.pririren.core.constant.enums.GenderEnum;
import com.pririren.core.dto.request.AuthorityRequestDto;
import com.pririren.core.dto.request.RoleRequestDto;
import com.pririren.core.dto.request.UpdatePasswordRequestDto;
import com.pririren.core.dto.request.UserRequestDto;
import com.pririren.core.dto.request.search.AuthoritySearchDto;
import com.pririren.core.dto.request.search.RoleSearchDto;
import com.pririren.core.dto.request.search.UserSearchDto;
import com.pririren.core.dto.response.RoleResponseDto;
import com.pririren.core.dto.response.UserResponseDto;
import com.pririren.core.exception.NvcRuntimeException;

import java.util.Set;

import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.security.test.context.TestSecurityContextHolder;
import org.springframework.test.util.ReflectionTestUtils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

class SecurityAndUserServicesTest extends ApiTestSupport {
    /**
     * Every user built by user() gets this password and its confirmation, so any HTTP call for
     * such a user passes PASSWORD as its basic password.
     */
    private static final String PASSWORD = "secret1";

    @Autowired
    private AuthorityService authorityService;
    @Autowired
    private RoleService roleService;
    @Autowired
    private UserService userService;

    @Test
    void roleHolderPassesOnlyTheAuthoritiesOfItsRole() throws Exception {
        signIn(ADMIN);
        roleService.createBy(role("viewer", AuthorityConst.SimpleCategory.VIEW));
        userService.createBy(user("alice", Set.of("viewer"), null));
        signOut();

        // Alice holds no authority of her own, only the viewer role, so this 200 comes from the
        // SimpleCategory VIEW authority the role carries.
        assertThat(call(HttpMethod.GET, "/simple-categories/search", null, "alice", PASSWORD).get("code").asInt())
                .isEqualTo(200);
        var refused = call(HttpMethod.GET, "/departments/search", null, "alice", PASSWORD);
        assertThat(refused.get("code").asInt()).isEqualTo(403);
        assertThat(refused.get("message").asText()).isEqualTo("Access denied");
        // The same search made by the three-argument call succeeds, so alice's 403 comes from her
        // authorities and not from the endpoint itself.
        assertThat(call(HttpMethod.GET, "/departments/search", null).get("code").asInt()).isEqualTo(200);
    }

    @Test
    void eachRequestFillsTheCurrentUserOfItsOwnInterceptor() throws Exception {
        signIn(ADMIN);
        userService.createBy(user("mia", null, null));
        signOut();
        // A request-scoped bean is kept as a request attribute under its scopedTarget name, so
        // each MvcResult exposes the instance that served that request and nothing else.
        var adminCache = mvc.perform(get("/country").with(httpBasic(ADMIN, ADMIN_PASSWORD))).andReturn()
                .getRequest().getAttribute("scopedTarget.baseServiceCache");
        var miaCache = mvc.perform(get("/country").with(httpBasic("mia", PASSWORD))).andReturn()
                .getRequest().getAttribute("scopedTarget.baseServiceCache");

        // The admin's instance holds only the admin's name and ROOT_ADMIN, while mia's instance
        // holds mia's name, so neither request saw the other's user.
        assertThat(ReflectionTestUtils.getField(adminCache, "currUsername")).isEqualTo(ADMIN);
        assertThat(ReflectionTestUtils.getField(adminCache, "currAuthorities"))
                .isEqualTo(Set.of(AuthorityConst.ROOT_ADMIN));
        assertThat(ReflectionTestUtils.getField(miaCache, "currUsername")).isEqualTo("mia");
    }

    @Test
    void userSignsInWithOwnAuthority() throws Exception {
        signIn(ADMIN);
        userService.createBy(user("bob", null, Set.of(AuthorityConst.Department.VIEW)));
        signOut();

        assertThat(call(HttpMethod.GET, "/departments/search", null, "bob", PASSWORD).get("code").asInt())
                .isEqualTo(200);
    }

    @Test
    void lockedExpiredInactiveAndAnonymousUsersAreRefused() throws Exception {
        // Each user is named after one flag column and only that column is set false, so each
        // refusal can be traced to that single flag while the other three stay true.
        for (var column : new String[]{"account_non_locked", "account_non_expired", "active", "credentials_non_expired"}) {
            signIn(ADMIN);
            userService.createBy(user(column, null, null));
            jdbc.update("update nvc_user set " + column + " = false where username = ?", column);
            signOut();
            mvc.perform(get("/country").with(httpBasic(column, PASSWORD))).andExpect(status().isUnauthorized());
        }
        // A request with no credentials is refused as well, with 401 rather than 403.
        mvc.perform(get("/simple-categories/search")).andExpect(status().isUnauthorized());
    }

    @Test
    void authorityServiceStoresUpperCasedCodesAndSearchesThem() {
        signIn(ADMIN);
        var created = authorityService.createBy(authority("report.view", "View reports"));
        assertThat(created.getCode()).isEqualTo("REPORT.VIEW");
        // Updating the code through the service must upper-case it in the same way as creation
        // does.
        var updated = authorityService.updateBy(authority("report.read", "Read reports"), created.getId());
        assertThat(authorityService.getDtoById(created.getId()).getCode()).isEqualTo("REPORT.READ");

        var search = new AuthoritySearchDto();
        // The mixed-case keyword still finds "REPORT.READ", so keyword matching ignores case.
        search.setKeyword("Report.R");
        assertThat(authorityService.searchBy(search).getContent()).extracting("code").containsExactly("REPORT.READ");
        search.setKeyword(null);
        // "read rep" is a case-insensitive fragment of "Read reports". Setting name and code
        // together narrows the results, and the match count stays at 1.
        search.setName("read rep");
        search.setCode("report");
        assertThat(authorityService.searchBy(search).getTotalElements()).isEqualTo(1);

        // After the delete, the code filter "report" alone matches nothing. No other stored
        // authority code contains that fragment.
        authorityService.deleteById((int) updated.getId());
        search.setName(null);
        assertThat(authorityService.searchBy(search).getTotalElements()).isZero();
    }

    @Test
    void authorityServiceRefusesDuplicateCodesAndDeletingHeldAuthorities() {
        signIn(ADMIN);
        var held = authorityService.createBy(authority("REPORT.VIEW", "View reports"));
        var other = authorityService.createBy(authority("REPORT.EDIT", "Edit reports"));
        // The lower-case code collides with the stored "REPORT.VIEW", so codes are compared after
        // upper-casing.
        assertRefused(() -> authorityService.createBy(authority("report.view", "Again")), 400001,
                "The code already exists");
        // An update that would give a second authority an existing code is refused in the same way
        // as a create.
        assertRefused(() -> authorityService.updateBy(authority("report.view", "Again"), other.getId()), 400001,
                "The code already exists");

        userService.createBy(user("carol", null, Set.of("REPORT.VIEW")));
        // Each authority here is held in exactly one way, so each refusal names its own reason:
        // the first is held directly by carol, the second through the editor role.
        assertRefused(() -> authorityService.deleteById((int) held.getId()), 400001, "The authority is still held by a user");
        roleService.createBy(role("editor", "REPORT.EDIT"));
        assertRefused(() -> authorityService.deleteById((int) other.getId()), 400001, "The authority is still held by a role");
    }

    @Test
    void roleServiceManagesRolesWithAuthoritiesByCode() {
        signIn(ADMIN);
        var created = roleService.createBy(role("viewer", AuthorityConst.Department.VIEW));
        var id = (int) created.getId();
        assertThat(roleService.getDtoById(id).getAuthorities()).containsExactly(AuthorityConst.Department.VIEW);

        var updated = roleService.updateBy(role("reader", AuthorityConst.SimpleCategory.VIEW,
                AuthorityConst.Department.VIEW), id);
        assertThat(updated.getAuthorities()).containsExactlyInAnyOrder(AuthorityConst.SimpleCategory.VIEW,
                AuthorityConst.Department.VIEW);
        // containsExactly only holds if no roles exist before this test, because getAll returns
        // every role.
        assertThat(roleService.getAll()).extracting(RoleResponseDto::getName).containsExactly("reader");
        var search = new RoleSearchDto();
        search.setKeyword("EAD");
        assertThat(roleService.searchBy(search).getContent()).extracting(RoleResponseDto::getName)
                .containsExactly("reader");

        roleService.deleteById(id);
        assertThat(roleService.getAll()).isEmpty();
        // Deleting a role also removes its rows in the role-authority link table. The count is
        // zero because reader was the only role.
        assertThat(jdbc.queryForObject("select count(*) from nvc_role_authority", Integer.class)).isZero();
    }

    @Test
    void roleServiceRefusesDuplicateNamesAndDeletingHeldRoles() {
        signIn(ADMIN);
        var held = roleService.createBy(role("viewer", AuthorityConst.Department.VIEW));
        var other = roleService.createBy(role("editor"));
        // Role names are compared ignoring case: both "Viewer" and "VIEWER" collide with "viewer".
        assertRefused(() -> roleService.createBy(role("Viewer")), 400001, "The name already exists");
        assertRefused(() -> roleService.updateBy(role("VIEWER"), (int) other.getId()), 400001,
                "The name already exists");

        userService.createBy(user("dave", Set.of("viewer"), null));
        // Dave holds viewer, so the role cannot be deleted while assigned.
        assertRefused(() -> roleService.deleteById((int) held.getId()), 400001, "The role is still held by a user");
    }

    @Test
    void userServiceCreatesFindsAndDeletesUsersInTheSignedInUsersOrganization() {
        // Giving the admin an org makes it visible that new users inherit the org of the signed-in
        // user. The finally block puts back the null org so other tests see the admin unchanged.
        jdbc.update("update nvc_user set org_id = 7 where username = 'admin'");
        try {
            signIn(ADMIN);
            var request = user("erin", null, null);
            request.setEmail("Erin@Example.org");
            request.setGender(GenderEnum.FEMALE);
            var created = userService.createBy(request);
            assertThat(created.getOrgId()).isEqualTo(7L);
            assertThat(created.getAuthorities()).isEmpty();
            assertThat(userService.getDtoById(created.getId()).getUsername()).isEqualTo("erin");
            assertThat(userService.getByUsername("erin").getEmail()).isEqualTo("Erin@Example.org");
            assertThat(userService.getCurrentUserDto().getUsername()).isEqualTo(ADMIN);

            var search = new UserSearchDto();
            // All filters must match at once: the keyword matches the email ignoring case, and
            // "ri" and "erin@" are fragments of the username and the email.
            search.setKeyword("EXAMPLE");
            search.setUsername("ri");
            search.setEmail("erin@");
            search.setGender(GenderEnum.FEMALE);
            assertThat(userService.searchBy(search).getContent()).extracting(UserResponseDto::getUsername)
                    .containsExactly("erin");
            // Changing only the gender empties the result, which shows gender is an exact filter
            // combined with the others.
            search.setGender(GenderEnum.MALE);
            assertThat(userService.searchBy(search).getTotalElements()).isZero();

            userService.deleteById(created.getId());
            assertThat(userService.getByUsername("erin")).isNull();

            signOut();
            // With no signed-in user, a created user gets no org.
            assertThat(userService.createBy(user("nobody", null, null)).getOrgId()).isNull();
        } finally {
            jdbc.update("update nvc_user set org_id = null where username = 'admin'");
        }
    }

    @Test
    void userServiceRefusesDuplicateUsernameAndUnconfirmedPassword() {
        signIn(ADMIN);
        userService.createBy(user("frank", null, null));
        // Usernames are compared ignoring case, so "FRANK" is refused as a duplicate.
        assertRefused(() -> userService.createBy(user("FRANK", null, null)), 400001, "The username already exists");
        var unconfirmed = user("gina", null, null);
        unconfirmed.setConfirmPassword("other");
        assertRefused(() -> userService.createBy(unconfirmed), 400001,
                "The password and its confirmation do not match");
        // update() leaves both password fields unset, and an absent password is refused with the
        // same mismatch message.
        var withoutPassword = update("gina", null);
        assertRefused(() -> userService.createBy(withoutPassword), 400001,
                "The password and its confirmation do not match");
    }

    @Test
    void onlyTheUserThemselfOrAHolderOfUserUpdateUpdatesAUser() throws Exception {
        signIn(ADMIN);
        authorityService.createBy(authority("USER.UPDATE", "Update users"));
        var first = userService.createBy(user("henry", null, null));
        userService.createBy(user("ivy", null, null));
        // Jack holds the authority created above directly; henry and ivy hold nothing.
        userService.createBy(user("jack", null, Set.of("USER.UPDATE")));

        signIn("ivy");
        // Ivy is neither henry nor a holder of USER.UPDATE, so the service refuses with 403.
        assertRefused(() -> userService.updateBy(update("henry", "ivy@example.org"), first.getId()), 403,
                "Access denied");
        signIn("henry");
        var ownUpdate = user("henry", null, null);
        ownUpdate.setEmail("henry@example.org");
        ownUpdate.setPassword("secret2");
        ownUpdate.setConfirmPassword("secret2");
        assertThat(userService.updateBy(ownUpdate, first.getId()).getEmail()).isEqualTo("henry@example.org");
        signOut();
        // Signing in with the original password still succeeds after an update that carried
        // secret2.
        mvc.perform(get("/country").with(httpBasic("henry", PASSWORD))).andExpect(status().isOk());
        signIn("jack");
        // Jack updates henry's email only because he holds USER.UPDATE.
        assertThat(userService.updateBy(update("henry", "jack@example.org"), first.getId()).getEmail())
                .isEqualTo("jack@example.org");
    }

    @Test
    void userChangesPasswordAndSignsInWithTheNewOne() throws Exception {
        signIn(ADMIN);
        userService.createBy(user("kate", null, null));
        signIn("kate");
        // changePassword acts on the signed-in user (kate) and needs her current password as the
        // old one.
        userService.changePassword(password(PASSWORD, "secret2", "secret2"));
        signOut();

        mvc.perform(get("/country").with(httpBasic("kate", "secret2"))).andExpect(status().isOk());
        // The old password no longer signs in, so the stored password was replaced rather than
        // added to.
        mvc.perform(get("/country").with(httpBasic("kate", PASSWORD))).andExpect(status().isUnauthorized());
    }

    @Test
    void changePasswordRefusesWrongOldPasswordAndUnconfirmedNewOne() {
        signIn(ADMIN);
        userService.createBy(user("liam", null, null));
        signIn("liam");
        // The wrong old password is checked first, even though the new password and its
        // confirmation match.
        assertRefused(() -> userService.changePassword(password("wrong", "secret2", "secret2")), 400001,
                "The old password is wrong");
        assertRefused(() -> userService.changePassword(password(PASSWORD, "secret2", "secret3")), 400001,
                "The password and its confirmation do not match");
    }

    private void signOut() {
        // Clearing the test context means later service calls run with no signed-in user, as the
        // org check at the end of the user test relies on.
        TestSecurityContextHolder.clearContext();
    }

    private void assertRefused(ThrowingCallable call, int code, String message) {
        // Both fields are compared in order, so a matching message with a different code still
        // fails.
        assertThatThrownBy(call).isInstanceOf(NvcRuntimeException.class)
                .extracting("code", "message").containsExactly(code, message);
    }

    private AuthorityRequestDto authority(String code, String name) {
        var dto = new AuthorityRequestDto();
        dto.setCode(code);
        dto.setName(name);
        return dto;
    }

    private RoleRequestDto role(String name, String... authorities) {
        var dto = new RoleRequestDto();
        dto.setName(name);
        // Set.of makes a set with no authorities when none are given, as role("editor") does. It
        // throws if the same code is passed twice.
        dto.setAuthorities(Set.of(authorities));
        return dto;
    }

    private UserRequestDto user(String username, Set<String> roles, Set<String> authorities) {
        // update() supplies the username and email, and the rest marks the account as active,
        // unlocked and unexpired so it can sign in with PASSWORD.
        var dto = update(username, null);
        dto.setChangePassword(true);
        dto.setPassword(PASSWORD);
        dto.setConfirmPassword(PASSWORD);
        dto.setActive(true);
        dto.setAccountNonLocked(true);
        dto.setAccountNonExpired(true);
        dto.setCredentialsNonExpired(true);
        // Roles and direct authorities may be null, as most callers pass.
        dto.setRoles(roles);
        dto.setUserAuthorities(authorities);
        return dto;
    }

    private UserRequestDto update(String username, String email) {
        // Only the username and email are set; the password fields stay unset, which creation
        // refuses.
        var dto = new UserRequestDto();
        dto.setUsername(username);
        dto.setEmail(email);
        return dto;
    }

    private UpdatePasswordRequestDto password(String oldPassword, String password, String confirmPassword) {
        var dto = new UpdatePasswordRequestDto();
        dto.setOldPassword(oldPassword);
        dto.setPassword(password);
        dto.setConfirmPassword(confirmPassword);
        return dto;
    }
}
