/*
 * Tests OrganizationService and AdministrativeUnitService directly as beans, together with the
 * attribute repositories, signed in as ADMIN before each test. Both services keep a tree of codes.
 * Codes are stored upper-cased, roots have level 0 and their children level 1, parents expose
 * their subs, and refusals surface as NvcRuntimeException with code 400001, which assertRefused
 * checks. Successful updateBy calls run through inCallersSession so a transaction is open around
 * them, and the repository delete runs in its own TransactionTemplate. The request builders fix
 * name and type, so only code and parent vary between calls.
 */
package com.pririren.core.service;

import com.pririren.core.ApiTestSupport;
import com.pririren.core.dto.request.AdministrativeUnitRequestDto;
import com.pririren.core.dto.request.AttributeValueRequestDto;
import com.pririren.core.dto.request.OrganizationRequestDto;
import com.pririren.core.dto.request.search.AdministrativeUnitSearchDto;
import com.pririren.core.dto.request.search.OrganizationSearchDto;
import com.pririren.core.dto.response.AdministrativeUnitResponseDto;
import com.pririren.core.dto.response.OrganizationResponseDto;
import com.pririren.core.dto.response.projection.AttributeValueProjectionDto;
import com.pririren.core.entity.Attribute;
import com.pririren.core.entity.AttributeValue;
import com.pririren.core.exception.NvcRuntimeException;
import com.pririren.core.repository.AttributeRepository;
import com.pririren.core.repository.AttributeValueRepository;

import java.util.UUID;
import java.util.function.Supplier;

import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.catchThrowableOfType;
import static org.assertj.core.api.Assertions.tuple;

class OrganizationServicesTest extends ApiTestSupport {
    /**
     * Shared by every attribute and value created here, so getAttributeFormData(ENTITY_TYPE) finds
     * both attributes of the last test.
     */
    private static final int ENTITY_TYPE = 7;

    @Autowired
    private OrganizationService organizationService;
    @Autowired
    private AdministrativeUnitService administrativeUnitService;
    @Autowired
    private AttributeRepository attributeRepository;
    @Autowired
    private AttributeValueRepository attributeValueRepository;
    /**
     * Used to open the transactions in inCallersSession and around deleteByEntityId.
     */
    @Autowired
    private PlatformTransactionManager txManager;

    /**
     * Runs before each test, so every service call below is made by a signed-in ADMIN.
     */
    @BeforeEach
    void signInAdmin() {
        signIn(ADMIN);
    }

    @Test
    void organizationsFormATreeAndAreFoundByParentRootAndFilters() {
        var root = organizationService.createBy(organization("hq", null));
        var north = organizationService.createBy(organization("hq-north", root.getId()));
        var south = organizationService.createBy(organization("hq-south", root.getId()));

        // The code "hq" comes back as "HQ". The root is level 0 and its child level 1.
        assertThat(root.getCode()).isEqualTo("HQ");
        assertThat(root.getLevel()).isEqualTo((byte) 0);
        assertThat(north.getLevel()).isEqualTo((byte) 1);
        assertThat(organizationService.getDtoById(root.getId()).getSubs())
                .extracting(OrganizationResponseDto::getCode).containsExactlyInAnyOrder("HQ-NORTH", "HQ-SOUTH");
        assertThat(organizationService.getByCode("HQ-SOUTH").getParentCode()).isEqualTo("HQ");
        assertThat(organizationService.getAllByParentId(root.getId()))
                .extracting(OrganizationResponseDto::getId).containsExactlyInAnyOrder(north.getId(), south.getId());
        // getByRoot lists only parentless organizations; with a single root, its subCodes hold the
        // two children.
        assertThat(organizationService.getByRoot(new OrganizationSearchDto()).getContent())
                .singleElement().satisfies(dto -> assertThat(dto.getSubCodes()).hasSize(2));
        // After a second root is added, a page of size one holds BRANCH rather than HQ, and the
        // total still counts both roots.
        organizationService.createBy(organization("branch", null));
        var firstRoot = new OrganizationSearchDto();
        firstRoot.setPageSize(1);
        var roots = organizationService.getByRoot(firstRoot);
        assertThat(roots.getContent()).extracting(OrganizationResponseDto::getCode).containsExactly("BRANCH");
        assertThat(roots.getTotalElements()).isEqualTo(2);

        var search = new OrganizationSearchDto();
        // The lower-case prefix "hq-n" finds the stored "HQ-NORTH", and only that one row.
        search.setCodeStartingWith("hq-n");
        var page = organizationService.getByPage(search);
        assertThat(page.getTotalElements()).isEqualTo(1);
        assertThat(page.getContent().get(0).getId()).isEqualTo(north.getId());

        // keyword, level and parentId are combined, and only HQ-SOUTH satisfies all three.
        search = new OrganizationSearchDto();
        search.setKeyword("south");
        search.setLevel((byte) 1);
        search.setParentId(root.getId());
        assertThat(organizationService.getByPage(search).getContent())
                .extracting(OrganizationResponseDto::getCode).containsExactly("HQ-SOUTH");
    }

