package com.pririren.core.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.pririren.core.ApiTestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.http.HttpMethod;

import static org.assertj.core.api.Assertions.assertThat;

class CatalogControllersTest extends ApiTestSupport {

    @ParameterizedTest
    @CsvSource({"/country, name", "/cDonVi, uuidKey", "/cEthnics, uuidKey"})
    void createListSearchUpdateAndDelete(String path, String filter) throws Exception {
        var first = create(path, "A1", "First");
        create(path, "B2", "Second");

        var all = call(HttpMethod.GET, path, null);
        assertThat(codes(all.get("data"))).containsExactlyInAnyOrder("A1", "B2");
        assertThat(all.get("total").asInt()).isEqualTo(2);

        var found = call(HttpMethod.GET, path + "/page?pageIndex=1&pageSize=10&" + filter + "=" + filterValue(filter), null);
        assertThat(codes(found.get("data").get("content"))).containsExactly("A1");
        assertThat(found.get("data").get("totalElements").asInt()).isEqualTo(1);

        var id = first.get("data").get("id").asText();
        var updated = call(HttpMethod.PUT, path + "/" + id, Map.of("code", "A1", "name", "Renamed"));
        assertThat(updated.get("data").get("id").asText()).isEqualTo(id);
        var read = call(HttpMethod.GET, path + "/" + id, null).get("data");
        assertThat(read.get("name").asText()).isEqualTo("Renamed");
        assertThat(read.get("createdBy").asText()).isEqualTo(ADMIN);
        assertThat(read.get("createDate").isNull()).isFalse();
        assertThat(call(HttpMethod.GET, path, null).get("total").asInt()).isEqualTo(2);

        assertThat(call(HttpMethod.DELETE, path + "/" + id, null).get("data").asBoolean()).isTrue();
        var again = call(HttpMethod.DELETE, path + "/" + id, null);
        assertThat(again.get("code").asInt()).isEqualTo(400);
        assertThat(again.get("message").asText()).isEqualTo("Not found");
    }

    @ParameterizedTest
    @CsvSource({"/country, Not found", "/cDonVi, Cannot find any unit", "/cEthnics, Not found"})
    void unknownIdsAndEmptyTablesAnswerTheirErrors(String path, String emptyMessage) throws Exception {
        var empty = call(HttpMethod.GET, path, null);
        assertThat(empty.get("code").asInt()).isEqualTo(400001);
        assertThat(empty.get("message").asText()).isEqualTo(emptyMessage);

        var unknown = "/00000000-0000-0000-0000-000000000001";
        for (var response : List.of(call(HttpMethod.GET, path + unknown, null),
                call(HttpMethod.PUT, path + unknown, Map.of("code", "X", "name", "X")))) {
            assertThat(response.get("code").asInt()).isEqualTo(404001);
            assertThat(response.get("message").asText()).isEqualTo("Not found");
        }
        assertThat(call(HttpMethod.GET, path, null).get("code").asInt()).isEqualTo(400001);
    }

    @Test
    void searchFiltersAreCaseInsensitiveContainsAndPaged() throws Exception {
        call(HttpMethod.POST, "/country", Map.of("code", "VN", "name", "Viet Nam", "description", "Asia"));
        call(HttpMethod.POST, "/country", Map.of("code", "JP", "name", "Japan", "description", "East Asia"));
        call(HttpMethod.POST, "/country", Map.of("code", "FR", "name", "France", "description", "Europe"));

        assertThat(codes(page("/country/page?description=ASIA"))).containsExactly("VN", "JP");
        assertThat(codes(page("/country/page?code=v&description=asia"))).containsExactly("VN");
        var second = call(HttpMethod.GET, "/country/page?pageIndex=2&pageSize=2", null).get("data");
        assertThat(codes(second.get("content"))).containsExactly("FR");
        assertThat(second.get("totalElements").asInt()).isEqualTo(3);

        call(HttpMethod.POST, "/cDonVi", Map.of("uuidKey", "k-1", "code", "KG", "name", "Kilogram", "type", 1));
        call(HttpMethod.POST, "/cDonVi", Map.of("uuidKey", "k-2", "code", "KM", "name", "Kilometer", "type", 2));
        assertThat(codes(page("/cDonVi/page?name=KILO&type=2"))).containsExactly("KM");

        call(HttpMethod.POST, "/cEthnics", Map.of("uuidKey", "e-1", "code", "KINH", "name", "Kinh"));
        call(HttpMethod.POST, "/cEthnics", Map.of("uuidKey", "e-2", "code", "TAY", "name", "Tay"));
        assertThat(codes(page("/cEthnics/page?name=ay"))).containsExactly("TAY");
    }

    private JsonNode create(String path, String code, String name) throws Exception {
        var response = call(HttpMethod.POST, path, Map.of("code", code, "name", name, "uuidKey", "key-" + code));
        assertThat(response.get("code").asInt()).isEqualTo(200);
        return response;
    }

    private String filterValue(String filter) {
        return filter.equals("name") ? "FIR" : "KEY-a";
    }

    private JsonNode page(String url) throws Exception {
        return call(HttpMethod.GET, url, null).get("data").get("content");
    }

    private List<String> codes(JsonNode items) {
        var codes = new ArrayList<String>();
        items.forEach(item -> codes.add(item.get("code").asText()));
        return codes;
    }
}
