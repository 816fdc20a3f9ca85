/*
 * Turns exceptions thrown from Spring MVC controllers into uniform NvcResponse bodies. Every
 * handler logs the failure, wraps the details in ApiSubError or ApiMessageError objects, and
 * returns ResponseEntity.ok. The HTTP status is therefore 200, and the error code travels inside
 * the body. Spring picks the handler whose declared type is nearest the thrown type. So the
 * subclasses NvcEntityNotFoundException and NvcInvalidInputException reach their own handlers
 * rather than the NvcRuntimeException one, and handleException takes only what no other handler
 * matches. The handlers share no state beyond the static logger.
 */
package com.pririren.core.exception;

import com.pririren.core.response.ApiEntityNotFoundError;
import com.pririren.core.response.ApiMessageError;
import com.pririren.core.response.ApiSubError;
import com.pririren.core.response.ApiValidationError;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.utils.I18n;
import com.pririren.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.persistence.EntityNotFoundException;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.InvalidDataAccessApiUsageException;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.orm.jpa.JpaObjectRetrievalFailureException;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

@ControllerAdvice
public class DefaultExceptionHandler {
    private static final Logger log = LoggerFactory.getLogger(DefaultExceptionHandler.class);

    @ExceptionHandler(MethodArgumentNotValidException.class)
    protected ResponseEntity<Object> processValidationError(MethodArgumentNotValidException ex) {

        // Get all errors
        List<ApiSubError> subErrors = new ArrayList<>();
        // Field errors give the field name and rejected value; object-level errors have neither,
        // so the object name is used and the value is null. Example: a FieldError on field code
        // rejecting x yields ApiValidationError("code", "x", translated message).
        ex.getBindingResult().getAllErrors().forEach(error -> {
            String fieldName = error instanceof FieldError ? ((FieldError) error).getField() : error.getObjectName();
            Object rejectValue = error instanceof FieldError ? ((FieldError) error).getRejectedValue() : null;
            // Apply i18n
            String message = I18n.get(error.getDefaultMessage());
            ApiSubError subError = new ApiValidationError(fieldName, rejectValue, message);
            subErrors.add(subError);
        });

        // Logs the bound object's name and the sub errors as JSON, with no stack trace.
        log.error("handleMethodArgumentNotValid: className = {}, subErrors = {}",
                ex.getBindingResult().getObjectName(),
                LogUtils.toJson(subErrors));

        return ResponseEntity.ok(NvcResponse.build(400001, "errors.invalid_value",
                subErrors));
    }


    @ExceptionHandler(ConstraintViolationException.class)
    protected ResponseEntity<Object> handleConstraintValidationException(ConstraintViolationException ex) {
        // Get all errors
        List<ApiSubError> subErrors = new ArrayList<>();

        for (ConstraintViolation<?> violation : ex.getConstraintViolations()) {
            String fieldName = violation.getPropertyPath().toString();
            Object rejectValue = violation.getInvalidValue();
            // The violation message is used as the validator produced it, without the I18n.get
            // lookup that processValidationError applies.
            String message = violation.getMessage();
            ApiSubError subError = new ApiValidationError(fieldName, rejectValue, message);
            subErrors.add(subError);
        }

        log.error("handleConstraintValidationException: subErrors = {}", LogUtils.toJson(subErrors));

        // Unlike processValidationError, the code here is plain 400 from HttpStatus.BAD_REQUEST.
        return ResponseEntity.ok(NvcResponse.build(HttpStatus.BAD_REQUEST.value(), "errors.bad_request", subErrors));
    }

    @ExceptionHandler(AccessDeniedException.class)
    protected ResponseEntity<Object> handleAccessDeniedException(Exception ex) {
        // With one placeholder and two arguments, SLF4J treats the trailing exception as the
        // throwable and logs its stack trace; the handlers below that pass ex last work the same
        // way.
        log.error("Handle handleAccessDeniedException: errorMessage = {}", ex.getMessage(), ex);
        ApiMessageError error = new ApiMessageError(ex.getMessage());
        // Code 403 with the exception's raw message as the only sub error.
        return ResponseEntity.ok(NvcResponse.build(HttpStatus.FORBIDDEN.value(), "errors.access_denied", error));
    }

    /**
     * Handles not-found exceptions with a NOT_FOUND response carrying the error message.
     *
     * @param ex The exception to handle.
     * @return ResponseEntity representing the HttpStatus and error details.
     */
    @ExceptionHandler({EntityNotFoundException.class, EmptyResultDataAccessException.class,
            JpaObjectRetrievalFailureException.class})
    protected ResponseEntity<Object> handleNotFound(final RuntimeException ex) {
        log.error("Handle NotFoundException: exception = {}, errorMessage = {}", ex.getClass().getName(),
                ex.getMessage(), ex);
        ApiMessageError error = new ApiMessageError(ex.getMessage());
        // Code 404 from HttpStatus.NOT_FOUND, distinct from the 404001 that most
        // NvcEntityNotFoundException constructors set.
        return ResponseEntity.ok(NvcResponse.build(HttpStatus.NOT_FOUND.value(), "errors.not_found", error));
    }

