/*
 * Carries one user account to clients: identity, contact data, account flags, login statistics,
 * roles, and the user's organization and departments.
 */
package com.pririren.core.dto.response;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.pririren.core.constant.enums.GenderEnum;
import com.pririren.core.dto.BaseAutoincrementObjectDto;
import com.pririren.core.entity.Department;
import com.pririren.core.entity.NvcOrganization;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDateTime;
import java.util.Set;

@Getter
@Setter
public class UserResponseDto extends BaseAutoincrementObjectDto {

    private GenderEnum gender;

    private String username;

    /**
     * These flags are Boolean wrappers, so each one can be null as well as true or false.
     */
    private Boolean accountNonExpired;

    private Boolean accountNonLocked;

    private Boolean active;

    private Boolean credentialsNonExpired;

    private String email;

    private String phone;

    private Boolean justCreated;

    private Long lastLoginFailures;

    /**
     * Written and read only through the given pattern: seconds, with no fraction and no zone
     * offset.
     */
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private LocalDateTime lastLoginTime;

    private Long totalLoginFailures;
    private Long orgId;
    /**
     * roles holds plain strings, while roleResponseDtos holds full role objects; the two are
     * separate fields.
     */
    private Set<String> roles;
    private Set<RoleResponseDto> roleResponseDtos;
    /**
     * These fields hold entity objects, not DTOs, so their JSON follows those entity classes' own
     * mappings.
     */
    private Set<Department> departments;
    private Set<String> authorities;
    private NvcOrganization organization;

}
