package com.pririren.core.utils;

import java.util.Collection;

import org.springframework.lang.Nullable;

/**
 * Null-safe checks for collections
 */
public class CollectionUtils {
	/**
     * Returns true if the supplied Collection is {@code null} or empty. Otherwise,
     * return false;
     * @param coll the collection to check
     * @return whether the given Collection is empty
     */
	public static boolean isEmpty(@Nullable final Collection<?> coll) {
		// Null is tested first so isEmpty is never called on it; null and empty both count as
		// empty.
		return coll == null || coll.isEmpty();
	}

	/**
     * Returns true if the supplied Collection is neither {@code null} nor empty.
     * Otherwise, return false;
     * @param coll the collection to check
     * @return whether the given Collection is not empty
     */
	public static boolean isNotEmpty(@Nullable final Collection<?> coll) {
		return !isEmpty(coll);
	}
}
