package com.inet.web.util;

import com.inet.base.util.CompareUtils;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;

/**
 * Utility class to manage locale information in the session of the current thread (the servlet request thread).
 * <p>
 * The {@link ResourceLocaleUtils} allows to read and to set locale information for the resources which are loaded e.g.
 * in the struts GUI.
 * </p>
 * 
 */
public final class ResourceLocaleUtils {

  /**
   * The name for the parameter (key) which is used for the locale information in session.
   */
  private static final String RESOURCE_LOCALE_PARAM = new StringBuilder(ResourceLocaleUtils.class.getName())
      .append(".LANG")
      .toString();

  /**
   * Getter of the locale of the actual display language, country and variant combination which is referenced by the
   * given session.
   * 
   * @param session The session with all required data to find the locale information.
   * @return Returns the display language, country and variant combination which is used as locale else
   *         <code>null</code> if not available.
   */
  public static String getLocale(HttpSession session) {

    // The stored value is the display string written by setLocale, not a Locale. A session without
    // it gives null, and the session must not be null.
    return ((String) session.getAttribute(RESOURCE_LOCALE_PARAM));
  }

  /**
   * Setter for the locale for the referenced session.
   * 
   * @param session The session with all required data to store the locale information.
   * @param locale The locale to be stored; <code>null</code> is ignored.
   */
  public static void setLocale(HttpSession session, Locale locale) {

    if (locale != null) {
      // The string uses display names in the JVM default locale. For example, Locale.GERMANY gives
      // "German_Germany_" on an English JVM. It is only used to detect a change.
      String loc = new StringBuilder(locale.getDisplayLanguage()).append('_').append(locale.getDisplayCountry())
          .append('_').append(locale.getDisplayVariant()).toString();
      String actualLocale = getLocale(session);
      // Both attributes are written only when that string changes, so switching between locales
      // that differ only by country, e.g. en_US and en_GB, writes them too.
      if (!CompareUtils.equals(loc, actualLocale)) {
        session.setAttribute(RESOURCE_LOCALE_PARAM, loc);
        session.setAttribute(Globals.LOCALE_KEY, locale);
      }
    }
  }

  /**
   * Getter of a resource bundle for the actual locale. The resource bundle allows to get more information about the
   * content outside the resources for the client.
   * 
   * @param resourcePath The path to the locale specific resources.
   * @return Returns the fitting resource bundle which points to the relative resources of the given locale.
   */
  public static ResourceBundle getResourceBundle(String resourcePath) {

    return ResourceBundle.getBundle(resourcePath);
  }

  /**
   * Hide the public constructor of this utility class.
   */
  private ResourceLocaleUtils() {
  }
}
