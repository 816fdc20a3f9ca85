/*
 * An authority as returned to clients, with Lombok generating the accessors; its id is an Integer,
 * unlike the UUID or long ids elsewhere.
 */
package com.pririren.core.dto.response;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.time.LocalDateTime;

@Getter
@Setter
public class AuthorityResponseDto implements Serializable {

    private Integer id;

    private String code;

    private String name;

    private LocalDateTime createDate;

    private String createdBy;

    private LocalDateTime modifyDate;

    private String modifiedBy;

}
