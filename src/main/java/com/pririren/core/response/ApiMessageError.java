/*
 * Immutable sub-error carrying one message, set at construction and read through the Lombok
 * getter.
 */
package com.pririren.core.response;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class ApiMessageError implements ApiSubError, Serializable {

  private final String errorMessage;

  public ApiMessageError(String errorMessage) {
    this.errorMessage = errorMessage;
  }
}
