package com.pririren.core.dto.response;

import com.pririren.core.dto.BaseAutoincrementObjectDto;
import lombok.Getter;
import lombok.Setter;

import java.util.Set;
import java.util.UUID;

@Getter
@Setter
public class RoleResponseDto extends BaseAutoincrementObjectDto {

    private UUID orgId;

    private String name;

    private String description;

    private Set<String> authorities;

}
