/*
 * Runtime exception carrying a code, a translated message and validation sub errors. The
 * single-error constructor wraps its argument with List.of, which rejects null, while the list
 * constructor stores the given list reference.
 */
package com.pririren.core.exception;

import com.pririren.core.response.ApiSubError;

import java.util.List;

public class NvcInvalidInputException extends NvcRuntimeException {
    private final List<ApiSubError> apiSubErrors;

    public NvcInvalidInputException(int code, String messageUrl, ApiSubError apiSubError, Object... arg) {
        super(code, messageUrl, arg);
        this.apiSubErrors = List.of(apiSubError);
    }

    public NvcInvalidInputException(int code, String messageUrl, List<ApiSubError> apiSubErrors, Object... arg) {
        super(code, messageUrl, arg);
        this.apiSubErrors = apiSubErrors;
    }

    public List<ApiSubError> getApiSubErrors() {
        return apiSubErrors;
    }
}
