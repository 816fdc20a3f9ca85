/*
 * Exercises the simple-category REST endpoints for attributes, categories and attribute values,
 * reading every reply as a JSON envelope with code, data and message fields. Each test builds its
 * own rows through POST calls made by the attribute and category helpers. It then drives GET,
 * search, PUT and DELETE on them, and sometimes checks the tables directly through jdbc. ok
 * asserts code 200 and unwraps data, while assertError checks the code and message of a refusal.
 * The access test inserts users and their authority links straight into the user tables, storing
 * "secret" encoded by the injected encoder so that calls made with that password can sign in.
 */
package com.pririren.core.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.pririren.core.ApiTestSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.password.PasswordEncoder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;

class SimpleCategoryControllersTest extends ApiTestSupport {
    /**
     * Base paths of the three controllers; an id or "/search?..." is appended to each.
     */
    private static final String ATTRIBUTES = "/simple-category-attributes";
    private static final String CATEGORIES = "/simple-categories";
    private static final String VALUES = "/simple-category-attribute-values";

    /**
     * Used only by user, to store the encoded form of the shared password "secret" that the access
     * test sends with its calls.
     */
    @Autowired
    private PasswordEncoder passwordEncoder;

    /**
     * Full round trip for one attribute: each of the four search filters must return exactly this
     * row, and once deleted the same id answers 404001 "Not found".
     */
    @Test
    void attributeIsCreatedReadSearchedUpdatedAndDeleted() throws Exception {
        var id = attribute("COLOR", 1);

        assertThat(ok(call(GET, ATTRIBUTES + "/" + id, null)).get("name").asText()).isEqualTo("COLOR name");
        // "code=COL" is a prefix of the code and "keyword=OLO" lies inside both the code COLOR and
        // the name "COLOR name", so each query is expected to match the single attribute.
        for (var query : List.of("name=COLOR", "code=COL", "type=1", "keyword=OLO")) {
            var page = ok(call(GET, ATTRIBUTES + "/search?" + query, null));
            assertThat(page.get("content")).extracting(a -> a.get("id").asText()).containsExactly(id);
        }
        // The type filter must narrow the result: the only attribute has type 1, so type=2 returns
        // an empty content list.
        assertThat(ok(call(GET, ATTRIBUTES + "/search?type=2", null)).get("content")).isEmpty();

        var updated = ok(call(PUT, ATTRIBUTES + "/" + id, Map.of("code", "COLOR", "name", "Colour", "type", 1)));
        assertThat(updated.get("name").asText()).isEqualTo("Colour");

        // A successful DELETE replies with data true, not with the deleted object.
        assertThat(ok(call(DELETE, ATTRIBUTES + "/" + id, null)).asBoolean()).isTrue();
        assertError(call(GET, ATTRIBUTES + "/" + id, null), 404001, "Not found");
    }

    /**
     * A category's path is its ancestors' codes and its own joined by "/". Renaming an ancestor
     * must rewrite the stored paths of every descendant.
     */
    @Test
    void childCategoryWithAttributeValuesIsCreatedUnderItsParentAndReadBack() throws Exception {
        var size = attribute("SIZE", 1);
        var parent = ok(call(POST, CATEGORIES, category("PARENT", 1, null)));
        assertThat(parent.get("path").asText()).isEqualTo("PARENT");
        var parentId = parent.get("id").asText();

        // Two values for the same attribute on one category are accepted. The request names the
        // attribute categoryAttributeId, while the response reports it as
        // simpleCategoryAttributeId.
        var child = ok(call(POST, CATEGORIES, category("CHILD", 1, parentId,
                Map.of("categoryAttributeId", size, "value", "S"),
                Map.of("categoryAttributeId", size, "value", "M"))));
        var childId = child.get("id").asText();

        var read = ok(call(GET, CATEGORIES + "/" + childId, null));
        assertThat(read.get("path").asText()).isEqualTo("PARENT/CHILD");
        assertThat(read.get("parentId").asText()).isEqualTo(parentId);
        assertThat(read.get("attributeValues")).extracting(v -> v.get("value").asText())
                .containsExactlyInAnyOrder("S", "M");
        assertThat(read.get("attributeValues")).extracting(v -> v.get("simpleCategoryAttributeId").asText())
                .containsOnly(size);

        // parentId and keyword combine: CHI matches CHILD, and the parent filter limits the search
        // to children of PARENT.
        var page = ok(call(GET, CATEGORIES + "/search?parentId=" + parentId + "&keyword=CHI", null));
        assertThat(page.get("content")).extracting(c -> c.get("id").asText()).containsExactly(childId);

        // The grandchild is created before the parent is renamed, so the rename has to reach two
        // levels down: PARENT becomes ROOT, CHILD gets "ROOT/CHILD" and GRAND gets
        // "ROOT/CHILD/GRAND".
        var grandchildId = ok(call(POST, CATEGORIES, category("GRAND", 1, childId))).get("id").asText();
        ok(call(PUT, CATEGORIES + "/" + parentId, category("ROOT", 1, null)));
        assertThat(ok(call(GET, CATEGORIES + "/" + childId, null)).get("path").asText()).isEqualTo("ROOT/CHILD");
        assertThat(ok(call(GET, CATEGORIES + "/" + grandchildId, null)).get("path").asText())
                .isEqualTo("ROOT/CHILD/GRAND");
    }

