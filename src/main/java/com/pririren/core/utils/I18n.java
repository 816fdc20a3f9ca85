package com.pririren.core.utils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * Resolves message keys in the locale of the current request; a key without message stays as it is
 */
@Component
public class I18n {
	private static MessageSource messageSource;

	@Autowired
	private void setterMessageSource(MessageSource messageSource) {
		I18n.messageSource = messageSource;
	}

	public static String get(String key, Object... args) {
		if (messageSource == null || key == null) {
			return key;
		}
		return messageSource.getMessage(key, args, key, LocaleContextHolder.getLocale());
	}
}
