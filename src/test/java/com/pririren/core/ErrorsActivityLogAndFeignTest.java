package com.pririren.core;

import com.pririren.core.service.client.ExampleFeignClient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static org.assertj.core.api.Assertions.assertThat;

class ErrorsActivityLogAndFeignTest extends ApiTestSupport {
    @Autowired
    private PasswordEncoder passwordEncoder;
    @Autowired
    private ExampleFeignClient exampleFeignClient;

    @Test
    void errorsAnswerTheirCodeMessageAndSubErrors() throws Exception {
        var notFound = call(HttpMethod.GET, "/country/00000000-0000-0000-0000-000000000001", null);
        assertThat(notFound.get("code").asInt()).isEqualTo(404001);
        assertThat(notFound.get("message").asText()).isEqualTo("Not found");

        var attribute = Map.of("code", "COLOR", "name", "Color", "type", 1);
        call(HttpMethod.POST, "/simple-category-attributes", attribute);
        var duplicate = call(HttpMethod.POST, "/simple-category-attributes", attribute);
        assertThat(duplicate.get("code").asInt()).isEqualTo(400001);
        assertThat(duplicate.get("message").asText()).isEqualTo("The code already exists");

        jdbc.update("insert into nvc_user (username, password, active, account_non_locked, account_non_expired,"
                + " credentials_non_expired) values ('clerk', ?, true, true, true, true)", passwordEncoder.encode("pw"));
        var denied = call(HttpMethod.GET, "/departments/search", null, "clerk", "pw");
        assertThat(denied.get("code").asInt()).isEqualTo(403);
        assertThat(denied.get("message").asText()).isEqualTo("Access denied");
        assertThat(denied.get("data").get(0).get("errorMessage").asText()).isNotBlank();

        var conflict = call(HttpMethod.POST, "/country", Map.of("code", "X".repeat(300), "name", "Too long"));
        assertThat(conflict.get("code").asInt()).isEqualTo(409);
        assertThat(conflict.get("message").asText()).isEqualTo("The data conflicts with the data already stored");

        var failure = call(HttpMethod.GET, "/country/not-a-uuid", null);
        assertThat(failure.get("code").asInt()).isEqualTo(500);
        assertThat(failure.get("message").asText()).isEqualTo("Internal server error");
    }

    @Test
    void creatingUpdatingAndDeletingACountryIsLogged() throws Exception {
        var id = call(HttpMethod.POST, "/country", Map.of("code", "LOGGED", "name", "Logged")).get("data").get("id").asText();
        call(HttpMethod.PUT, "/country/" + id, Map.of("code", "LOGGED", "name", "Logged again"));
        call(HttpMethod.DELETE, "/country/" + id, null);

        List<Map<String, Object>> rows = List.of();
        for (int i = 0; i < 50 && rows.size() < 3; i++) {
            Thread.sleep(100);
            rows = jdbc.queryForList("select type, entity_object_type, content, created_by from nvc_activity_log"
                    + " where content like '%\"code\":\"LOGGED\"%' order by create_date");
        }
        assertThat(rows).extracting(row -> ((Number) row.get("type")).intValue()).containsExactly(1, 2, 3);
        assertThat(rows).allSatisfy(row -> {
            assertThat(row.get("created_by")).isEqualTo(ADMIN);
            assertThat(row.get("entity_object_type")).isEqualTo("com.pririren.core.entity.CCountryEntity");
        });
        assertThat((String) rows.get(0).get("content")).contains("\"name\":\"Logged\"").contains("\"createDate\":\"");
    }

    @Test
    void feignClientCallsThePeerWithTheCallersAuthorization() throws Exception {
        var authorization = new AtomicReference<String>();
        var peer = HttpServer.create(new InetSocketAddress("localhost", 8090), 0);
        peer.createContext("/api/v1/organizations/page", exchange -> {
            authorization.set(exchange.getRequestHeaders().getFirst("Authorization"));
            var body = "{\"code\":200,\"total\":2}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        peer.start();
        var request = new MockHttpServletRequest();
        request.addHeader("Authorization", "Basic Y2FsbGVyOnNlY3JldA==");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        try {
            assertThat(exampleFeignClient.getExampleData()).isEqualTo(Map.of("code", 200, "total", 2));
            assertThat(authorization.get()).isEqualTo("Basic Y2FsbGVyOnNlY3JldA==");
        } finally {
            RequestContextHolder.resetRequestAttributes();
            peer.stop(0);
        }
    }
}
