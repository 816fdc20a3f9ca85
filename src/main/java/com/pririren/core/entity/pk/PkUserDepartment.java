/*
 * Composite key pairing an integer user id with a UUID department id; Lombok generates equals and
 * hashCode over both fields, which JPA needs to compare embedded keys.
 */
package com.pririren.core.entity.pk;

import java.io.Serializable;
import java.util.UUID;

import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Embeddable
@EqualsAndHashCode
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class PkUserDepartment implements Serializable {

    private Integer userId;

    private UUID departmentId;

}
