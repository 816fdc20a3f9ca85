/*
 * Serializable contract for entities that expose an id of type T.
 */
package com.pririren.core.entity;

import java.io.Serializable;

public interface BaseEntity<T> extends Serializable {
    T getId();
}
