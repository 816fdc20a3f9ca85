/*
 * Unchecked counterpart of NvcException. The code is given directly or taken from an HttpStatus
 * (NOT_FOUND gives 404), and the message key is resolved through I18n with its arguments at
 * construction.
 */
package com.pririren.core.exception;

import com.pririren.core.utils.I18n;

import org.springframework.http.HttpStatus;

public class NvcRuntimeException extends RuntimeException {
    protected final int code;
    protected final String message;

    public NvcRuntimeException(int code, String messageUrl, Object... arg) {
        this.code = code;
        this.message = I18n.get(messageUrl, arg);
    }

    public NvcRuntimeException(HttpStatus httpStatus, String messageUrl, Object... arg) {
        this.code = httpStatus.value();
        this.message = I18n.get(messageUrl, arg);
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
