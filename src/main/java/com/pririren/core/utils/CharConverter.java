package com.pririren.core.utils;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Trims string attributes before they are written to the database
 */
@Converter
public class CharConverter implements AttributeConverter<String, String> {

	@Override
	public String convertToDatabaseColumn(String attribute) {
		// Null stays null; a whitespace-only value is stored as an empty string.
		return attribute == null ? null : attribute.trim();
	}

	@Override
	public String convertToEntityAttribute(String dbData) {
		return dbData;
	}
}
