package com.pririren.core.exception;

import com.pririren.core.response.ApiEntityNotFoundError;
import com.pririren.core.response.FieldValue;

import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.util.ObjectUtils;

/**
 * The type Nvc entity not found exception.
 */
public class NvcEntityNotFoundException extends NvcRuntimeException {
    /**
     * Null only when built from a plain message; every other constructor sets it.
     */
    private final ApiEntityNotFoundError apiSubErrors;

    /**
     * Instantiates a new Nvc entity not found exception.
     *
     * @param clazz the clazz
     * @param field the field
     * @param value the value
     */
    public NvcEntityNotFoundException(Class<?> clazz, String field, Object value) {
        // This constructor gives code 404 from the HTTP status, while all the others give 404001.
        // Callers comparing codes see two values.
        super(HttpStatus.NOT_FOUND, "errors.not_found");
        // The class must not be null, or getName throws a NullPointerException.
        this.apiSubErrors = new ApiEntityNotFoundError(clazz.getName(), field, value);
    }

    /**
     * Instantiates a new Nvc entity not found exception.
     *
     * @param className the class name
     * @param field     the field
     * @param value     the value
     */
    public NvcEntityNotFoundException(String className, String field, Object value) {
        super(404001, "errors.not_found");
        this.apiSubErrors = new ApiEntityNotFoundError(className, field, value);
    }

    /**
     * Instantiates a new Nvc entity not found exception.
     *
     * @param clazz      the clazz
     * @param fieldValue the field value
     */
    public NvcEntityNotFoundException(Class<?> clazz, FieldValue fieldValue) {
        super(404001, "errors.not_found");
        this.apiSubErrors = new ApiEntityNotFoundError(clazz.getName(), fieldValue);
    }

    /**
     * Instantiates a new Nvc entity not found exception.
     *
     * @param clazz       the clazz
     * @param fieldValues the field values
     */
    public NvcEntityNotFoundException(Class<?> clazz, List<FieldValue> fieldValues) {
        super(404001, "errors.not_found");
        this.apiSubErrors = new ApiEntityNotFoundError(clazz.getName(), fieldValues);
    }

    /**
     * Instantiates a new Nvc entity not found exception.
     *
     * @param apiEntityNotFoundError the api entity not found error
     */
    public NvcEntityNotFoundException(ApiEntityNotFoundError apiEntityNotFoundError) {
        super(404001, "errors.not_found");
        // May be null; the handler guards against a null sub error.
        this.apiSubErrors = apiEntityNotFoundError;
    }

    /**
     * Instantiates a new Nvc entity not found exception.
     *
     * @param message the message
     */
    public NvcEntityNotFoundException(String message) {
        // A null or empty message falls back to the not-found key, which is then resolved through
        // I18n.
        super(404001, ObjectUtils.isEmpty(message) ? "errors.not_found" : message);
        this.apiSubErrors = null;
    }

    /**
     * Gets api sub errors.
     *
     * @return the api sub errors
     */
    public ApiEntityNotFoundError getApiSubErrors() {
        return this.apiSubErrors;
    }
}
