// Stand-in for the maker's base library class com.inet.base.ejb.ServiceLocator (older API).
package com.inet.base.ejb;

/**
 * Locates enterprise beans (older API). The callers only pass it around; see
 * {@link com.inet.base.locator.ServiceLocator} for the lookups.
 */
public interface ServiceLocator {
}
