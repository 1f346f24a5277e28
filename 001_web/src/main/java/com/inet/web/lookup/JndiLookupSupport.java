/*
 * Resolves named objects and the transaction manager through an ApplicationServerConfigure. That
 * configure is either built by ApplicationServerFactory from a server name, options and optional
 * credentials, or passed in directly. Instances are created only through the static getInstance
 * overloads, since all constructors are private. Each lookup first prefixes the name with
 * applicationPath, then asks the configure's naming context or its locator, and wraps failures in
 * LookupSupportException. When no configure is held, the lookup and transaction manager methods
 * return null instead of failing.
 */
package com.inet.web.lookup;

import com.inet.base.util.Assert;
import com.inet.base.util.StringUtils;
import com.inet.web.application.config.ApplicationServerConfigure;
import com.inet.web.application.config.ApplicationServerFactory;
import com.inet.web.cfg.Environment;
import com.inet.web.lookup.exception.LookupSupportException;

import java.util.Properties;

import javax.naming.NamingException;
import javax.transaction.TransactionManager;

/**
 * Helper class for lookup JNDI objects.
 */
public class JndiLookupSupport {
  
  /**
   * Fixed at construction; the factory-based constructors store whatever the factory returns,
   * which is why each public accessor checks it for null first.
   */
  private final ApplicationServerConfigure serverConfigure;
  
  /**
   * Read on every name resolution, so a later setApplicationPath changes the names used by
   * subsequent lookups.
   */
  private String applicationPath;
  
  public static final JndiLookupSupport getInstance(String applicationServerName,
      String options) {
    return new JndiLookupSupport(applicationServerName, options);
  }
  
  public static final JndiLookupSupport getInstance(String applicationServerName,
      String options, String principal, String password, String jaasDomain) {
    return new JndiLookupSupport(applicationServerName, options, principal,
        password, jaasDomain);
  }
  
  public static final JndiLookupSupport getInstance(String applicationServerName,
      String options, String principal, String password, String jaasDomain,
      String applicationPath) {
    return new JndiLookupSupport(applicationServerName, options, principal,
        password, jaasDomain, applicationPath);
  }
  
  public static final JndiLookupSupport getInstance(Properties props) {
    return new JndiLookupSupport(props);
  }
  
  public static final JndiLookupSupport getInstance(ApplicationServerConfigure serverConfigure) {
    return new JndiLookupSupport(serverConfigure);
  }
  
  public Object lookup(String name) throws LookupSupportException {
    if (serverConfigure == null) {
      return null;
    }
    
    try {
      // Only NamingException is caught here; runtime failures from the context pass through
      // unwrapped.
      return serverConfigure.getContext().lookup(getFullBeanName(name));
    } catch (NamingException nex) {
      throw new LookupSupportException(new StringBuilder(
        "Could not lookup the bean name {").append(name).append("}").toString(),nex);
    }
  }
  
  public Object lookup(String name, String scope) throws LookupSupportException {
    if (serverConfigure == null) {
      return null;
    }
    
    try {
      // The scoped lookup goes through the locator rather than the naming context, and wraps any
      // Exception with both the bean name and the scope in the message.
      return serverConfigure.getLocator().lookup(getFullBeanName(name), scope);
    } catch (Exception nex) {
      throw new LookupSupportException(new StringBuilder(
        "Could not lookup the bean name {").append(name).append("} in scope {").append(scope)
          .append("}").toString(), nex);
    }
  }
  
  public TransactionManager getTransactionManager() {
    if (serverConfigure == null) {
      return null;
    }
    
    try {
      // LookupSupportException is thrown here without a throws clause, so it must be an unchecked
      // exception.
      return serverConfigure.getTransactionManager();
    } catch (Exception ex) {
      throw new LookupSupportException("Could not load transaction manager", ex);
    }
  }
  
  public String getApplicationPath() {
    return applicationPath;
  }
  
  public void setApplicationPath(String applicationPath) {
    this.applicationPath = applicationPath;
  }
  
  private JndiLookupSupport(String applicationServerName, String options) {
    serverConfigure = ApplicationServerFactory
        .getApplicationServer(applicationServerName, options);
  }
  
  private JndiLookupSupport(String applicationServerName, String options, String principal,
      String password, String jaasDomain) {
    serverConfigure = ApplicationServerFactory.getApplicationServer(applicationServerName,
      options, principal, password, jaasDomain);
  }
  
  private JndiLookupSupport(String applicationServerName, String options, String principal,
      String password, String jaasDomain, String applicationPath) {
    serverConfigure = ApplicationServerFactory.getApplicationServer(applicationServerName,
      options, principal, password, jaasDomain);
    this.applicationPath = applicationPath;
  }
  
  private JndiLookupSupport(Properties props) {
    // Reads the server name, host options, user name, password and JAAS domain under the
    // Environment keys; Properties.getProperty yields null for missing keys.
    String applicationServerName = props.getProperty(Environment.APPLICATION_SERVER_NAME);
    String options = props.getProperty(Environment.APPLICATION_SERVER_HOST);
    String principal = props.getProperty(Environment.APPLICATION_SERVER_USERNAME);
    String password = props.getProperty(Environment.APPLICATION_SERVER_PASSWORD);
    String jaasDomain = props
        .getProperty(Environment.APPLICATION_SERVER_SECURITY_JAAS_DOMAIN);
    
    // Without a principal of any length, the credential-free factory overload is used, and the
    // password and JAAS domain are ignored.
    if (!StringUtils.hasLength(principal)) {
      serverConfigure = ApplicationServerFactory.getApplicationServer(applicationServerName,
        options);
    } else {
      serverConfigure = ApplicationServerFactory.getApplicationServer(applicationServerName,
        options, principal, password, jaasDomain);
    }
    
    // The application path
    applicationPath = props.getProperty(Environment.APPLICATION_SERVER_APPLICATION_PATH);
  }
  
  private JndiLookupSupport(ApplicationServerConfigure serverConfigure) {
    // Unlike the factory paths, this path rejects a null configuration up front; applicationPath
    // stays null until setApplicationPath is called.
    Assert.isNotNull(serverConfigure, "The application server configuration must not be null.");
    
    this.serverConfigure = serverConfigure;
  }
  
  /**
   * Joins applicationPath and the bean name with a slash; e.g. path "shop" and name "OrderBean"
   * give "shop/OrderBean". With a path of no length, the name is returned unchanged.
   */
  protected String getFullBeanName(String beanName) {
    return StringUtils.hasLength(applicationPath) ? new StringBuilder(applicationPath)
        .append('/').append(beanName).toString() : beanName;
  }
}
