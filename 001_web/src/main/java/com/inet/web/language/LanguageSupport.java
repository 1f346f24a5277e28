/*
 * Maps configured language codes to Locale objects and resolves a requested code to a locale, with
 * fallbacks. The setters supply the code set and the default code. init must run after
 * setLanguages and before getLocale, because it reads the set and fills the map that getLocale
 * consults.
 */
package com.inet.web.language;

import com.google.inject.Inject;
import com.inet.base.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Support multi language for web applications.
 */
public class LanguageSupport {
  
  private String defaultLanguage;
  
  private String resourceBase;
  
  private String parameter;
  
  private Set<String> languages;
  
  /**
   * Filled only by init and keyed by the exact code string; until init runs, getLocale always
   * falls back to Locale.getDefault().
   */
  private Map<String, Locale> locales;
  
  @Inject
  public LanguageSupport() {
    this.locales = new HashMap<String, Locale>();
  }
  
  public String getDefaultLanguage() {
    return defaultLanguage;
  }
  
  public void setDefaultLanguage(String defaultLanguage) {
    this.defaultLanguage = defaultLanguage;
  }
  
  public Set<String> getLanguages() {
    return languages;
  }
  
  public void setLanguages(Set<String> languages) {
    this.languages = languages;
  }
  
  public String getParameter() {
    return parameter;
  }
  
  public void setParameter(String parameter) {
    this.parameter = parameter;
  }
  
  public String getResourceBase() {
    return resourceBase;
  }
  
  public void setResourceBase(String resourceBase) {
    this.resourceBase = resourceBase;
  }
  
  /**
   * Tries the requested code first, then defaultLanguage if it has length and init also registered
   * it, then the JVM default; e.g. with codes en and de_DE and default en, getLocale("fr") returns
   * the en locale.
   */
  public Locale getLocale(String prefix) {
    if (locales.containsKey(prefix)) {
      return locales.get(prefix);
    } else if (StringUtils.hasLength(defaultLanguage) && locales.containsKey(defaultLanguage)) {
      return locales.get(defaultLanguage);
    } else {
      return Locale.getDefault();
    }
  }
  
  public void init() {
    for (Iterator<String> iter = languages.iterator(); iter.hasNext();) {
      String prefix = iter.next();
      // "de_DE" splits into language de and country DE; a code with three parts, such as "a_b_c",
      // matches neither branch and gets no locale.
      String[] prefixes = prefix.split("_");
      
      if (prefixes.length == 1) {
        // Only language.
        locales.put(prefix, new Locale(prefix));
      } else if (prefixes.length == 2) {
        // Language and country.
        locales.put(prefix, new Locale(prefixes[0], prefixes[1]));
      }
    }
  }
}
