package com.inet.web.security;

import com.inet.base.logging.INetLogger;
import com.inet.base.service.IOService;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.cache.Region;
import com.inet.web.exception.WebOsException;
import com.inet.web.security.acl.Module;
import com.inet.web.util.WebOsCacheHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The module service is used to get/put/delete all modules of per login user
 * into & out of cache.
 * 
 */
public final class ModuleService {
    private static final INetLogger logger = INetLogger
            .getLogger(ModuleService.class);

    /**
     * Defines the region name of module cache.
     */
    public static final String MODULE_CACHE_REGION = "module";

    /**
     * An instance of <code>ModuleService</code>.
     */
    private static final ModuleService SOLE_INSTANCE = new ModuleService();

    /**
     * Gets the sole instance of <code>ModuleService</code>.
     * 
     * @return the sole instance of <code>ModuleService</code>.
     */
    public static ModuleService getInstance() {
        return SOLE_INSTANCE;
    }

    /**
     * Checks the module associated with user's name is in cache.
     * 
     * @param userName the user's name.
     * @param moduleName the name of module.
     * @return if the module whos name is [name] associated with the user whose
     *         name is [userName] is in cache, return true; otherwise return
     *         false.
     */
    public boolean isAvailable(String userName, String moduleName) {
        if (userName == null || "".equals(userName)) {
            return false;
        }

        if (moduleName == null || "".equals(moduleName)) {
            return false;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("check the module: [" + moduleName
                    + "] is associate to user: [" + userName + "]");
        }
        Map<String, Module> modules = get(userName);
        if (moduleName == null || modules == null)
            return false;

        return modules.containsKey(moduleName);
    }

    /**
     * Checks the module associated the user's name is in cache.
     * 
     * @param userName the user's name.
     * @param module the module to check.
     * @return if the module whos name is [name] associated with the user whose
     *         name is [userName] is in cache, return true; otherwise return
     *         false.
     */
    public boolean isAvailable(String userName, Module module) {
        if (userName == null || "".equals(userName)) {
            return false;
        }

        if (module == null) {
            return false;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("check the module: [" + module
                    + "] is associate to user: [" + userName + "]");
        }
        Map<String, Module> modules = get(userName);
        if (module == null || modules == null)
            return false;

        return modules.containsKey(module.getName());
    }

    /**
     * Checks the user of underlying channel can perform specific action in
     * component with module.
     * 
     * @param userName user's Name.
     * @param scope the name of scope to look for.
     * @param moduleName module's name.
     * @param componentName component's name.
     * @param actionName action's name.
     * @return if user could perform the action, return true; otherwise return
     *         false.
     */
    public boolean canPerform(String userName, String scope,
            String moduleName, String componentName, String actionName) {
        if (userName == null || "".equals(userName)) {
            return false;
        }

        if (moduleName == null || "".equals(moduleName)) {
            return false;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("BEFORE Checking the user: [" + userName
                    + "] can perform the action: [" + actionName
                    + "] in component: [" + componentName
                    + "] of module: [" + moduleName + "]");
        }
        Map<String, Module> modules = get(userName);
        if (moduleName == null || modules == null)
            return false;
        Module module = modules.get(moduleName);
        if (logger.isDebugEnabled()) {
            logger.debug("The user module: [" + module + "].");
        }

        if (module == null)
            return false;

        boolean result = module.canPerform(scope, componentName, actionName);
        if (logger.isDebugEnabled()) {
            logger.debug("AFTER Checking, the result = [" + result + "].");
        }

        return result;
    }

    /**
     * Stores all modules user could visit into cache.
     * 
     * @param userName the user name.
     * @param modules the modules will exist in cache.
     */
    public void put(String userName, List<Module> modules) {
        if (modules == null)
            return;
        if (logger.isDebugEnabled()) {
            logger.debug("Put modules of user: [" + userName + "] to cache.");
        }
        Region<String> region = getModuleRegion();
        if (region == null)
            return;
        WebOsCacheHelper.putValue(region, userName, mapping(modules));
    }

    /**
     * Remove the modules of the user with specific name from cache.
     * 
     * @param userName the name of user.
     */
    public void remove(String userName) {
        if (logger.isDebugEnabled()) {
            logger.debug("Remove the modules of user: [" + userName
                    + "] out of the cache.");
        }
        Region<String> region = getModuleRegion();
        if (region == null)
            return;
        WebOsCacheHelper.remove(region, userName);
    }

    /**
     * Gets all modules could be seen by the user with specific name.
     * 
     * @param userName the name of user.
     * @return if no the module in cache, return <code>null</code>.
     */
    public Map<String, Module> get(String userName) {
        if (logger.isDebugEnabled()) {
            logger.debug("Get modules of user: [" + userName + "]");
        }
        Region<String> region = getModuleRegion();
        if (region == null)
            return null;
        @SuppressWarnings("unchecked")
        Map<String, Module> modules = WebOsCacheHelper.getValue(region,
                userName, Map.class);
        if (logger.isDebugEnabled()) {
            logger.debug("Modules: [" + IOService.LINE_SEPARATOR + modules
                    + "]");
        }
        return modules;
    }

    /**
     * Gets region of cache for module service.
     * 
     * @return the region of cache for module service, otherwise
     *         <code>null</code>.
     * @throws WebOsException is thrown, if the context for this web application
     *             is not set.
     */
    @SuppressWarnings("unchecked")
    protected Region<String> getModuleRegion() throws WebOsException {
        WebApplicationContext context = WebApplicationContext.getInstance();
        if (context == null || context.getApplicationContext() == null) {
            throw new IllegalStateException(
                    "The WebApplicationContext must be set.");
        }
        return WebOsCacheHelper.getCache(
                context.getApplicationContext(), MODULE_CACHE_REGION);
    }

    /**
     * Converts the module list to module map. The map's key is the name of
     * module and its value is a module.
     * 
     * @param modules the module list.
     * @return a map with the key is the name of module and its value is a
     *         module.
     */
    private Map<String, Module> mapping(List<Module> modules) {
        Map<String, Module> mappingModules = new HashMap<String, Module>(
                modules.size());
        for (Module module : modules) {
            mappingModules.put(module.getName(), module);
        }
        return mappingModules;
    }

    /**
     * The constructor.
     */
    private ModuleService() {
        // no instance
    }
}
