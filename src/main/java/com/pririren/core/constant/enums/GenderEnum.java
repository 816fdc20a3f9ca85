/*
 * Enumerates genders with fixed byte codes and resolves a constant either from its name, ignoring
 * case, or from its byte code.
 */
package com.pririren.core.constant.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.pririren.core.utils.StringUtils;

public enum GenderEnum {
    MALE((byte) 0), FEMALE((byte) 1), LGBT((byte) 2), ETC((byte) 3);

    private final byte value;

    @JsonCreator
    public static GenderEnum parseByName(String name) {
        if (StringUtils.isBlank(name)) {
            return null;
        }

        for (GenderEnum gender : GenderEnum.values()) {
            if (gender.name().equalsIgnoreCase(name)) {
                return gender;
            }
        }

        return null;
    }

    public static GenderEnum parseByValue(Byte value) {
        if (value == null) {
            return null;
        }

        for (GenderEnum gender : GenderEnum.values()) {
            if (gender.value == value) {
                return gender;
            }
        }

        return null;
    }

    public byte getValue() {
        return value;
    }

    GenderEnum(final byte value) {
        this.value = value;
    }
}
