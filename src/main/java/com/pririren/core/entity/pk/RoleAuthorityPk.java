/*
 * Embeddable composite key of a role id and an authority id, with value-based equals and hashCode
 * from @Data.
 */
package com.pririren.core.entity.pk;

import java.io.Serializable;

import javax.persistence.Embeddable;

import lombok.Data;

@Embeddable
@Data
public class RoleAuthorityPk implements Serializable {
    private Integer roleId;

    private Integer authorityId;
}
