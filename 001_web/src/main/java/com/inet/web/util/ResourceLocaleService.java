package com.inet.web.util;

import com.inet.base.service.CompareService;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;

/**
 * ResourceLocaleService is a service to determine and change the
 * resource locale.
 */
public final class ResourceLocaleService {

	/**
	 * Prefixing the attribute with the class name keeps it from clashing with other session
	 * attributes.
	 */
	private static final String RESOURCE_LOCALE_PARAM = ResourceLocaleService.class
			.getName()
			+ ".LANG";

	/**
	 * Do not construct this class.
	 */
	private ResourceLocaleService() {
	}

	/**
	 * Get the locale marked on the session.
	 * 
	 * @param session the http session
	 * @return the locale of the client or null if none is set.
	 */
	public static String getLocale(HttpSession session) {
		// The cast holds as long as only setLocale writes this attribute, since it stores a
		// String.
		return (String)session.getAttribute(RESOURCE_LOCALE_PARAM);
	}

	/**
	 * Mark the local on the session and set the locale of the current Struts
	 * bundle.
	 * 
	 * @param session the http session
	 * @param locale the new locale for the customer. Locale will <b>not</b> be
	 *            used, if the locale is <code>null</code> or the local remain the same.
	 */
	public static void setLocale(HttpSession session, Locale locale) {
		if (locale != null) {
			// The display names depend on the JVM default locale. The country is part of the key,
			// so changing only the country updates the Struts locale too.
			String lang = locale.getDisplayLanguage() + "_" + locale.getDisplayCountry() + "_" + locale.getDisplayVariant();
			if (!CompareService.equals(lang, getLocale(session))) {
				session.setAttribute(RESOURCE_LOCALE_PARAM, lang);
				session.setAttribute(Globals.LOCALE_KEY, locale);
			}
		}
	}

	/**
	 * Gets the resources from a resource bundle with the default locale.
	 * 
	 * @return ResourceBundle
	 * @param bundleName the name of the resource bundle
	 */
	public static ResourceBundle getResourceBundle(String bundleName) {
		return ResourceBundle.getBundle(bundleName);
	}
}
