package com.pririren.core.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.pririren.core.ApiTestSupport;
import com.pririren.core.entity.UserDepartment;
import com.pririren.core.repository.UserDepartmentRepository;
import com.pririren.core.service.DepartmentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.security.crypto.password.PasswordEncoder;

import static org.assertj.core.api.Assertions.assertThat;

class DepartmentControllerTest extends ApiTestSupport {
    private static final String PASSWORD = "secret123";

    @Autowired
    private PasswordEncoder passwordEncoder;
    @Autowired
    private UserDepartmentRepository userDepartmentRepository;
    @Autowired
    private DepartmentService departmentService;

    private String a;
    private String b;
    private String c;
    private String d;

    @BeforeEach
    void createTree() throws Exception {
        jdbc.update("create table if not exists warehouse (id varchar(36) primary key, department_id uuid)");
        jdbc.update("create table if not exists inventory (id varchar(36) primary key,"
                + " warehouse_receipt_id varchar(36), warehouse_export_id varchar(36))");
        jdbc.update("delete from inventory");
        jdbc.update("delete from warehouse");
        a = create("A", "/A", null, 1);
        b = create("B", "/A/B", a, 2);
        c = create("C", "/A/B/C", b, 2);
        d = create("D", "/D", null, 1);
    }

    @Test
    void createdDepartmentIsReadBack() throws Exception {
        var response = call(HttpMethod.GET, "/departments/" + b, null);

        assertThat(response.get("code").asInt()).isEqualTo(200);
        assertThat(response.get("data").get("name").asText()).isEqualTo("B");
        assertThat(response.get("data").get("linePath").asText()).isEqualTo("/A/B");
        assertThat(response.get("data").get("parentId").asText()).isEqualTo(a);
    }

    @Test
    void searchFiltersByNameCodeShortNameAndOrganization() throws Exception {
        var org = UUID.randomUUID().toString();
        call(HttpMethod.POST, "/departments", body("E", "/E", null, 1, org));

        assertThat(names(call(HttpMethod.GET, "/departments/search?name=B", null))).containsExactly("B");
        assertThat(names(call(HttpMethod.GET, "/departments/search?code=CODE-D", null))).containsExactly("D");
        assertThat(names(call(HttpMethod.GET, "/departments/search?shortName=short-A", null))).containsExactly("A");
        assertThat(names(call(HttpMethod.GET, "/departments/search?organizationId=" + org, null)))
                .containsExactly("E");
        var all = call(HttpMethod.GET, "/departments/search?pageSize=2", null);
        assertThat(all.get("data").get("totalElements").asInt()).isEqualTo(5);
        assertThat(all.get("data").get("content")).hasSize(2);
    }

    @Test
    void updateChangesDepartment() throws Exception {
        var response = call(HttpMethod.PUT, "/departments/" + d, body("D2", "/D2", null, 3, null));

        assertThat(response.get("code").asInt()).isEqualTo(200);
        var stored = call(HttpMethod.GET, "/departments/" + d, null).get("data");
        assertThat(stored.get("name").asText()).isEqualTo("D2");
        assertThat(stored.get("linePath").asText()).isEqualTo("/D2");
        assertThat(stored.get("type").asInt()).isEqualTo(3);
    }

    @Test
    void deleteRemovesDepartment() throws Exception {
        var response = call(HttpMethod.DELETE, "/departments/" + d, null);

        assertThat(response.get("code").asInt()).isEqualTo(200);
        assertThat(response.get("data").asBoolean()).isTrue();
        assertThat(call(HttpMethod.GET, "/departments/" + d, null).get("code").asInt()).isEqualTo(404001);
    }

    @Test
    void unknownDepartmentIsNotFound() throws Exception {
        var unknown = "/departments/" + UUID.randomUUID();

        for (var response : List.of(call(HttpMethod.GET, unknown, null),
                call(HttpMethod.PUT, unknown, body("X", "/X", null, 1, null)))) {
            assertThat(response.get("code").asInt()).isEqualTo(404001);
            assertThat(response.get("message").asText()).isEqualTo("The department does not exist");
        }
        var deleted = call(HttpMethod.DELETE, unknown, null);
        assertThat(deleted.get("code").asInt()).isEqualTo(400);
        assertThat(deleted.get("message").asText()).isEqualTo("Not found");
    }

    @Test
    void departmentAuthorityIsCheckedPerAction() throws Exception {
        createUser("viewer");
        jdbc.update("insert into nvc_user_authority (user_id, authority_id) select u.id, a.id from nvc_user u,"
                + " nvc_authority a where u.username = 'viewer' and a.code = 'DEPARTMENT.VIEW'");

        var read = call(HttpMethod.GET, "/departments/" + a, null, "viewer", PASSWORD);
        assertThat(read.get("code").asInt()).isEqualTo(200);
        for (var response : List.of(
                call(HttpMethod.POST, "/departments", body("X", "/X", null, 1, null), "viewer", PASSWORD),
                call(HttpMethod.PUT, "/departments/" + a, body("X", "/X", null, 1, null), "viewer", PASSWORD),
                call(HttpMethod.DELETE, "/departments/" + a, null, "viewer", PASSWORD))) {
            assertThat(response.get("code").asInt()).isEqualTo(403);
            assertThat(response.get("message").asText()).isEqualTo("Access denied");
        }
        assertThat(call(HttpMethod.GET, "/departments/" + a, null).get("data").get("name").asText()).isEqualTo("A");
    }

