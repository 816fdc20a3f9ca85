/*
 * Carries one administrative unit to clients, with getters and setters generated by Lombok.
 */
package com.pririren.core.dto.response;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.Set;
import java.util.UUID;

@Getter
@Setter
public class AdministrativeUnitResponseDto implements Serializable {

    private UUID id;

    private String name;

    private String code;

    private Byte level;

    private String linePath;

    private String parentCode;

    /**
     * Child nodes use identity equality, so units with identical fields stay distinct in this set.
     */
    private Set<AdministrativeUnitResponseDto> subs;

    private Set<String> subCodes;

}
