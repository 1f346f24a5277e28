package com.inet.web.cache.provider;

import com.inet.base.util.StringUtils;
import com.inet.web.cache.CacheProvider;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.cfg.Environment;
import com.inet.web.jmx.support.ObjectNameManager;

import java.lang.management.ManagementFactory;
import java.util.List;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * 抽象类, 从某个名称中获取缓存实例.
 */
public abstract class AbstractLookupCacheProvider<T> implements CacheProvider {
	/** cache 实例. */
	private T cache;

	/** MBeanServer 实例. */
	private MBeanServer beanServer;

	/** MBean 的名称. */
	private ObjectName objectName;

	/**
	 * The default constructor.
	 */
	public AbstractLookupCacheProvider() {
	}

	/**
	 * 释放资源并清除缓存实例.
	 */
	@Override
	public void dispose() {
		// release() runs before the cache reference is cleared, so subclasses can still reach it
		// through getCache() while freeing resources.
		release();
		this.cache = null;
	}

	/**
	 * 获取从 MBean 服务器中获取的缓存实例.
	 * 
	 * @return 返回该缓存实例
	 */
	public T getCache() {
		return this.cache;
	}

	/**
	 * 设置从 MBean 服务器中的缓存实例.
	 * 
	 * @param cache
	 *            the cache to set
	 */
	protected void setCache(T cache) {
		this.cache = cache;
	}

	/**
	 * 获取 {@link MBeanServer} 的命名服务器.
	 * 
	 * @return the objectName
	 */
	protected ObjectName getObjectName() {
		return objectName;
	}

	/**
	 * 初始化该缓存或`CacheProvider`.
	 * 
	 * @param properties
	 *            the cache configuration properties
	 * @exception CacheException
	 *                抛异常, 当某个配置项配错或是 MBeanServer 实例无法获取.
	 */
	protected final void init(Properties properties) throws CacheException {
		// The iwebos.cache.jndi property must pass hasLength. Otherwise init fails before any
		// MBean lookup and prepare is never reached.
		String jndiName = properties.getProperty(Environment.CACHE_JNDI_NAME);
		if (!StringUtils.hasLength(jndiName)) {
			throw new CacheException("No JNDI name specified for cache");
		}

		if (this.beanServer == null) {
			// The first MBeanServer registered in this virtual machine, else the platform one.
			List<MBeanServer> servers = MBeanServerFactory.findMBeanServer(null);
			this.beanServer = servers.isEmpty() ? ManagementFactory.getPlatformMBeanServer() : servers.get(0);
		}

		try {
			// The object name is resolved only once. Later init calls keep the first one even if
			// the JNDI property has changed.
			if (this.objectName == null) {
				this.objectName = ObjectNameManager.getInstance(jndiName);
			}
		} catch (MalformedObjectNameException monex) {
			// The JNDI name goes into the message so the bad setting shows up in the error, with
			// the MalformedObjectNameException kept as the cause.
			StringBuilder error = new StringBuilder(64);
			error.append("Could not lookup the MBean from the given name: {").append(jndiName).append("}.");
			throw new CacheException(error.toString(), monex);
		}

		if (this.beanServer == null) {
			throw new CacheException("Could not initialization the MBeanServer instance.");
		}

		// 在前两步成功执行后执行, 即 beanServer 和 objectName 都能成功获的执行.
		prepare(properties);
	}

	/**
	 * 在初始化并且是实例创建之前子类能使用该方法.
	 * 
	 * @param properties
	 *            the cache configuration properties
	 * @exception CacheException
	 *                抛异常, 当缓存实例无法创建或是初始化出错误.
	 */
	protected abstract void prepare(Properties properties) throws CacheException;

	/**
	 * 释放资源, 该方法在调用 `CacheProvider#dispose` 时调用.
	 */
	protected abstract void release();

	/**
	 * 获取 {@link MBeanServer} 的实例.
	 * 
	 * @return the beanServer
	 */
	protected MBeanServer getMBeanServer() {
		return beanServer;
	}

	/**
	 * 检索注册到 MBeanServer 的 cache 的属性名称.
	 * 
	 * @return 返回属性的名称
	 */
	protected abstract String getCacheAttribute();
}
