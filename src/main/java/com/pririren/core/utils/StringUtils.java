package com.pririren.core.utils;

import org.springframework.lang.Nullable;

/**
 * Null-safe checks for strings
 */
public class StringUtils {
	/**
     * Returns true if the string is {@code null}, empty or only whitespace
     */
	public static boolean isBlank(@Nullable final String str) {
		return str == null || str.isBlank();
	}

	/**
     * Returns true if the string holds something other than whitespace
     */
	public static boolean isNotBlank(@Nullable final String str) {
		return !isBlank(str);
	}

	/**
     * Parameter of a case-insensitive "contains" search: {@code LOWER(column) LIKE :param}
     */
	public static String getLikeQueryStr(final String str) {
		return "%" + str.trim().toLowerCase() + "%";
	}
}
