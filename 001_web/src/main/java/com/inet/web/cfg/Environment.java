/*
 * Holds the framework's property key names and builds, once at class load, a shared Properties
 * table from the iwebos.properties resource overlaid with the JVM system properties. Callers reach
 * the table only through getProperties, which returns a fresh copy on each call, so the shared
 * table is not changed from outside.
 */
package com.inet.web.cfg;

import com.inet.base.exception.BaseRuntimeException;
import com.inet.base.util.IoUtils;
import com.inet.web.util.ConfigUtils;

import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Environment {

	public static final String VERSION = "2.5.1.RELEASE";

	/**
	 * These keys are plain names under the iwebos prefix; they are constants only, and no method
	 * in this class reads them.
	 */
	public static final String CACHE_REGION_PREFIX = "iwebos.cache.prefix";

	public static final String CACHE_REGION_SEPARATOR = "iwebos.cache.separator";

	public static final String USE_CACHE = "iwebos.use_cache";

	public static final String CACHE_PROVIDER = "iwebos.cache.provider_class";

	public static final String CACHE_PROVIDER_CONFIG = "iwebos.cache.provider_configuration_file_resource_path";

	public static final String CACHE_NAMESPACE = "iwebos.cache.namespace";

	public static final String CACHE_JNDI_NAME = "iwebos.cache.jndi";

	public static final String INTEGRATED_WITH_SPRING = "iwebos.integrated_with_spring";

	public static final String APPLICATION_SERVER_HOST = "iwebos.application.server.host";

	public static final String APPLICATION_SERVER_NAME = "iwebos.application.server.name";

	public static final String APPLICATION_SERVER_USERNAME = "iwebos.application.server.username";

	public static final String APPLICATION_SERVER_PASSWORD = "iwebos.application.server.password";

	public static final String APPLICATION_SERVER_SECURITY_MODE = "iwebos.application.server.security_mode";

	public static final String APPLICATION_SERVER_SECURITY_JAAS_DOMAIN = "iwebos.application.server.jaas_domain";

	public static final String APPLICATION_SERVER_AUTHENTICATION = "iwebos.application.server.authentication";

	public static final String APPLICATION_SERVER_APPLICATION_PATH = "iwebos.application.server.application_path";

	public static final String APPLICATION_SERVER_AUTHENTICATION_NAMESPACE = "iwebos.application.server.authentication_namespace";

	public static final String APPLICATION_SERVER_PROVIDER_NAMESPACE = "iwebos.application.server.namespace";

	public static final String WEB_DATA_SCOPE = "iwebos.web.data.scope";

	public static final String WEB_CLIENT_SECURITY_MODE = "iwebos.web.client.security.mode";

	public static final String WEB_CLIENT_SECURITY_KEY_SIZE = "iwebos.web.client.security.key.size";

	public static final String WEB_CONTENT_LOCATOR = "iwebos.web.content_locator";

	private static final Properties GLOBAL_PROPERTIES;

	private static final Logger LOG = LoggerFactory.getLogger( Environment.class );

	static {
		GLOBAL_PROPERTIES = new Properties();
		try {
			// A BaseRuntimeException from getConfigStream is treated as the file being absent and
			// is caught by the outer handler. Errors inside load are logged and skipped. In either
			// case, class loading continues with whatever properties were loaded.
			InputStream stream = ConfigUtils.getConfigStream( "/iwebos.properties" );
			try {
				GLOBAL_PROPERTIES.load( stream );
				if ( LOG.isDebugEnabled() )
					LOG.debug( "load properties from resource iwebos.properties" );
			} catch (Exception ioex) {
				LOG.warn( "Problem loading properties from iwebos.properties, message [{}].", ioex );
			} finally {
				// The stream is closed in finally, so it is released whether load succeeds or
				// throws.
				IoUtils.close( stream );
			}
		} catch ( BaseRuntimeException brex ) {
			LOG.warn( "iwebos.properties not found." );
		}

		try {
			// System properties are added after the file, so putAll overwrites any file entry with
			// the same key. For example, a file value iwebos.use_cache=false is replaced by a JVM
			// -Diwebos.use_cache=true.
			GLOBAL_PROPERTIES.putAll( System.getProperties() );
		} catch (SecurityException sex) {
			LOG.warn( "Could not load system properties, the system properties will be ignored." );
		}
	}

	public static Properties getProperties() {
		// Copying protects the static table, so callers may change their own copy freely.
		Properties copy = new Properties();
		copy.putAll( GLOBAL_PROPERTIES );
		return copy;
	}
}
