/*
 * Pairs each error case with a message key string, which getMessage returns.
 */
package com.pririren.core.constant.enums;

public enum MessageEnum {
    CANNOT_FIND_DON_VI("errors.don_vi.cannot_find");

    private final String message;

    public String getMessage() {
        return message;
    }

    MessageEnum(final String message) {
        this.message = message;
    }
}
