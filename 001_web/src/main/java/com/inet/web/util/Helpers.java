package com.inet.web.util;

/**
 * Small string helpers of the WebOS core.
 */
public final class Helpers {

  /**
   * Joins the given strings with ", ".
   *
   * @param values the strings to join, may be null.
   * @return the joined text, empty for a null or empty array.
   */
  public static String arrayToCommaDelimitedString(String[] values) {
    StringBuilder builder = new StringBuilder();
    if (values != null) {
      for (int index = 0; index < values.length; index++) {
        if (index > 0) {
          builder.append(", ");
        }
        builder.append(values[index]);
      }
    }
    return builder.toString();
  }

  /**
   * Hide the constructor of this class, because it is a utility class.
   */
  private Helpers() {
  }
}
