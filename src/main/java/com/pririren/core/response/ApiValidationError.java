/*
 * Immutable report of one rejected field: its name, the refused value and the message, read
 * through getters that Lombok generates.
 */
package com.pririren.core.response;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class ApiValidationError implements ApiSubError, Serializable {

  private final String field;

  private final Object rejectedValue;

  private final String message;

  public ApiValidationError(String field, Object rejectedValue, String message) {
    this.field = field;
    this.rejectedValue = rejectedValue;
    this.message = message;
  }
}
