package com.pririren.core.utils;

import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Reads the signed-in user of the current thread
 */
public class SecurityUtils {
	/**
     * The username of the signed-in user, or null when nobody is signed in
     */
	public static String getCurrentUsername() {
		Authentication authentication = getAuthentication();
		return authentication == null ? null : authentication.getName();
	}

	/**
     * The principal of the signed-in user, or null when nobody is signed in
     */
	public static Object getPrincipal() {
		Authentication authentication = getAuthentication();
		return authentication == null ? null : authentication.getPrincipal();
	}

	/**
     * Whether the signed-in user holds the authority
     */
	public static boolean hasAuthority(String authority) {
		Authentication authentication = getAuthentication();
		return authentication != null && authentication.getAuthorities().stream()
				.anyMatch(grantedAuthority -> authority.equals(grantedAuthority.getAuthority()));
	}

	private static Authentication getAuthentication() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		if (authentication == null || authentication instanceof AnonymousAuthenticationToken) {
			return null;
		}
		return authentication;
	}
}
