// Stand-in for the maker's base library class com.inet.base.service.DateService (older API).
package com.inet.base.service;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers (older API).
 */
public abstract class DateService {

	/**
	 * Parses a date strictly by the pattern.
	 *
	 * @param value the text.
	 * @param pattern the {@link SimpleDateFormat} pattern.
	 * @return the date, or <code>null</code> if the text is empty or does not match the pattern.
	 */
	public static Date getDate(String value, String pattern) {
		if (value == null || value.length() == 0 || pattern == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			return format.parse(value);
		} catch (ParseException ex) {
			return null;
		}
	}
}
