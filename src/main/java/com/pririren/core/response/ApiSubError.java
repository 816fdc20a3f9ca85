package com.pririren.core.response;

import java.io.Serializable;

/**
 * Extends Serializable to enable transmission of this information as part of a response body. Marker
 * interface for errors.
 */
public interface ApiSubError extends Serializable {}
