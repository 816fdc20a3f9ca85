/*
 * CDonViEntity data as returned to clients; Lombok generates accessors for the fields added to the
 * UUID-keyed base.
 */
package com.pririren.core.dto.response;

import com.pririren.core.dto.BaseUUIDObjectDto;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CDonViResponseDto extends BaseUUIDObjectDto {

    private String uuidKey;

    private String code;

    private String name;

    private Integer type;

    private String description;

}