    /**
     * On update the attribute value list replaces the stored one. An entry with an existing id is
     * changed in place (S becomes XS with the same id), an entry without an id is inserted (L),
     * and the omitted M is removed. The jdbc query confirms that only XS and L remain.
     */
    @Test
    void categoryUpdateReplacesAttributeValuesAndDeleteTakesThemAlong() throws Exception {
        var size = attribute("SIZE", 1);
        var created = ok(call(POST, CATEGORIES, category("SHIRT", 1, null,
                Map.of("categoryAttributeId", size, "value", "S"),
                Map.of("categoryAttributeId", size, "value", "M"))));
        var id = created.get("id").asText();
        // Id of the "S" value, sent back in the update to show that the row is kept rather than
        // recreated.
        var kept = valueId(created, "S");

        var updated = ok(call(PUT, CATEGORIES + "/" + id, category("SHIRT", 1, null,
                Map.of("id", kept, "categoryAttributeId", size, "value", "XS"),
                Map.of("categoryAttributeId", size, "value", "L"))));
        assertThat(updated.get("name").asText()).isEqualTo("SHIRT name");
        assertThat(valueId(ok(call(GET, CATEGORIES + "/" + id, null)), "XS")).isEqualTo(kept);
        assertThat(jdbc.queryForList("select value from c_simple_category_attribute_value where category_id = ?",
                String.class, id)).containsExactlyInAnyOrder("XS", "L");

        assertThat(ok(call(DELETE, CATEGORIES + "/" + id, null)).asBoolean()).isTrue();
        // The count covers the whole value table, so after the category is deleted no value row of
        // any category may remain.
        assertThat(jdbc.queryForObject("select count(*) from c_simple_category_attribute_value", Integer.class))
                .isZero();
        assertError(call(GET, CATEGORIES + "/" + id, null), 404001, "Not found");
    }

    /**
     * The value endpoints take categoryId and categoryAttributeId on write, but report
     * simpleCategoryId and the joined simpleCategoryAttributeName on read.
     */
    @Test
    void attributeValueIsCreatedReadSearchedUpdatedAndDeleted() throws Exception {
        var weight = attribute("WEIGHT", 1);
        var categoryId = ok(call(POST, CATEGORIES, category("BOX", 1, null))).get("id").asText();

        var id = ok(call(POST, VALUES, Map.of("categoryId", categoryId, "categoryAttributeId", weight,
                "value", "10kg"))).get("id").asText();

        var read = ok(call(GET, VALUES + "/" + id, null));
        assertThat(read.get("simpleCategoryId").asText()).isEqualTo(categoryId);
        assertThat(read.get("simpleCategoryAttributeName").asText()).isEqualTo("WEIGHT name");
        // value=10 matches the stored "10kg", so the value filter matches a partial string, while
        // the two id filters match exactly.
        for (var query : List.of("value=10", "simpleCategoryId=" + categoryId, "simpleCategoryAttributeId=" + weight)) {
            var page = ok(call(GET, VALUES + "/search?" + query, null));
            assertThat(page.get("content")).extracting(v -> v.get("id").asText()).containsExactly(id);
        }
        assertThat(ok(call(GET, VALUES + "/search?value=20", null)).get("content")).isEmpty();

        var updated = ok(call(PUT, VALUES + "/" + id, Map.of("categoryId", categoryId, "categoryAttributeId", weight,
                "value", "20kg")));
        assertThat(updated.get("value").asText()).isEqualTo("20kg");

        assertThat(ok(call(DELETE, VALUES + "/" + id, null)).asBoolean()).isTrue();
        assertError(call(GET, VALUES + "/" + id, null), 404001, "Not found");
    }

