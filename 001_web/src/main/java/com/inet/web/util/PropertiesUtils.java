package com.inet.web.util;

import com.inet.base.util.IoUtils;
import com.inet.base.util.StringUtils;
import com.inet.base.util.TypeUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Utility class which wrap more common mechanism around properties to extract values.
 * 
 */
public final class PropertiesUtils {

  /**
   * Ensure the value retrieved from properties will be verified as valid content without any surrounding blank space.
   * 
   * @param propertyName The name of the property to be searched.
   * @param properties The config properties instance where the property should be found
   * @return Either null if no property with the specified name exists in properties argument or its value is blank, or
   *         the trimmed content of the value requested.
   */
  public static String extractPropertyValue(String propertyName, Properties properties) {

    // getProperty also searches the defaults of this Properties instance and returns null for
    // values that are not Strings.
    String value = properties.getProperty(propertyName);
    if (value == null) {
      return null;
    }
    // Trimming before the length test makes a value of only blanks count as absent, e.g. "  "
    // gives null and " 8080 " gives "8080".
    value = value.trim();
    if (!StringUtils.hasLength(value)) {
      return null;
    }
    return value;
  }

  /**
   * Abstraction allowing default value resolution to a String value extracted from a properties instance.
   * 
   * @param propertyName The name of the property to be searched.
   * @param properties The config properties instance where the property should be found
   * @param defaultValue The default value which must be used as fall back in case the given property could not be
   *        found.
   * @return Return the found property value or the default value.
   */
  public static String getString(String propertyName, Properties properties, String defaultValue) {

    String value = extractPropertyValue(propertyName, properties);
    // The default covers both a missing key and a blank value.
    return (value != null ? value : defaultValue);
  }

  /**
   * Abstraction allowing default value resolution to a boolean value extracted from a properties instance.
   * 
   * @param propertyName The name of the property to be searched.
   * @param properties The config properties instance where the property should be found.
   * @param defaultValue The default value which must be used as fall back in case the given property could not be found
   *        or the attached value could not be mapped to a boolean.
   * @return Return the found property value or the default value.
   */
  public static boolean getBoolean(String propertyName, Properties properties, boolean defaultValue) {

    String value = extractPropertyValue(propertyName, properties);
    return TypeUtils.toBoolean(value, defaultValue);
  }

  /**
   * Abstraction allowing direct (no-default) resolution of a boolean value extracted from a properties instance. This is
   * same as calling
   * 
   * <pre>
   * PropertiesUtils.getBoolean(propertyName, properties, false);
   * </pre>
   * 
   * @param propertyName The name of the property to be searched.
   * @param properties The config properties instance where the property should be found
   * @return Return the found property value or the default value (false).
   */
  public static boolean getBoolean(String propertyName, Properties properties) {

    return getBoolean(propertyName, properties, false);
  }

  /**
   * Abstraction allowing default value resolution to an integer value extracted from a properties instance.
   * 
   * @param propertyName The name of the property to be searched.
   * @param properties The config properties instance where the property should be found.
   * @param defaultValue The default value which must be used as fall back in case the given property could not be found
   *        or the attached value could not be mapped to a integer.
   * @return Return the found property value or the default value.
   */
  public static int getInt(String propertyName, Properties properties, int defaultValue) {

    String value = extractPropertyValue(propertyName, properties);
    return TypeUtils.toInt(value, defaultValue);
  }

  /**
   * Abstraction allowing default value resolution to an integer <code>Object</code> value extracted from a properties
   * instance.
   * 
   * @param propertyName The name of the property to be searched.
   * @param properties The config properties instance where the property should be found.
   * @param defaultValue The default value which must be used as fall back in case the given property could not be found
   *        or the attached value could not be mapped to a integer.
   * @return Returns the found property value or the default value if no mapped value found.
   */
  public static Integer getInteger(String propertyName, Properties properties, Integer defaultValue) {

    String value = extractPropertyValue(propertyName, properties);
    return TypeUtils.toInt(value, defaultValue);
  }

  /**
   * Method that will resolve any value in property file and may contain place holders like ${some_property_name}.
   * <p>
   * Entries whose value resolves to <code>null</code> are removed from the properties.
   * </p>
   * 
   * @param properties The configuration property containing values for place holder resolution. After calling this
   *        method, all string values will be replaced by their resolved value.
   */
  public static void resolvePlaceHolders(Properties properties) {

    // Walking the entry iterator lets entries be removed and values replaced during the loop
    // without a ConcurrentModificationException.
    Iterator<Map.Entry<Object, Object>> iter = properties.entrySet().iterator();

    while (iter.hasNext()) {
      Map.Entry<Object, Object> entry = iter.next();
      Object value = entry.getValue();

      // Only String values are resolved; values of other types stay as they are.
      if (value == null || !String.class.isInstance(value)) {
        continue;
      }

      String resolvedVal = IoUtils.resolvePlaceHolders((String) value);
      // A value without placeholders comes back equal and is skipped, so its entry is not
      // rewritten.
      if (value.equals(resolvedVal)) {
        continue;
      }

      // A null result removes the key itself. A later getProperty then returns null, or the value
      // from the defaults if one exists there.
      if (resolvedVal == null) {
        iter.remove();
      } else {
        entry.setValue(resolvedVal);
      }
    }
  }

  /**
   * There is no need for public access to any constructor of this utility method, because there is no chance to create
   * a valid instance of this object. All utility methods are defined as static.
   */
  private PropertiesUtils() {
  }
}