    @Test
    void subDepartmentsOfParentAreItsWholeTree() throws Exception {
        var response = call(HttpMethod.GET, "/departments/" + a + "/sub-departments", null);

        assertThat(response.get("code").asInt()).isEqualTo(200);
        assertThat(names(response.get("data"))).containsExactlyInAnyOrder("A", "B", "C");
        assertThat(ids(response.get("data"))).containsExactlyInAnyOrder(a, b, c);
    }

    @Test
    void typeFilterAppliesToTheParent() throws Exception {
        var parentType = call(HttpMethod.GET, "/departments/" + a + "/sub-departments?type=1", null);
        var childType = call(HttpMethod.GET, "/departments/" + a + "/sub-departments?type=2", null);

        assertThat(names(parentType.get("data"))).containsExactlyInAnyOrder("A", "B", "C");
        assertThat(childType.get("code").asInt()).isEqualTo(200);
        assertThat(childType.get("data")).isEmpty();
    }

    @Test
    void signedInUserSeesHisDepartmentsAndThoseBelow() throws Exception {
        link(createUser("keeper"), b);

        var response = call(HttpMethod.GET, "/departments/sub-departments", null, "keeper", PASSWORD);

        assertThat(response.get("code").asInt()).isEqualTo(200);
        assertThat(names(response.get("data"))).containsExactlyInAnyOrder("B", "C");
    }

    @Test
    void warehouseAccessFollowsTheUsersDepartments() {
        link(createUser("keeper"), b);
        var own = warehouse(b);
        var other = warehouse(d);
        signIn("keeper");

        assertThat(departmentService.notPermissionsByWarehouseId(own)).isFalse();
        assertThat(departmentService.notPermissionsByWarehouseId(other)).isTrue();
    }

    @Test
    void inventoryAccessFollowsItsReceiptOrExportWarehouse() {
        link(createUser("keeper"), b);
        var own = warehouse(b);
        var other = warehouse(d);
        var received = inventory(own, null);
        var exported = inventory(null, own);
        var foreign = inventory(other, null);
        signIn("keeper");

        assertThat(departmentService.notPermissionsByInventoryId(received)).isFalse();
        assertThat(departmentService.notPermissionsByInventoryId(exported)).isFalse();
        assertThat(departmentService.notPermissionsByInventoryId(foreign)).isTrue();
    }

    private String create(String name, String linePath, String parentId, int type) throws Exception {
        var response = call(HttpMethod.POST, "/departments", body(name, linePath, parentId, type, null));
        assertThat(response.get("code").asInt()).isEqualTo(200);
        return response.get("data").get("id").asText();
    }

    private Map<String, Object> body(String name, String linePath, String parentId, int type, String orgId) {
        var body = new HashMap<String, Object>();
        body.put("name", name);
        body.put("code", "CODE-" + name);
        body.put("shortName", "short-" + name);
        body.put("linePath", linePath);
        body.put("parentId", parentId);
        body.put("type", type);
        body.put("organizationId", orgId);
        return body;
    }

    private long createUser(String username) {
        jdbc.update("insert into nvc_user (username, password, active, account_non_locked, account_non_expired,"
                + " credentials_non_expired) values (?, ?, true, true, true, true)",
                username, passwordEncoder.encode(PASSWORD));
        return jdbc.queryForObject("select id from nvc_user where username = ?", Long.class, username);
    }

    private void link(long userId, String departmentId) {
        userDepartmentRepository.save(new UserDepartment((int) userId, UUID.fromString(departmentId)));
    }

    private UUID warehouse(String departmentId) {
        var id = UUID.randomUUID();
        jdbc.update("insert into warehouse (id, department_id) values (?, ?)", id.toString(), departmentId);
        return id;
    }

    private UUID inventory(UUID receiptId, UUID exportId) {
        var id = UUID.randomUUID();
        jdbc.update("insert into inventory (id, warehouse_receipt_id, warehouse_export_id) values (?, ?, ?)",
                id.toString(), receiptId == null ? null : receiptId.toString(),
                exportId == null ? null : exportId.toString());
        return id;
    }

    private List<String> names(JsonNode node) {
        var list = node.has("data") ? node.get("data").get("content") : node;
        var names = new ArrayList<String>();
        list.forEach(item -> names.add(item.get("name").asText()));
        return names;
    }

    private List<String> ids(JsonNode list) {
        var ids = new ArrayList<String>();
        list.forEach(item -> ids.add(item.get("id").asText()));
        return ids;
    }
}
