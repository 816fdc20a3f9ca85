/*
 * Checked exception carrying a numeric code and a message resolved through I18n.get with the given
 * arguments at construction; getMessage returns that resolved text.
 */
package com.pririren.core.exception;

import com.pririren.core.utils.I18n;

public class NvcException extends Exception {
    protected final int code;
    protected final String message;

    public NvcException(int code, String message, Object... arg) {
        this.code = code;
        this.message = I18n.get(message, arg);
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
