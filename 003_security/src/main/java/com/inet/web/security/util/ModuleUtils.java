package com.inet.web.security.util;

import com.inet.base.util.IoUtils;
import com.inet.base.util.StringUtils;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.security.acl.Module;
import com.inet.web.util.WebOsCacheHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Module utility.<br>
 */
public final class ModuleUtils {

  private static final Logger LOG = Logger.getLogger(ModuleUtils.class);

  /**
   * The name of the cache {@link Region} storing modules of user.
   */
  public static final String MODULE_CACHE_REGION = "module";

  private ModuleUtils() {
    super();
  }

  /**
   * Checks the module is associate to user.<br>
   * @param uid The user id.
   * @param name The name of module.
   * @return To {@code true} if module is associate to user. To {@code false} otherwise.
   */
  public static boolean isAvailable(final String uid, final String name) {
    if (StringUtils.hasLength(uid) == false || StringUtils.hasLength(name) == false) {
      return false;
    }
    if (LOG.isDebugEnabled()) {
      LOG.debug("Check the module {" + name + "} is associate to user {" + uid + "}.");
    }

    final Map<String, Module> modules = get(uid);

    if (name == null || modules == null) {
      return false;
    }

    return modules.containsKey(name);
  }

  /**
   * Checks the module is associate to user.<br>
   * @param uid The user id.
   * @param module The {@link Module}.
   * @return To {@code true} if module is associate to user. To {@code false} otherwise.
   */
  public static boolean isAvailable(final String uid, final Module module) {
    if (StringUtils.hasLength(uid) == false || module == null) {
      return false;
    }
    if (LOG.isDebugEnabled()) {
      LOG.debug("Check the module {" + module + "} is associate to user {" + uid + "}.");
    }

    final Map<String, Module> modules = get(uid);

    if (module == null || modules == null) {
      return false;
    }

    return modules.containsKey(module.getName());
  }

  /**
   * Checks the module of user can perform the action on the component.<br>
   * @param uid The user id.
   * @param content The content of component.
   * @param moduleName The name of module.
   * @param name The component name.
   * @param action The action.
   * @return To {@code true} if the module can interact with component. To {@code false} otherwise.
   */
  public static boolean canPerform(final String uid, 
      final String content,
      final String moduleName,
      final String name,
      final String action) {
    if (StringUtils.hasLength(uid) == false || StringUtils.hasLength(moduleName) == false) {
      return false;
    }
    if (LOG.isDebugEnabled()) {
      LOG.debug("BEFORE Checking the user {" + uid + "} can perform the action {" + action + "} in component {" + name
          + "} of module {" + moduleName + "}.");
    }

    final Map<String, Module> modules = get(uid);

    if (moduleName == null || modules == null) {
      return false;
    }

    final Module module = modules.get(moduleName);

    if (LOG.isDebugEnabled()) {
      LOG.debug("The user module {" + module + "}.");
    }

    if (module == null) {
      return false;
    }
    boolean check = module.canPerform(content, name, action);

    if(LOG.isDebugEnabled()){
      LOG.debug("AFTER Checking, the result = {" + check + "}.");
    }

    return check;
  }

  /**
   * Associates the modules to user.<br>
   * @param uid The user id.
   * @param modules The user modules.
   */
  public static void put(final String uid, final List<Module> modules) {
    if (modules == null) {
      return;
    }
    if (LOG.isDebugEnabled()) {
      LOG.debug("Put modules of user {" + uid + "} to cache.");
    }
    final Region<String> moduleRegion = getModuleRegion();
    if (moduleRegion == null) {
      return;
    }
    
    WebOsCacheHelper.putValue(moduleRegion, uid, mapping(modules));
  }

  /**
   * Removes user from cache.<br>
   * @param uid The user id.
   */
  public static void remove(final String uid) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("Remove the modules of user {" + uid + "} out of the cache.");
    }
    final Region<String> moduleRegion = getModuleRegion();
    if (moduleRegion == null) {
      return;
    }

    WebOsCacheHelper.remove(moduleRegion, uid);
  }

  /**
   * Gets all modules of user.<br>
   * @param uid The user id.
   * @return An {@link Map} with the key is module name and the value is {@link Module}. The null maybe be returned if the user
   * does not login.
   */
  public static Map<String, Module> get(final String uid) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("Get modules of user {" + uid + "}.");
    }
    final Region<String> moduleRegion = getModuleRegion();
    if (moduleRegion == null) {
      return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    final Map<String, Module> modules = WebOsCacheHelper.getValue(moduleRegion, uid, Map.class);

    if (LOG.isDebugEnabled()) {
      LOG.debug("Modules: {" + IoUtils.LINE_SEPARATOR + modules + "}.");
    }

    return modules;
  }

  /**
   * Gets the {@link Region} storing modules.<br>
   * @return A {@link Region} storing modules.
   * @throws CacheException If the web application context is not set.
   */
  protected static Region<String> getModuleRegion() throws CacheException {
    final WebApplicationContext applicationContext = WebApplicationContext.getInstance();
    if (applicationContext == null || applicationContext.getApplicationContext() == null) {
      throw new CacheException("The WebApplicationContext must be set.");
    }
    return WebOsCacheHelper.getCache(applicationContext.getApplicationContext(), MODULE_CACHE_REGION);
  }

  private static Map<String, Module> mapping(final List<Module> modules) {
    final Map<String, Module> map = new HashMap<String, Module>(modules.size());
    for (final Module module : modules) {
      map.put(module.getName(), module);
    }
    return map;
  }
}
