package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.inet.base.util.IoUtils;
import com.inet.base.util.StringUtils;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.cache.Region;
import com.inet.web.cache.RegionTable;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.cfg.Environment;
import com.inet.web.lookup.JndiLookupSupport;
import com.inet.web.util.ConfigUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.Set;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerInvocationHandler;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.transaction.TransactionManager;

import org.jboss.cache.Cache;
import org.jboss.cache.CacheFactory;
import org.jboss.cache.CacheSPI;
import org.jboss.cache.DefaultCacheFactory;
import org.jboss.cache.jmx.CacheJmxWrapper;
import org.jboss.cache.jmx.CacheJmxWrapperMBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * This is a implementation of {@link CacheProvider} base on org.jboss TreeCache
 * 
 * 
 */
public class LookupTreeCacheProvider extends AbstractLookupCacheProvider<CacheSPI<String, Object>>
{

  private static final Logger LOG = LoggerFactory.getLogger(LookupTreeCacheProvider.class);

  /**
   * TransactionManager instance for TreeCache.
   */
  private TransactionManager transactionManager;

  /**
   * 
   * Creates a new instance of this class.
   */
  @Inject
  public LookupTreeCacheProvider()
  {

  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.CacheProvider#createRegion(java.lang.String, java.util.Properties)
   */
  @SuppressWarnings( "unchecked" )
  @Override
  public <T> Region<T> createRegion( String region, Properties properties) throws CacheException
  {
    // Regions are kept by name in the shared RegionTable. A second request for the same name
    // returns the existing instance and skips init, so its properties are ignored. The cast
    // requires every entry under that name to be a LookupTreeCache.
    LookupTreeCache<T> cache = (LookupTreeCache<T>) RegionTable.getInstance().getRegionCreator(region);

    if (cache != null)
    {
      return cache;
    }
    init(properties);

    // Every region of this provider wraps the same cache from getCache().
    cache = new LookupTreeCache<T>(region, getCache(), transactionManager);

    RegionTable.getInstance().setRegionCreator(region, cache);

    return cache;
  }

  /**
   * Disposes every region in the table, clears the table, stops and destroys the shared cache, and
   * unregisters its MBean last. A CacheException in the loop ends the loop and logs a warning, and
   * the remaining steps still run.
   */
  @SuppressWarnings( "unchecked" )
  @Override
  protected void release()
  {
    Set<String> regions = RegionTable.getInstance().getRegion();

    try
    {
      for (String region : regions)
      {
        LookupTreeCache<?> cache =
            (LookupTreeCache<?>) RegionTable.getInstance().getRegionCreator(region);

        cache.dispose();
      }
    }
    catch (CacheException cex)
    {
      LOG.warn("Could not dispose the cache.");
    }

    RegionTable.getInstance().dispose();

    if (getCache() != null)
    {
      // Stop comes before destroy, the reverse of create then start in prepare.
      getCache().stop();
      getCache().destroy();
    }

    // unregisterMBean returns quietly when there is no server or the name is not registered.
    unregisterMBean(getMBeanServer(), getObjectName());
  }

  /**
   * Resolves the TransactionManager from the application server or via JNDI lookup.
   * 
   * @param properties the configuration data.
   * @return the TransactionManager
   */
  protected TransactionManager getTransactionManager( Properties properties)
  {
    // A transaction manager already held takes precedence over any lookup.
    if (transactionManager != null)
    {
      return transactionManager;
    }

    // if the WebApplicationContext is null it means, there is no Application server environment
    if (WebApplicationContext.getInstance() == null)
    {
      return JndiLookupSupport.getInstance(properties).getTransactionManager();
    }

    // check the Application server environment
    final WebApplicationContext context = WebApplicationContext.getInstance();
    AbstractApplicationServerProvider applicationServerProvider =
        context.getApplicationServerProvider();

    // An application server context without a provider also falls back to the JNDI lookup.
    if (applicationServerProvider == null)
    {
      return JndiLookupSupport.getInstance(properties).getTransactionManager();
    }

    // The provider's inner context must be an ApplicationServerConfigure; any other type throws
    // ClassCastException.
    return applicationServerProvider.getContext()
        .getContext().getTransactionManager();
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.provider.AbstractLookupCacheProvider#getCacheAttribute()
   */
  @Override
  protected String getCacheAttribute()
  {
    // Name of the wrapper MBean attribute that prepare reads through getAttribute to obtain the
    // cache itself.
    return "Cache";
  }

  /**
   * Registers the JMX wrapper only when its name is not yet registered, so a repeated call reuses
   * the existing MBean instead of reading the resource again. All further steps go through a proxy
   * in this order: create, start, set the transaction manager, then read the cache out as an
   * attribute.
   */
  @SuppressWarnings( "unchecked" )
  @Override
  protected void prepare( Properties properties) throws CacheException
  {
    try
    {
      // register MBean object on server
      if (!getMBeanServer().isRegistered(getObjectName()))
      {
        CacheJmxWrapperMBean<String, ?> cacheJmxWrapper = createCacheWrapper(properties);
        registerMBean(getMBeanServer(), getObjectName(), cacheJmxWrapper);
      }

      if (LOG.isDebugEnabled())
      {
        LOG.debug("loading MBean object from: [{}].", getObjectName().getCanonicalName());
      }
      // load MBean object from server
      CacheJmxWrapperMBean<String, ?> wrapperMBean = getMBean(getMBeanServer(), getObjectName());

      // getMBean returns null only when getMBeanServer() is null, so a missing server is reported
      // here.
      if (wrapperMBean == null)
      {
        throw new CacheException(new StringBuilder("Could not find the MBean: {")
            .append(getObjectName().getCanonicalName()).append("}.").toString());
      }

      // create the instance of TreeCache
      wrapperMBean.create();

      // start the Cache instance
      wrapperMBean.start();

      // set the TransactionManager, kept for the regions that createRegion builds
      transactionManager = getTransactionManager(properties);
      wrapperMBean.setTransactionManager(transactionManager);

      // The unchecked cast assumes the attribute holds a CacheSPI with String keys.
      setCache((CacheSPI<String, Object>) getMBeanServer().getAttribute(getObjectName(),
          getCacheAttribute()));
    }
    catch (AttributeNotFoundException anfex)
    {
      throw new CacheException("Could not find the Cache attribute.", anfex);
    }
    catch (InstanceNotFoundException infex)
    {
      throw new CacheException("Could not find the Cache instance.", infex);
    }
    catch (MBeanException mex)
    {
      throw new CacheException("Could not create the cache instance.", mex);
    }
    catch (ReflectionException rex)
    {
      throw new CacheException("Could not retrieve the Cache field.", rex);
    }

  }

  /**
   * Registers the cache wrapper MBean on the given server if it is not registered yet.
   * 
   * @param server the MBean server.
   * @param objectName the MBean object name.
   * @param wrapperMBean the cache wrapper MBean.
   * @throws CacheException
   */
  protected void registerMBean( MBeanServer server, final ObjectName objectName,
      final CacheJmxWrapperMBean<String, ?> wrapperMBean) throws CacheException
  {
    try
    {
      // A null server makes registration a no-op, with no exception.
      if (server == null)
      {
        return;
      }

      // The check makes repeated calls harmless; InstanceAlreadyExistsException can still arise if
      // the name is registered between the check and the call.
      if (!server.isRegistered(objectName))
      {
        server.registerMBean(wrapperMBean, objectName);
      }
    }
    catch (MBeanException mbex)
    {
      throw new CacheException(new StringBuilder("Could not register MBean object: {")
          .append(objectName.getCanonicalName()).append("}.").toString(), mbex);
    }
    catch (NotCompliantMBeanException ncmbex)
    {
      throw new CacheException("The register object is not JMX compliant MBean.", ncmbex);
    }
    catch (InstanceAlreadyExistsException iaex)
    {
      throw new CacheException("The given MBean instance already exist.", iaex);
    }
  }

  /**
   * Loads a proxy of the registered cache wrapper MBean.
   * 
   * @param server the MBean server.
   * @param objectName the MBean object name.
   * @return the MBean proxy, or null if no server is given.
   */
  @SuppressWarnings( "unchecked" )
  protected CacheJmxWrapperMBean<String, ?> getMBean( MBeanServer server, ObjectName objectName)
      throws CacheException
  {
    try
    {
      // A null server yields null rather than an exception, so callers must check the result.
      if (server == null)
      {
        return null;
      }

      if (!server.isRegistered(objectName))
      {
        throw new CacheException(new StringBuilder("The MBean with name: {")
            .append(objectName.getCanonicalName()).append("} has not register before.").toString());
      }

      // Checked here so a wrong MBean type is reported before any call goes through the proxy.
      if (!server.isInstanceOf(objectName, CacheJmxWrapperMBean.class.getName()))
      {
        throw new CacheException("The MBean is not instance of from CacheJmxWrapperMBean.");
      }

      // The true flag makes the proxy also implement NotificationEmitter.
      return (CacheJmxWrapperMBean<String, ?>) MBeanServerInvocationHandler.newProxyInstance(
          getMBeanServer(), objectName, CacheJmxWrapperMBean.class, true);

    }
    catch (InstanceNotFoundException infex)
    {
      throw new CacheException("No MBean instance found.", infex);
    }
  }

  /**
   * Unregisters the MBean from the given server if it is registered.
   * 
   * @param server the MBean server.
   * @param objectName the MBean object name.
   * @throws CacheException
   */
  protected void unregisterMBean( MBeanServer server, ObjectName objectName) throws CacheException
  {
    try
    {
      // A null server and an unregistered name both return quietly, so release can run even when
      // nothing was registered.
      if (server == null)
      {
        return;
      }

      if (!server.isRegistered(objectName))
      {
        return;
      }
      server.unregisterMBean(objectName);
    }
    catch (MBeanRegistrationException mrex)
    {
      throw new CacheException("The object name could not register.", mrex);
    }
    catch (InstanceNotFoundException infex)
    {
      throw new CacheException("Could not retrieves the cach instance.", infex);
    }
  }

  /**
   * Creates the cache wrapper MBean from the configured resource.
   * 
   * @param properties the configuration data.
   * @return the cache wrapper MBean
   */
  @SuppressWarnings( { "unchecked", "rawtypes" } )
  protected CacheJmxWrapperMBean<String, ?> createCacheWrapper(
      Properties properties) throws CacheException
  {
    // Path of the JBoss Cache configuration resource; a missing or empty value ends in the
    // CacheException at the bottom, whose message then shows null or an empty path.
    final String configuration =
        properties.getProperty(Environment.CACHE_PROVIDER_CONFIG);

    if (StringUtils.hasLength(configuration))
    {
      // set the TreeCache configuration instance
      URL url = loadResource(configuration);

      InputStream input = null;

      try
      {
        input = url.openStream();

        final CacheFactory<String, ?> cacheFactory = new DefaultCacheFactory();

        // false leaves the cache unstarted; prepare starts it through the MBean after create.
        final CacheSPI<String, ?> cacheSPI =
            (CacheSPI<String, ?>) cacheFactory.createCache(input, false);

        return new CacheJmxWrapper<String, Object>((Cache) cacheSPI);
      }
      catch (IOException ex)
      {
        throw new CacheException(new StringBuilder("Could not open configuration stream {").append(
            configuration).append("}.").toString(), ex);
      }
      finally
      {
        // Runs on success and on failure; on success the cache has been fully built from the
        // stream before it is closed.
        IoUtils.close(input);
      }
    }

    throw new CacheException(
        new StringBuilder(
            "Could not initialization TreeCache from the configuration: {").append(configuration)
            .append("}.").toString());
  }

  /**
   * Gets the url from the resource.
   * 
   * @param configurationResourceName the order resource name.
   * @return URL
   */
  private URL loadResource( String configurationResourceName)
  {
    // The debug log shows both the name and the URL it resolved to.
    URL url = ConfigUtils.locateConfig(configurationResourceName);
    if (LOG.isDebugEnabled())
    {
      LOG.debug(
          "Create TreeCacheLookupProvider from a specified resource [{}] Resolved to URL [{}].",
          configurationResourceName, url);
    }

    return url;
  }
}
