package com.pririren.core.utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.UUID;

import org.springframework.util.ObjectUtils;

/**
 * Something special for numeric value
 */
public class NumberUtils {
	/**
     * Round a number based on decimal separator digits
     * @param value
     *            a number will be round
     * @param decimalDigits
     *            number of decimal digit on result
     * @return a round number
     */
	public static Double formatValue(Double value, int decimalDigits) {
		if(value == null) return null;

		BigDecimal bigDecimal = BigDecimal.valueOf(value);
		// The double's decimal string is rounded, so 2.675 to 2 digits gives 2.68; -2 digits turns
		// 1234.5 into 1200.0.
		bigDecimal = bigDecimal.setScale(decimalDigits, RoundingMode.HALF_UP);

		return bigDecimal.doubleValue();
	}

	/**
     * Round a number to 4 decimal digits
     * @param value
     *            a number will be round
     * @return a round number
     */
	public static Double formatValue(Double value) {
		if(value == null) return null;

		BigDecimal bigDecimal = BigDecimal.valueOf(value);
		bigDecimal = bigDecimal.setScale(4, RoundingMode.HALF_UP);

		return bigDecimal.doubleValue();
	}

	/**
     * Check 2 double value are equal
     */
	public static boolean areValuesEqual(double x, double y) {
		final double delta = 1e-05;
		// Strict less-than: the values count as equal only when they differ by under 0.00001.
		return Math.abs(x - y) < delta;
	}

	/**
     * Convert big integer to long value
     */
	public static long convertBigIntegerToLong(BigInteger bigInteger) {
		// Null gives 0; values outside the long range keep only their low 64 bits.
		return bigInteger != null ? bigInteger.longValue() : 0;
	}

	/**
     * Convert string to integer
     */
	public static int convertStringToInteger(String string) {
		// Blank text gives 0; other non-numeric text throws NumberFormatException.
		return StringUtils.isNotBlank(string) ? Integer.parseInt(string) : 0;
	}

	/**
     * Convert UUID to Integer
     */
	public static int convertUUIDToInteger(UUID uuid) {
		return !ObjectUtils.isEmpty(uuid) ? Integer.parseInt(uuid.toString()) : 0;
	}

	/**
     * Convert any object to integer
     */
	public static int convertToInteger(Object object) {
		if (object instanceof String) {
			return convertStringToInteger((String) object);
		} else if (object instanceof Integer) {
			return checkValueIsNotNull((Integer) object);
		} else if(object instanceof UUID) {
			return convertUUIDToInteger((UUID) object);
		}

		// Other cases
		return 0;
	}

	/**
     * Check the value not null before converting
     */
	public static int checkValueIsNotNull(Integer number) {
		return !ObjectUtils.isEmpty(number) ? number : 0;
	}

	public static long getDateTimeInMillisByDoubleValue(String doubleValInStr) {
		if (StringUtils.isBlank(doubleValInStr)) {
			return System.currentTimeMillis(); //default
		}

		try {
			double millisValue = Double.parseDouble(doubleValInStr);
			// The cast drops the fraction, e.g. "1500.9" gives 1500.
			return (long)millisValue;
		} catch (Exception e) {
			//No handling needed
		}

		// Unparsable text falls back to the current time, the same as blank text.
		return System.currentTimeMillis();
	}
}
