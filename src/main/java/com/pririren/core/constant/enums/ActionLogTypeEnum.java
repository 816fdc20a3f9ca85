/*
 * Enumerates action-log kinds, each tied to a fixed byte code, and maps a stored byte back to its
 * constant by a linear search over the values.
 */
package com.pririren.core.constant.enums;

public enum ActionLogTypeEnum {
    VIEW((byte) 0), CREATE((byte) 1), UPDATE((byte) 2), DELETE((byte) 3), SAVE_OR_UPDATE((byte) 4), LOGIN((byte) 5);

    private final byte value;

    /**
     * Returns null both for a null input and for a byte that matches no constant, e.g. 6.
     */
    public static ActionLogTypeEnum parseFromValue(Byte value) {
        if (value == null) {
            return null;
        }

        for (ActionLogTypeEnum actionLogTypeEnum : ActionLogTypeEnum.values()) {
            if (actionLogTypeEnum.getValue() == value) {
                return actionLogTypeEnum;
            }
        }

        return null;
    }

    public byte getValue() {
        return value;
    }

    ActionLogTypeEnum(final byte value) {
        this.value = value;
    }
}