    /**
     * EmptyResultDataAccessException and JpaObjectRetrievalFailureException are also
     * DataAccessException subclasses, yet they reach handleNotFound because its declared types
     * match them more closely; every other DataAccessException lands here with code 409.
     */
    @ExceptionHandler({InvalidDataAccessApiUsageException.class, DataAccessException.class})
    protected ResponseEntity<Object> handleConflict(final RuntimeException ex) {
        log.error("Handle handleConflict: exception = {}, errorMessage = {}", ex.getClass().getName(),
                ex.getMessage(), ex);
        ApiMessageError error = new ApiMessageError(ex.getMessage());
        return ResponseEntity.ok(NvcResponse.build(HttpStatus.CONFLICT.value(), "errors.conflict", error));
    }

    /**
     * These three runtime types get code 500 here rather than in handleException; the response
     * body is the same, only the log prefix differs.
     */
    @ExceptionHandler({NullPointerException.class, IllegalArgumentException.class, IllegalStateException.class})
    public ResponseEntity<Object> handleInternal(final RuntimeException ex) {
        log.error("Handle handleInternal: exception = {}, errorMessage = {}", ex.getClass().getName(),
                ex.getMessage(), ex);
        ApiMessageError error = new ApiMessageError(ex.getMessage());
        return ResponseEntity.ok(NvcResponse.build(HttpStatus.INTERNAL_SERVER_ERROR.value(),
                "errors.internal_server_error", error));
    }

    /**
     * Fallback for any exception no other handler matches, checked ones included; code 500.
     */
    @ExceptionHandler(Exception.class)
    protected ResponseEntity<Object> handleException(Exception ex) {
        log.error("Handle Exception: errorMessage = {}", ex.getMessage(), ex);
        ApiMessageError error = new ApiMessageError(ex.getMessage());
        return ResponseEntity.ok(NvcResponse.build(HttpStatus.INTERNAL_SERVER_ERROR.value(),
                "errors.internal_server_error", error));
    }

    /**
     * NvcException is checked, so this handler keeps it away from the Exception fallback. The code
     * comes from the exception, but the key is always errors.internal_server_error, and no stack
     * trace is logged.
     */
    @ExceptionHandler(NvcException.class)
    protected ResponseEntity<Object> handleNvcException(NvcException ex) {
        log.error("Handle NvcException. code = {}, message = {}", ex.getCode(), ex.getMessage());
        ApiMessageError error = new ApiMessageError(ex.getMessage());
        return ResponseEntity.ok(NvcResponse.build(ex.getCode(),
                "errors.internal_server_error", error));
    }

    @ExceptionHandler(NvcRuntimeException.class)
    protected ResponseEntity<Object> handleNvcRuntimeException(NvcRuntimeException ex) {
        log.error("Handle NvcRuntimeException. code = {}, message = {}", ex.getCode(), ex.getMessage());
        // The message was already resolved through I18n in the NvcRuntimeException constructor, so
        // buildMsg receives it as finished text.
        return ResponseEntity.ok(NvcResponse.buildMsg(ex.getCode(), ex.getMessage()));
    }

    @ExceptionHandler(NvcEntityNotFoundException.class)
    protected ResponseEntity<Object> handleNvcEntityNotFound(NvcEntityNotFoundException ex) {
        // Codes differ by constructor: the Class-and-field one gives 404 from
        // HttpStatus.NOT_FOUND, and the others give 404001.
        ApiEntityNotFoundError subError = ex.getApiSubErrors();
        // Exceptions built from a plain message carry no sub error
        String fieldValuesStr = subError == null ? "" : subError.getFieldValues()
                .stream()
                .map(Objects::toString)
                .collect(Collectors.joining(", "));
        // Each FieldValue's toString is joined with ", "; Objects::toString prints a null element
        // as "null".
        log.error("Handle NvcEntityNotFoundException. errorCode = {}, errorMessage = {}, className = {}. FieldValues: {}",
                ex.getCode(), ex.getMessage(), subError == null ? null : subError.getClassName(), fieldValuesStr);
        // The sub error may be null here and is passed to buildMsg as is.
        return ResponseEntity.ok(NvcResponse.buildMsg(ex.getCode(), ex.getMessage(), ex.getApiSubErrors()));
    }

    @ExceptionHandler(NvcInvalidInputException.class)
    protected ResponseEntity<Object> handleInvalidInputRequest(NvcInvalidInputException ex) {
        // Logs the sub errors as JSON, then returns them with the exception's code and its already
        // translated message.
        log.error("Handle NvcInvalidInputException. errorCode = {}, errorMessage = {}, apiSubErrors = {}", ex.getCode(),
                ex.getMessage(), LogUtils.toJson(ex.getApiSubErrors()));
        return ResponseEntity.ok(NvcResponse.buildMsg(ex.getCode(), ex.getMessage(), ex.getApiSubErrors()));
    }
}
