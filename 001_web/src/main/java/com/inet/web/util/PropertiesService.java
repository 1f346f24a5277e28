package com.inet.web.util;

import com.inet.base.service.IOService;
import com.inet.base.service.StringService;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * The Helper for <code>Properties</code>.
 * <p>
 * Hint: The <code>Properties</code> implements <code>Map&lt;Object,Object></code>
 */
public final class PropertiesService {

	/**
	 * do not construct
	 */
	private PropertiesService() {
	}

	/**
	 * Get the trim value of the given key from the property. If no key can be
	 * found, then null is returned. If the value is empty, then null is
	 * returned.
	 * 
	 * @param key
	 *            the key to get the value. Can not be null.
	 * @param property
	 *            the property to get the value from.
	 * @return the property as a trimmed <code>String</code>, or null if the
	 *         key can not be found or the value is empty.
	 */
	public static String extractPropertyValue(String key, Properties property) {
		// getProperty also searches the default Properties and returns null for values that are
		// not Strings.
		String val = property.getProperty(key);
		if (val == null) {
			return null;
		} else {
			// Blank values count as missing: "  " gives null and " 8080 " gives "8080".
			val = val.trim();
			if (!StringService.hasLength(val)) {
				return null;
			}
			return val;
		}
	}

	/**
	 * Get the property as a <code>String</code>.
	 * <p>
	 * The <code>String</code> is retrieved by the {@link #extractPropertyValue(String, Properties)}
	 * 
	 * @param key
	 *            the key to get the property
	 * @param property
	 *            the property bundle
	 * @param def
	 *            the default value if nothing can be found.
	 * @return the property as a <code>String</code>. If the <code>key</code>
	 *         can not be found, then the given default value will be returned.
	 */
	public static String getString(String key, Properties property, String def) {
		String val = extractPropertyValue(key, property);
		// def is also returned for blank values, not only for missing keys.
		return val != null ? val : def;
	}

	/**
	 * Get the property as a <code>boolean</code>.
	 * <p>
	 * The <code>String</code> is retrieved by the
	 * {@link #extractPropertyValue(String, Properties)}
	 * 
	 * @param key
	 *            the key to get the property
	 * @param property
	 *            the property bundle. Must not be null.
	 * @param def
	 *            the default value if nothing can be found.
	 * @return the property as a <code>boolean</code>. If the <code>key</code>
	 *         can not be found, then the given default value is returned.
	 */
	public static boolean getBoolean(String key, Properties property, boolean def) {
		String val = extractPropertyValue(key, property);
		// Only "true", in any case, gives true. "yes" or "1" give false, not def.
		return val != null ? Boolean.valueOf(val).booleanValue() : def;
	}

	/**
	 * Get the property as a <code>boolean</code>.
	 * 
	 * @param key
	 *            the key to get the property
	 * @param property
	 *            the property bundle
	 * @return the property as a <code>boolean</code>. If the <code>key</code>
	 *         can not be found, false is returned.
	 */
	public static boolean getBoolean(String key, Properties property) {
		return getBoolean(key, property, false);
	}

	/**
	 * Get the property as a <code>int</code>.
	 * <p>
	 * The <code>String</code> is retrieved by the
	 * {@link #extractPropertyValue(String, Properties)}
	 * 
	 * @throws NumberFormatException if the found string does not contains a parsable int.
	 * @param key
	 *            the key to get the property
	 * @param property
	 *            the property bundle
	 * @param def
	 *            the default value if nothing can be found.
	 * @return the property as a <code>int</code>. If the <code>key</code>
	 *         can not be found, then the given default value will be returned.
	 */
	public static int getInt(String key, Properties property, int def) {
		String val = extractPropertyValue(key, property);
		// A value that is present but does not parse throws instead of falling back to def.
		// "0x10", "1.5" and numbers beyond the int range all throw NumberFormatException.
		return val != null ? Integer.parseInt(val) : def;
	}

	/**
	 * Get the property as a <code>Integer</code>.
	 * <p>
	 * The <code>String</code> is retrieved by the
	 * {@link #extractPropertyValue(String, Properties)}
	 * 
	 * @param key
	 *            the key to get the property
	 * @param property
	 *            the property bundle
	 * @param def
	 *            the default value if nothing can be found.
	 * @return the property as a <code>Integer</code>. If the <code>key</code>
	 *         can not be found, then the given default value will be returned.
	 */
	public static Integer getInteger(String key, Properties property, Integer def) {
		String val = extractPropertyValue(key, property);
		// Same parsing rules as getInt; a value that does not parse throws NumberFormatException.
		return val != null ? Integer.valueOf(val) : def;
	}

	/**
	 * Resolve the placeholders in the values of the properties
	 * 
	 * @param properties the properties
	 */
	public static void resolvePlaceHolders(Properties properties) {
		// The given Properties are changed in place. The iterator is used so that entries can be
		// removed safely while looping.
		Iterator<Map.Entry<Object, Object>> iter = properties.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Object, Object> entry = iter.next();
			Object value = entry.getValue();
			// Values that are not Strings are left as they are.
			if (value != null && String.class.isInstance(value)) {
				String newValue = IOService.resolvePlaceholders((String)value);
				// Unchanged values are not written back. A null result removes the key entirely.
				if (!value.equals(newValue)) {
					if (newValue == null) {
						iter.remove();
					} else {
						entry.setValue(newValue);
					}
				}
			}
		}
	}

}
