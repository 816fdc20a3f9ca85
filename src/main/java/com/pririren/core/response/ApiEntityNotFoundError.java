/*
 * Describes an entity that was not found: its class name and the field values it was looked up by.
 * The two shorter constructors wrap a single pair in List.of, which returns an unmodifiable list
 * and throws on a null element.
 */
package com.pririren.core.response;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

@Getter
public class ApiEntityNotFoundError implements ApiSubError, Serializable {

  private final String className;

  private final List<FieldValue> fieldValues;

  public ApiEntityNotFoundError(String className, String field, Object value) {
    this(className, new FieldValue(field, value));
  }

  public ApiEntityNotFoundError(String className, FieldValue fieldValue) {
    this(className, List.of(fieldValue));
  }

  public ApiEntityNotFoundError(String className, List<FieldValue> fieldValues) {
    this.className = className;
    this.fieldValues = fieldValues;
  }
}
