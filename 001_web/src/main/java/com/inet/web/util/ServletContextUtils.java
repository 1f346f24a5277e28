package com.inet.web.util;

import com.inet.web.exception.WebOsException;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletContext;

/**
 * Utility class which wraps a few common constructs for the use of the servlet context.
 * 
 */
public final class ServletContextUtils {

  /**
   * Getter of a URL from the servlet context for the defined logical path. A leading slash is added to the logical path
   * if it is missing.
   * 
   * @param context The valid servlet context object.
   * @param logicalPath The logical path to the resource.
   * @return Return the URL to the resource specified by the logical path, or <code>null</code> if the servlet context
   *         has no resource at that path.
   * @throws WebOsException The {@link WebOsException} will be throw if the path is malformed.
   */
  public static URL getUrl(ServletContext context, String logicalPath) throws WebOsException {

    // logicalPath must not be null. ServletContext.getResource expects a leading slash, so
    // "img/a.png" becomes "/img/a.png".
    if (!logicalPath.startsWith("/")) {
      logicalPath = new StringBuilder("/").append(logicalPath).toString();
    }
    try {
      return (context.getResource(logicalPath));
    } catch (MalformedURLException mex) {
      throw new WebOsException(
          new StringBuilder("Could not locate the resource {").append(logicalPath).append("}.").toString(),
          mex);
    }
  }

  /**
   * Private utility class constructor to hide the constructor of this utility class.
   */
  private ServletContextUtils() {
  }
}
