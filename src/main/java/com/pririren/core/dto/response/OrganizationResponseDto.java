/*
 * An organization as returned to clients. subs holds further OrganizationResponseDto objects, so
 * instances can form a tree, and the parent is given by its code rather than by an id.
 */
package com.pririren.core.dto.response;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.Set;
import java.util.UUID;

@Getter
@Setter
public class OrganizationResponseDto implements Serializable {

    private UUID id;

    private String code;

    private String name;

    private String website;

    private String address;

    private Integer type;

    private Byte level;

    private String fax;

    private String phone;

    private String email;

    private String parentCode;

    private Set<OrganizationResponseDto> subs;

    private Set<String> subCodes;

}
