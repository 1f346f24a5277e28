package com.inet.web.security.util;

import com.inet.base.jsr305.Nonnull;
import com.inet.base.logging.INetLogger;
import com.inet.base.service.Assert;
import com.inet.base.service.StringService;
import com.inet.base.uuid.UUID;
import com.inet.base.uuid.UUIDGenerator;
import com.inet.base.uuid.UUIDGeneratorFactory;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.context.WebOsApplicationContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Some helper method for security.
 */
public abstract class Helpers {

	private static final INetLogger logger = INetLogger.getLogger(Helpers.class);

	/**
	 * One generator is shared by all callers of getComponent.
	 */
	private static final UUIDGenerator UUID_GENERATOR = UUIDGeneratorFactory.getInstance(UUID.UUID_URL, 5);

	private static final String COMPONENT_UUID_SEPARATOR = ".";

	/**
	 * Indicate the assigned component has attribute.
	 */
	private static final char REAL_ATTRIBUTE = 'Y';

	/**
	 * Indicate the assigned component has no attributes.
	 */
	private static final char VIRTUAL_ATTRIBUTE = 'V';

	/**
	 * Convert the collection to unmodified <code>List</code>.
	 * 
	 * @param collection the collection to convert.
	 * @param <T> the element type.
	 * @return the unmodified <code>List</code> object that contain the elements of collection.
	 */
	public static <T> List<T> unmodifiedList(Collection<T> collection) {

		// An empty collection is rejected as well as null.
		Assert.isNotEmpty(collection, "collection must not be null or empty.");

		// Copying first keeps later changes to the source collection from showing through the
		// unmodifiable view.
		List<T> local = new ArrayList<T>(collection.size());
		local.addAll(collection);

		return Collections.unmodifiableList(local);
	}

	/**
	 * Get the UUID of a component. The name of component is from it's module.
	 * 
	 * @param moduleContent the content of module.
	 * @param moduleName the name of module.
	 * @param componentName the name of component.
	 * @param componentAction the action of component.
	 * 
	 * @return the UUID of component.
	 */
	public static UUID getComponent(@Nonnull String moduleContent, @Nonnull String moduleName, @Nonnull String componentName, @Nonnull String componentAction) {

		Assert.hasLength(moduleContent, "The content of module must not be null or empty.");	
		Assert.hasLength(moduleName, "The name of module must not be null or empty.");	
		Assert.hasLength(componentName, "The name of component must not be null or empty.");	
		Assert.hasLength(componentAction, "The action of component must not be null or empty.");
		
		StringBuilder sb = new StringBuilder();
		// Parts are joined with dots, e.g. "a", "b", "c", "d" gives "a.b.c.d". Parts may
		// themselves contain dots, so ("a.b", "c", "d", "e") and ("a", "b.c", "d", "e") both give
		// "a.b.c.d.e" and the same generator input.
		sb.append(moduleContent).append(COMPONENT_UUID_SEPARATOR).append(moduleName).append(COMPONENT_UUID_SEPARATOR).append(componentName).append(COMPONENT_UUID_SEPARATOR).append(componentAction);

		if (logger.isDebugEnabled()) {
			logger.debug("get the component from the name: [" + sb + "]");
		}
		
		// The joined name is the only input passed to the generator.
		return UUID_GENERATOR.generate(sb.toString());
	}

	/**
	 * Is it a suitable to create module attribute.
	 * 
	 * @param attribute the indicator of attribute exist in module.
	 * @return return <code>true</code> if it acceptable, otherwise return <code>false</code>.
	 */
	public static boolean acceptAttribute(char attribute) {
		// Only the uppercase 'Y' and 'V' are accepted. Lowercase letters are rejected.
		return attribute == Helpers.REAL_ATTRIBUTE || attribute == Helpers.VIRTUAL_ATTRIBUTE;
	}

	/**
	 * Normalized the url.
	 * 
	 * @param url the url to parse.
	 * 
	 * @return the url that is start with '/'.
	 */
	public static String normUrl(String url) {
		// Null or "" gives "/". "admin" gives "/admin". "/admin" is returned unchanged. At most
		// one slash is added, and an input such as "//x" is kept as is.
		return !StringService.hasLength(url) ? "/" : (url.startsWith("/") ? url : "/" + url);
	}

	/**
	 * Get the value of <code>WebOsApplicationContext</code>.
	 * 
	 * @param context the instance of <code>WebApplicationContext</code>.
	 * 
	 * @return the instance of <code>WebOsApplicationContext</code>.
	 */
	public static WebOsApplicationContext getApplicationContext(WebApplicationContext context) {

		// Returns null when either the given context or its application context is null, so
		// callers must check.
		if (context != null && context.getApplicationContext() != null) {
			return context.getApplicationContext();
		}

		return null;
	}
}
