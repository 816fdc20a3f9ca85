package com.pririren.core;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;

/**
 * Starts the whole application against the MariaDB test database (TEST_DB_URL) and empties the tables
 * before each test, keeping the seeded authorities and administrator.
 */
@SpringBootTest(properties = "spring.datasource.url=${TEST_DB_URL:jdbc:mariadb://localhost:3306/pririren_core_test}")
@AutoConfigureMockMvc
public abstract class ApiTestSupport {
    protected static final String ADMIN = "admin";
    protected static final String ADMIN_PASSWORD = "admin123";

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected ObjectMapper objectMapper;
    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    private UserDetailsService userDetailsService;

    @BeforeEach
    void cleanDatabase() {
        SecurityContextHolder.clearContext();
        for (String sql : new String[]{
                "delete from nvc_activity_log", "delete from c_simple_category_attribute_value", "delete from c_simple_category",
                "delete from c_simple_category_attribute", "delete from c_country", "delete from c_don_vi",
                "delete from c_ethnics", "delete from attribute_value", "delete from attribute",
                "delete from user_department", "delete from nvc_department",
                "update nvc_organization set parent_id = null", "delete from nvc_organization",
                "update oct_administrative_unit set parent_id = null", "delete from oct_administrative_unit",
                "delete from nvc_user_role", "delete from nvc_role_authority", "delete from nvc_role",
                "delete from nvc_user_authority where user_id <> (select id from nvc_user where username = 'admin')",
                "delete from nvc_user where username <> 'admin'",
                "delete from nvc_authority where created_by is null or created_by <> 'system'"}) {
            jdbc.update(sql);
        }
    }

    /** Calls the API as the administrator and reads the NvcResponse */
    protected JsonNode call(HttpMethod method, String url, Object body) throws Exception {
        return call(method, url, body, ADMIN, ADMIN_PASSWORD);
    }

    protected JsonNode call(HttpMethod method, String url, Object body, String username, String password)
            throws Exception {
        var builder = request(method, url).with(httpBasic(username, password));
        if (body != null) {
            builder.contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(body));
        }
        String content = mvc.perform(builder).andReturn().getResponse().getContentAsString();
        return objectMapper.readTree(content);
    }

    /** Signs the user in on this thread, as the program's other code runs the service beans */
    protected void signIn(String username) {
        UserDetails user = userDetailsService.loadUserByUsername(username);
        SecurityContextHolder.getContext().setAuthentication(
                new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities()));
    }
}
