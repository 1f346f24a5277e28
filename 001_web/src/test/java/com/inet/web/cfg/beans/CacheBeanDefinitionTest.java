/*
 * A definition given only a configuration file must produce properties holding that file under the
 * resource-path key and no entry at all under the jndi key.
 */
package com.inet.web.cfg.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Properties;

import org.junit.Test;

/**
 * The provider properties of a cache configured without the optional jndi setting.
 */
public class CacheBeanDefinitionTest {

	@Test
	public void propertiesLeaveOutAnUnsetJndiName() {
		CacheBeanDefinition definition = new CacheBeanDefinition();
		definition.setConfigFile("ehcache.xml");

		// The properties are built from the definition's fields at the time of the call, so the
		// setter must come first.
		Properties properties = definition.getCacheProperties();

		assertEquals("ehcache.xml", properties.getProperty("iwebos.cache.provider_configuration_file_resource_path"));
		assertNull(properties.getProperty("iwebos.cache.jndi"));
	}
}
