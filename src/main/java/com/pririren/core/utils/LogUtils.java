package com.pririren.core.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.hibernate5.Hibernate5Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes objects as JSON for the logs
 */
public class LogUtils {
	private static final Logger log = LoggerFactory.getLogger(LogUtils.class);

	// Lazy associations not yet loaded are written as null: the activity log writes entities on another thread
	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
			.registerModule(new JavaTimeModule())
			.registerModule(new Hibernate5Module())
			.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

	/**
     * The object as JSON, or null when it can't be written
     */
	public static String toJson(Object object) {
		try {
			return OBJECT_MAPPER.writeValueAsString(object);
		} catch (Exception e) {
			log.warn("Cannot write {} as JSON: {}", object == null ? null : object.getClass().getName(),
					e.getClass().getSimpleName());
			return null;
		}
	}
}
