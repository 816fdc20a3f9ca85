/*
 * Empty interface declaring no members, usable only as a type other code can name.
 */
package com.pririren.core.dto;

public interface OnUpdate {
}