    /**
     * Attribute codes are unique across types: COLOR with type 2 is refused. Category codes are
     * unique only within a type: a second RED of type 1 is refused, but RED of type 2 is accepted.
     */
    @Test
    void duplicateCodesAreRefusedWithinTheirScope() throws Exception {
        attribute("COLOR", 1);
        assertError(call(POST, ATTRIBUTES, Map.of("code", "COLOR", "name", "Other", "type", 2)),
                400001, "The code already exists");

        ok(call(POST, CATEGORIES, category("RED", 1, null)));
        assertError(call(POST, CATEGORIES, category("RED", 1, null)), 400001, "The code already exists");
        ok(call(POST, CATEGORIES, category("RED", 2, null)));
    }

    /**
     * Each refused create must leave nothing behind: the count check after the three POSTs shows
     * that no category row survives a failed validation of its parent or values.
     */
    @Test
    void categoryWithUnknownParentOrInvalidAttributeValuesIsRefused() throws Exception {
        var typeTwo = attribute("TWO", 2);
        var typeOne = attribute("ONE", 1);

        assertError(call(POST, CATEGORIES, category("A", 1, UUID.randomUUID().toString())),
                404001, "Parent category not found");
        assertError(call(POST, CATEGORIES, category("A", 1, null, Map.of("categoryAttributeId", typeTwo, "value", "x"))),
                400001, "The category and the category attribute must have the same type");
        // A value entry without categoryAttributeId is refused with a 400 code rather than a 404.
        assertError(call(POST, CATEGORIES, category("A", 1, null, Map.of("value", "x"))),
                400001, "The category attribute id is required");
        assertThat(jdbc.queryForObject("select count(*) from c_simple_category", Integer.class)).isZero();

        var id = ok(call(POST, CATEGORIES, category("A", 1, null))).get("id").asText();
        // A value id that does not exist is refused with 404001.
        assertError(call(PUT, CATEGORIES + "/" + id, category("A", 1, null,
                        Map.of("id", UUID.randomUUID(), "categoryAttributeId", typeOne, "value", "x"))),
                404001, "Category attribute value not found");
        // A value id that exists but belongs to another category (B) is refused the same way, and
        // B's own value "b" stays untouched.
        var other = ok(call(POST, CATEGORIES, category("B", 1, null, Map.of("categoryAttributeId", typeOne, "value", "b"))));
        assertError(call(PUT, CATEGORIES + "/" + id, category("A", 1, null,
                        Map.of("id", valueId(other, "b"), "categoryAttributeId", typeOne, "value", "x"))),
                404001, "Category attribute value not found");
        assertThat(ok(call(GET, CATEGORIES + "/" + other.get("id").asText(), null)).get("attributeValues"))
                .extracting(v -> v.get("value").asText()).containsExactly("b");
    }

    @Test
    void systemCategoryCannotBeUpdatedOrDeleted() throws Exception {
        var id = ok(call(POST, CATEGORIES, category("SYS", 1, null))).get("id").asText();
        // The system flag is set directly in the table, since the create request body carries no
        // such field.
        jdbc.update("update c_simple_category set is_system = true where id = ?", id);

        assertError(call(PUT, CATEGORIES + "/" + id, category("OTHER", 1, null)),
                400001, "A system category cannot be updated");
        assertError(call(DELETE, CATEGORIES + "/" + id, null), 400001, "A system category cannot be deleted");
        // The name still reads "SYS name", so the refused PUT changed nothing.
        assertThat(jdbc.queryForObject("select name from c_simple_category where id = ?", String.class, id))
                .isEqualTo("SYS name");
    }

