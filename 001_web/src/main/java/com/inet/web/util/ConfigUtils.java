package com.inet.web.util;

import com.inet.base.io.Resource;
import com.inet.base.io.ResourceLoader;
import com.inet.base.io.support.DefaultResourceLoader;
import com.inet.web.exception.WebOsException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * Utility methods for locate and read a configuration file.
 * <p>
 * The util provides methods to search for files which must be one resource inside the common classpath defined by the
 * class loaders. To open the input stream the location will be handel like a common URL.
 * </p>
 * 
 */
public final class ConfigUtils {

  /**
   * One loader instance is created when the class loads and is shared by every lookup.
   */
  private static final ResourceLoader RESOURCE_LOADER = new DefaultResourceLoader();

  /**
   * Getter of a URL to a location which is a classpath resource.
   * 
   * @param location The location of a classpath resource.
   * @return Return a URL if a resource was found with the given location.
   */
  public static final URL findAsResource(String location) {

    Resource resource = RESOURCE_LOADER.getResource(location);
    URL url = null;
    try {
      // A resource that exists but cannot give a URL is treated like a missing one, so the class
      // loader fallbacks below still run.
      url = (resource == null ? null : resource.getUrl());
    } catch (IOException ioex) {
      url = null;
    }

    // try to get the url from context classloader
    if (url == null) {
      // The fallback order is the context class loader, then the loader of this class, then the
      // system loader, and the first non-null URL wins. The context loader can be null on some
      // threads, hence the check.
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      if (classLoader != null) {
        url = classLoader.getResource(location);
      }
      // use the class loader for this class
      if (url == null) {
        url = ConfigUtils.class.getClassLoader().getResource(location);
      }
      // try the system classloader
      if (url == null) {
        url = ClassLoader.getSystemClassLoader().getResource(location);
      }
    }
    return url;
  }

  /**
   * Locates a config URL from specified location.
   * <p>
   * The config location will be handled in the sequence:
   * </p>
   * <ol>
   * <li>as a classpath resource</li>
   * <li>as a valid URL</li>
   * </ol>
   * 
   * @param location The location to a file to be loaded as a config source.
   * @return The config URL pointing to the location requested, or <code>null</code> if the location is no valid URL.
   */
  public static final URL locateConfig(String location) {

    try {
      URL resource = findAsResource(location);
      // A classpath hit always wins. Only otherwise is the text parsed as a URL, e.g.
      // "file:/etc/app.properties". A name like "app.properties" that is not on the classpath has
      // no protocol and ends as null.
      return (resource == null ? new URL(location) : resource);
    } catch (MalformedURLException mex) {
      return null;
    }
  }

  /**
   * Getter of an input stream with the content for the specified config path.
   * 
   * @param configPath The path where the config file must be available.
   * @see ConfigUtils#locateConfig(String) details for config location and resolution.
   * @return Returns the open stream from the target configuration.
   * @throws WebOsException If the specified path cannot be loaded as a valid configuration location source or if an I/O
   *         problem occurs during retrieval of the input stream.
   */
  public static final InputStream getConfigStream(String configPath) throws WebOsException {

    URL configUrl = locateConfig(configPath);
    if (configUrl == null) {
      throw new WebOsException("Unable to locate config file: " + configPath);
    }
    try {
      // The open stream is handed to the caller, who must close it.
      return configUrl.openStream();
    } catch (IOException ioex) {
      throw new WebOsException("Unable to open config file: " + configPath, ioex);
    }
  }

  /**
   * Getter of a stream reader for the specified config path.
   * 
   * @param configPath The path where the config file must be available.
   * @see ConfigUtils#getConfigStream(String) details for config location and resolution.
   * @return Returns the stream from the target configuration.
   * @throws WebOsException If the specified path cannot be loaded as a valid configuration location source or if an I/O
   *         problem occurs during retrieval of the input stream.
   */
  public static final Reader getConfigStreamReader(String configPath) throws WebOsException {

    // No charset is passed, so the reader decodes with the platform default charset.
    return new InputStreamReader(getConfigStream(configPath));
  }

  /**
   * Getter of a properties instance to with the content of the requested configuration.
   * 
   * @param configPath The path where the config file must be available.
   * @see ConfigUtils#getConfigStream(String) details for config location and resolution.
   * @return Returns the properties instance which loaded from the input stream.
   * @throws WebOsException If the specified path cannot be loaded as a valid configuration location source or if an I/O
   *         problem occurs during retrieval of the input stream.
   */
  public static final Properties getConfigProperties(String configPath) throws WebOsException {

    try (InputStream in = getConfigStream(configPath)) {

      Properties properties = new Properties();
      // Properties.load reads ISO 8859-1 with escape sequences. Only an IOException while reading
      // or closing is wrapped here with the path; locate and open failures come from
      // getConfigStream already as WebOsException.
      properties.load(in);
      return properties;
    } catch (IOException ioex) {
      throw new WebOsException(
          new StringBuilder("Unable to load properties from specified config path {")
              .append(configPath)
              .append("}.")
              .toString(),
          ioex);
    }
  }

  /**
   * Hide the public constructor of this utility class.
   */
  private ConfigUtils() {
  }
}
