package com.inet.web.common.upload;

import com.inet.base.service.FileService;
import com.inet.base.service.StringService;
import com.inet.web.exception.WebOsException;

import java.lang.reflect.InvocationTargetException;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Builds names as prefix-name-suffix.extension, and subclasses supply only the middle part.
 * Concrete classes are found by name from a type string, so they must stay in this package with
 * the "GenerateFileNameStrategy" ending.
 */
public abstract class AbstractGenerateFileNameStrategy {

    /**
     * the generate strategy class, formatted with the capitalized type name (e.g. Original/Random) then will search
     * the implement for concret class.
     */
    private static final String STRATEGY_CLASS = "com.inet.web.common.upload.%sGenerateFileNameStrategy";

    /**
     * the default strategy implement
     */
    private static final String DEFAULT_STRATEGY_CLASS = "com.inet.web.common.upload.OriginalGenerateFileNameStrategy";

    /**
     * the prefix to create the file name
     */
    private String prefix;

    /**
     * the suffix to create the file name
     */
    private String suffix;

    /**
     * @param prefix
     * @param suffix
     */
    protected AbstractGenerateFileNameStrategy(String prefix, String suffix) {
        super();
        this.prefix = prefix;
        this.suffix = suffix;
    }

    /**
     * Return the new file name.
     * 
     * @param originalFileName concert file name with out path.
     * @return the new file name
     */
    public final String generate(String originalFileName) {
        // Example: prefix "img", suffix "v2", strategy result "photo" and extension "jpg" give
        // "img-photo-v2.jpg". An empty prefix or suffix drops its dash as well.
        StringBuilder name = new StringBuilder();
        // append prefix
        if (StringService.hasLength(prefix)) {
            name.append(prefix).append('-');
        }
        // append new file name
        name.append(strategy(originalFileName));
        // append suffix
        if (StringService.hasLength(suffix)) {
            name.append('-').append(suffix);
        }
        // append extension
        String extendName = FileService.getExtension(originalFileName);
        // No dot is added when no extension is found.
        if (StringService.hasLength(extendName)) {
            name.append('.').append(extendName);
        }

        return name.toString();
    }

    /**
     * @param suffix the suffix to set
     */
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * @param prefix the prefix to set
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Generate new file name strategy.
     * 
     * @param original the original file name
     * @return the concert file name.
     */
    protected abstract String strategy(String original);

    /**
     * Returns the strategy according the type.
     * <p>
     * if type is not exist then will return default {@link OriginalGenerateFileNameStrategy} named as {@link #DEFAULT_STRATEGY_CLASS}
     * which generates as original file name.
     * </p>
     * 
     * @param type the strategy type
     * @return the strategy according the type.
     * @throws WebOsException if could not instance strategy implement
     */
    public static AbstractGenerateFileNameStrategy getGenerateStrategy(final String type) throws WebOsException {
        // With a security manager installed, class loading and reflective construction run under
        // this class's own permissions rather than the caller's.
        if (System.getSecurityManager() == null) {
            return createStrategy(type);
        } else {
            return AccessController.doPrivileged(new PrivilegedAction<AbstractGenerateFileNameStrategy>() {

                public AbstractGenerateFileNameStrategy run() {
                    return createStrategy(type);
                }

            });
        }

    }

    /**
     * 
     * Returns the strategy according the type.
     * <p>
     * if type is not exist then will return default {@link OriginalGenerateFileNameStrategy} named as {@link #DEFAULT_STRATEGY_CLASS}
     * which generates as original file name.
     * </p>
     * 
     * @param type the strategy type
     * @param prefix the prefix for create file name
     * @param suffix the suffix for created file name
     * @return the strategy according the type.
     * @throws WebOsException if could not instance strategy implement
     */
    public static AbstractGenerateFileNameStrategy getGenerateStrategy(final String type, final String prefix, final String suffix)
            throws WebOsException {
        // Same privilege handling as the one-argument form.
        if (System.getSecurityManager() == null) {
            return createStrategy(type, prefix, suffix);
        } else {
            return AccessController.doPrivileged(new PrivilegedAction<AbstractGenerateFileNameStrategy>() {

                public AbstractGenerateFileNameStrategy run() {
                    return createStrategy(type, prefix, suffix);
                }

            });
        }
    }

    /**
     * Create the strategy.
     * 
     * @param type the strategy type
     * @return the strategy according the type.
     * @throws WebOsException if could not instance strategy implement
     */
    private static AbstractGenerateFileNameStrategy createStrategy(String type) throws WebOsException {
        // getConstructor() finds only public constructors, so the strategy class must declare a
        // public no-argument one. Every reflective failure becomes a WebOsException with the cause
        // kept. A class that does not extend this type fails the cast with ClassCastException,
        // which is not wrapped.
        String strategy = getStrategy(type);
        try {
            return (AbstractGenerateFileNameStrategy) Class.forName(strategy).getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            throw new WebOsException(e.getMessage(), e);
        } catch (SecurityException e) {
            throw new WebOsException(e.getMessage(), e);
        } catch (NoSuchMethodException e) {
            throw new WebOsException(e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            throw new WebOsException(e.getMessage(), e);
        } catch (InstantiationException e) {
            throw new WebOsException(e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new WebOsException(e.getMessage(), e);
        } catch (InvocationTargetException e) {
            throw new WebOsException(e.getMessage(), e);
        }
    }

    /**
     * Create the strategy.
     * 
     * @param type the strategy type
     * @param prefix the prefix for create file name
     * @param suffix the suffix for created file name
     * @return the strategy according the type.
     * @throws WebOsException if could not instance strategy implement
     */
    private static AbstractGenerateFileNameStrategy createStrategy(String type, String prefix, String suffix) throws WebOsException {
        String strategy = getStrategy(type);
        try {
            // The strategy class needs a public (String, String) constructor. Prefix and suffix
            // are passed as given and may be null.
            return (AbstractGenerateFileNameStrategy) Class.forName(strategy).getConstructor(String.class, String.class)
                    .newInstance(prefix, suffix);
        } catch (ClassNotFoundException e) {
            throw new WebOsException(e.getMessage(), e);
        } catch (SecurityException e) {
            throw new WebOsException(e.getMessage(), e);
        } catch (NoSuchMethodException e) {
            throw new WebOsException(e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            throw new WebOsException(e.getMessage(), e);
        } catch (InstantiationException e) {
            throw new WebOsException(e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new WebOsException(e.getMessage(), e);
        } catch (InvocationTargetException e) {
            throw new WebOsException(e.getMessage(), e);
        }
    }

    /**
     * Retreive the strategy class.
     * 
     * @param type the type of strategy
     * @return the fully qualified strategy class name
     */
    private static String getStrategy(String type) {
        // Example: "ranDOM" becomes "random", then "Random", giving
        // com.inet.web.common.upload.RandomGenerateFileNameStrategy.
        String strategy = STRATEGY_CLASS;
        // Only a null or empty type selects the default class. Any other type must name an
        // existing class or creation fails.
        if (!StringService.hasLength(type)) {
            strategy = DEFAULT_STRATEGY_CLASS;
        } else {
            type = type.toLowerCase();
            strategy = String.format(STRATEGY_CLASS, type.substring(0, 1).toUpperCase() + type.substring(1));
        }
        return strategy;
    }

}
