/*
 * Immutable pair of a field name and a value. toString renders field "id" with value 7 as "id =
 * 7", and a null value as "id = null".
 */
package com.pririren.core.response;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class FieldValue implements Serializable {

  private final String field;

  private final Object value;

  public FieldValue(String field, Object value) {
    this.field = field;
    this.value = value;
  }

  @Override
  public String toString() {
    return field + " = " + value;
  }
}