    /**
     * Updating BRANCH with a parent moves it under HQ at level 1. A second update with a null
     * parent makes it a root again, leaving HQ with no children.
     */
    @Test
    void organizationUpdateKeepsItsOwnCodeAndMovesUnderANewParent() {
        var root = organizationService.createBy(organization("hq", null));
        var branch = organizationService.createBy(organization("branch", null));

        var request = organization("branch", root.getId());
        request.setName("Moved branch");
        var updated = inCallersSession(() -> organizationService.updateBy(request, branch.getId()));

        assertThat(updated.getName()).isEqualTo("Moved branch");
        assertThat(updated.getLevel()).isEqualTo((byte) 1);
        assertThat(organizationService.getDtoById(root.getId()).getSubs())
                .extracting(OrganizationResponseDto::getCode).containsExactly("BRANCH");

        inCallersSession(() -> organizationService.updateBy(organization("branch", null), branch.getId()));
        assertThat(organizationService.getAllByParentId(root.getId())).isEmpty();
    }

    /**
     * A node with children is refused deletion, so the leaf goes first and then the root. The
     * table is empty afterwards.
     */
    @Test
    void organizationDeletionRemovesALeafOnly() {
        var root = organizationService.createBy(organization("hq", null));
        var child = organizationService.createBy(organization("hq-north", root.getId()));

        assertRefused(() -> organizationService.deleteById(root.getId()), "The organization still has sub-organizations");

        organizationService.deleteById(child.getId());
        organizationService.deleteById(root.getId());
        assertThat(jdbc.queryForObject("select count(*) from nvc_organization", Integer.class)).isZero();
    }

    /**
     * "Hq" clashes with the stored HQ, so the duplicate check sees codes after upper-casing.
     * Naming a node as its own parent is refused, and OTHER keeps its code after its refused
     * update.
     */
    @Test
    void organizationDuplicateCodesAndSelfParentAreRefused() {
        var root = organizationService.createBy(organization("hq", null));
        var other = organizationService.createBy(organization("other", null));

        assertRefused(() -> organizationService.createBy(organization("Hq", null)), "The code already exists");
        assertRefused(() -> organizationService.updateBy(organization("hq", null), other.getId()),
                "The code already exists");
        assertRefused(() -> organizationService.updateBy(organization("hq", root.getId()), root.getId()),
                "An item cannot be its own parent");
        assertThat(organizationService.getDtoById(other.getId()).getCode()).isEqualTo("OTHER");
    }

    @Test
    void administrativeUnitsFormATreeAndAreFoundByParentRootAndFilters() {
        var province = administrativeUnitService.createBy(unit("p01", null));
        var district = administrativeUnitService.createBy(unit("p01-d1", province.getId()));
        var other = administrativeUnitService.createBy(unit("p01-x2", province.getId()));

        assertThat(province.getLevel()).isEqualTo((byte) 0);
        assertThat(district.getLevel()).isEqualTo((byte) 1);
        assertThat(administrativeUnitService.getDtoById(province.getId()).getSubs())
                .extracting(AdministrativeUnitResponseDto::getCode).containsExactlyInAnyOrder("P01-D1", "P01-X2");
        assertThat(administrativeUnitService.getByCode("P01-D1").getParentCode()).isEqualTo("P01");
        assertThat(administrativeUnitService.getAllByParentId(province.getId()))
                .extracting(AdministrativeUnitResponseDto::getId)
                .containsExactlyInAnyOrder(district.getId(), other.getId());
        // Only the province is a root, so it is the single entry of getByRoot.
        assertThat(administrativeUnitService.getByRoot(new AdministrativeUnitSearchDto()).getContent())
                .extracting(AdministrativeUnitResponseDto::getId).containsExactly(province.getId());
        administrativeUnitService.createBy(unit("p02", null));
        var firstRoot = new AdministrativeUnitSearchDto();
        firstRoot.setPageSize(1);
        // With two roots and a page size of one, the total still reports 2.
        assertThat(administrativeUnitService.getByRoot(firstRoot).getTotalElements()).isEqualTo(2);
        // The prefix P01-D matches P01-D1 but neither P01-X2 nor P01 itself.
        assertThat(administrativeUnitService.getAllByCodeStartingWith("P01-D"))
                .extracting(AdministrativeUnitResponseDto::getId).containsExactly(district.getId());

        var search = new AdministrativeUnitSearchDto();
        // The keyword x2 under the province finds only P01-X2, a total of one.
        search.setKeyword("x2");
        search.setParentId(province.getId());
        var page = administrativeUnitService.getByPage(search);
        assertThat(page.getTotalElements()).isEqualTo(1);
        assertThat(page.getContent().get(0).getId()).isEqualTo(other.getId());
    }

