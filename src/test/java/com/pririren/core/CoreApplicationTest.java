package com.pririren.core;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

class CoreApplicationTest extends ApiTestSupport {

    @Test
    void signedInAdministratorReadsCountries() throws Exception {
        var response = call(HttpMethod.POST, "/country", java.util.Map.of("code", "VN", "name", "Viet Nam"));
        assertThat(response.get("code").asInt()).isEqualTo(200);

        response = call(HttpMethod.GET, "/country", null);
        assertThat(response.get("code").asInt()).isEqualTo(200);
        assertThat(response.get("message").asText()).isEqualTo("Success");
        assertThat(response.get("data").get(0).get("code").asText()).isEqualTo("VN");
    }

    @Test
    void wrongPasswordAndNoCredentialsAreRefused() throws Exception {
        mvc.perform(get("/country").with(httpBasic(ADMIN, "wrong"))).andExpect(status().isUnauthorized());
        mvc.perform(get("/country")).andExpect(status().isUnauthorized());
    }
}