    /**
     * A value is checked in this order of messages: the category must exist, then the attribute,
     * then both must share the same type. None of the three refusals may insert a row.
     */
    @Test
    void attributeValueWithUnknownOrMismatchedReferencesIsRefused() throws Exception {
        var typeOne = attribute("ONE", 1);
        var typeTwo = attribute("TWO", 2);
        var categoryId = ok(call(POST, CATEGORIES, category("BOX", 1, null))).get("id").asText();

        assertError(call(POST, VALUES, Map.of("categoryId", UUID.randomUUID(), "categoryAttributeId", typeOne,
                "value", "x")), 404001, "Category not found");
        assertError(call(POST, VALUES, Map.of("categoryId", categoryId, "categoryAttributeId", UUID.randomUUID(),
                "value", "x")), 404001, "Category attribute not found");
        assertError(call(POST, VALUES, Map.of("categoryId", categoryId, "categoryAttributeId", typeTwo,
                "value", "x")), 400001, "The category and the category attribute must have the same type");
        assertThat(jdbc.queryForObject("select count(*) from c_simple_category_attribute_value", Integer.class))
                .isZero();
    }

    /**
     * nobody has no authority and gets 403 on all three search endpoints. viewer holds
     * SIMPLE_CATEGORY.VIEW, so it can search categories but not create one, and the category table
     * stays empty.
     */
    @Test
    void userNeedsTheAuthorityOfEachCall() throws Exception {
        user("nobody", null);
        user("viewer", "SIMPLE_CATEGORY.VIEW");

        assertError(call(GET, ATTRIBUTES + "/search", null, "nobody", "secret"), 403, "Access denied");
        assertError(call(GET, CATEGORIES + "/search", null, "nobody", "secret"), 403, "Access denied");
        assertError(call(GET, VALUES + "/search", null, "nobody", "secret"), 403, "Access denied");

        ok(call(GET, CATEGORIES + "/search", null, "viewer", "secret"));
        assertError(call(POST, CATEGORIES, category("NEW", 1, null), "viewer", "secret"), 403, "Access denied");
        assertThat(jdbc.queryForObject("select count(*) from c_simple_category", Integer.class)).isZero();
    }

    /**
     * Creates an attribute through the API with the name code + " name" (for example "COLOR name",
     * which the tests expect) and returns its id as text.
     */
    private String attribute(String code, int type) throws Exception {
        return ok(call(POST, ATTRIBUTES, Map.of("code", code, "name", code + " name", "type", type)))
                .get("id").asText();
    }

    /**
     * Builds a category request body. The copy into a HashMap is needed because Map.of is
     * immutable and also rejects null values, so parentId is added only when it is given and is
     * otherwise absent. attributeValues is always present and is an empty list when no values are
     * passed.
     */
    @SafeVarargs
    private Map<String, Object> category(String code, int type, String parentId, Map<String, Object>... values) {
        var body = new HashMap<String, Object>(Map.of("code", code, "name", code + " name", "type", type,
                "attributeValues", List.of(values)));
        if (parentId != null) {
            body.put("parentId", parentId);
        }
        return body;
    }

    /**
     * Returns the id of the first attribute value in a category reply whose value text equals the
     * argument. It fails the test with an AssertionError naming the whole category when there is
     * none.
     */
    private String valueId(JsonNode category, String value) {
        for (var v : category.get("attributeValues")) {
            if (v.get("value").asText().equals(value)) {
                return v.get("id").asText();
            }
        }
        throw new AssertionError("no attribute value " + value + " in " + category);
    }

    /**
     * Inserts an active, unlocked, unexpired user whose password is "secret" encoded. The
     * authority link is an insert-select that joins the user by username and the authority by
     * code, so an unknown authority code links nothing. A null authority leaves the user with
     * none.
     */
    private void user(String username, String authority) {
        jdbc.update("insert into nvc_user (username, password, active, account_non_locked, account_non_expired, "
                + "credentials_non_expired) values (?, ?, true, true, true, true)", username,
                passwordEncoder.encode("secret"));
        if (authority != null) {
            jdbc.update("insert into nvc_user_authority (user_id, authority_id) select u.id, a.id from nvc_user u, "
                    + "nvc_authority a where u.username = ? and a.code = ?", username, authority);
        }
    }

    /**
     * as(response.toString()) puts the whole envelope into the failure message, so an unexpected
     * error shows its code and message.
     */
    private static JsonNode ok(JsonNode response) {
        assertThat(response.get("code").asInt()).as(response.toString()).isEqualTo(200);
        return response.get("data");
    }

    /**
     * code is compared as it appears in the envelope, either a plain 403 or a longer code such as
     * 400001 or 404001, and the message must match exactly.
     */
    private static void assertError(JsonNode response, int code, String message) {
        assertThat(response.get("code").asInt()).as(response.toString()).isEqualTo(code);
        assertThat(response.get("message").asText()).isEqualTo(message);
    }
}