    /**
     * A unit may be updated with its own unchanged code; only other units' codes count as
     * duplicates. Once the district is moved to the root, its parentCode is null and the province
     * has no sub-units, so deleting the province now succeeds.
     */
    @Test
    void administrativeUnitUpdateAndDeletionFollowTheTreeRules() {
        var province = administrativeUnitService.createBy(unit("p01", null));
        var district = administrativeUnitService.createBy(unit("p01-d1", province.getId()));

        // "P01" in upper case clashes with the stored P01 as well.
        assertRefused(() -> administrativeUnitService.createBy(unit("P01", null)), "The code already exists");
        assertRefused(() -> administrativeUnitService.updateBy(unit("p01", province.getId()), district.getId()),
                "The code already exists");
        assertRefused(() -> administrativeUnitService.updateBy(unit("p01", province.getId()), province.getId()),
                "An item cannot be its own parent");
        assertRefused(() -> administrativeUnitService.deleteById(province.getId()),
                "The administrative unit still has sub-units");

        assertThat(inCallersSession(() -> administrativeUnitService.updateBy(unit("p01-d1", province.getId()),
                district.getId())).getCode()).isEqualTo("P01-D1");
        inCallersSession(() -> administrativeUnitService.updateBy(unit("p01-d1", null), district.getId()));
        assertThat(administrativeUnitService.getAllByParentId(province.getId())).isEmpty();
        assertThat(administrativeUnitService.getDtoById(district.getId()).getParentCode()).isNull();
        administrativeUnitService.deleteById(province.getId());
    }

    /**
     * Values are stored with the repository directly. searchBy with an entityId returns only that
     * entity's two values together with their attribute codes, leaving out the "blue" value of
     * another entity. getAttributeFormData lists the attributes of the entity type. After
     * deleteByEntityId, only the other entity's single value remains.
     */
    @Test
    void attributeValuesOfAnEntityAreReadBackAndDeleted() {
        var color = attribute("COLOR", "Color");
        var size = attribute("SIZE", "Size");
        var entityId = UUID.randomUUID();
        attributeValue(entityId, color, "red");
        attributeValue(entityId, size, "XL");
        attributeValue(UUID.randomUUID(), color, "blue");

        var request = new AttributeValueRequestDto();
        request.setEntityId(entityId);
        assertThat(attributeValueRepository.searchBy(request))
                .extracting(AttributeValueProjectionDto::getCode, AttributeValueProjectionDto::getValue)
                .containsExactlyInAnyOrder(tuple("COLOR", "red"), tuple("SIZE", "XL"));
        assertThat(attributeValueRepository.getAttributeFormData(ENTITY_TYPE))
                .extracting(AttributeValueProjectionDto::getAttributeId)
                .containsExactlyInAnyOrder(color.getId(), size.getId());

        // The delete runs in its own transaction, which commits before the checks below read the
        // table.
        new TransactionTemplate(txManager).executeWithoutResult(status ->
                attributeValueRepository.deleteByEntityId(entityId));

        assertThat(attributeValueRepository.searchBy(request)).isEmpty();
        assertThat(attributeValueRepository.count()).isEqualTo(1);
    }

    // updateBy maps the lazy parent and subs of the entity it saves: its callers hold a session open
    private <T> T inCallersSession(Supplier<T> call) {
        // The supplier runs inside the template's transaction, and its result is passed back to
        // the caller.
        return new TransactionTemplate(txManager).execute(status -> call.get());
    }

    /**
     * Fails unless the call throws NvcRuntimeException with code 400001 and exactly the given
     * message. Any other outcome fails the test.
     */
    private static void assertRefused(ThrowingCallable call, String message) {
        var error = catchThrowableOfType(call, NvcRuntimeException.class);
        assertThat(error).isNotNull();
        assertThat(error.getCode()).isEqualTo(400001);
        assertThat(error.getMessage()).isEqualTo(message);
    }

    /**
     * Builds an organization request with the name "Organization " + code and type always 1; a
     * null parentId makes it a root.
     */
    private static OrganizationRequestDto organization(String code, UUID parentId) {
        var dto = new OrganizationRequestDto();
        dto.setCode(code);
        dto.setName("Organization " + code);
        dto.setType(1);
        dto.setParentId(parentId);
        return dto;
    }

    /**
     * Builds an administrative unit request with the name "Unit " + code; a null parentId makes it
     * a root.
     */
    private static AdministrativeUnitRequestDto unit(String code, UUID parentId) {
        var dto = new AdministrativeUnitRequestDto();
        dto.setCode(code);
        dto.setName("Unit " + code);
        dto.setParentId(parentId);
        return dto;
    }

    /**
     * Saves an attribute through its repository, not a service, and returns the saved entity so
     * its id can be compared later.
     */
    private Attribute attribute(String code, String name) {
        var attribute = new Attribute();
        attribute.setCode(code);
        attribute.setName(name);
        attribute.setEntityType(ENTITY_TYPE);
        return attributeRepository.save(attribute);
    }

    /**
     * Saves one value of the given attribute for the given entity, always under ENTITY_TYPE.
     */
    private void attributeValue(UUID entityId, Attribute attribute, String value) {
        var attributeValue = new AttributeValue();
        attributeValue.setEntityId(entityId);
        attributeValue.setEntityType(ENTITY_TYPE);
        attributeValue.setAttribute(attribute);
        attributeValue.setValue(value);
        attributeValueRepository.save(attributeValue);
    }
}
