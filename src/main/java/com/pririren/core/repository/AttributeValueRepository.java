/*
 * Spring Data JPA repository for AttributeValue rows; its native queries return attribute id,
 * name, code and value through the AttributeValueProjectionDto projection.
 */
package com.pririren.core.repository;

import com.pririren.core.dto.request.AttributeValueRequestDto;
import com.pririren.core.dto.response.projection.AttributeValueProjectionDto;
import com.pririren.core.entity.AttributeValue;

import java.util.List;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface AttributeValueRepository extends JpaRepository<AttributeValue, UUID> {

    /**
     * Derived delete that removes every value stored for one entity and returns how many rows it
     * removed.
     */
    long deleteByEntityId(UUID entityId);

    /**
     * SpEL reads dto.entityId and the SQL casts it to UUID; the inner join drops attributes that
     * have no value for this entity.
     */
    @Query(value = "SELECT attribute.id as attributeId, attribute.name, attribute.code, attribute_value.value"
            + " FROM attribute"
            + " INNER JOIN attribute_value ON attribute.id = attribute_value.attribute_id "
            + " WHERE attribute_value.entity_id = cast(:#{#dto.entityId} as UUID) ", nativeQuery = true)
    List<AttributeValueProjectionDto> searchBy(AttributeValueRequestDto dto);

    /**
     * Lists the attributes of one integer entity type without a value column, so the projection's
     * value is null.
     */
    @Query(value = "SELECT attribute.id as attributeId, attribute.name, attribute.code"
            + " FROM attribute"
            + " WHERE attribute.entity_type  = :entityType ", nativeQuery = true)
    List<AttributeValueProjectionDto> getAttributeFormData(int entityType);
}
