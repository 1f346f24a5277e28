package com.inet.web;

import com.inet.base.Version;

/**
 * The Class WebOsVersion.
 */
public final class WebOsVersion {
	
	/**
	 * Instantiates a new WebOs version.
	 */
	private WebOsVersion() { }
	
	/**
	 * Gets the version.
	 * 
	 * @return the version
	 */
	public static Version getVersion() {
		// Built from the manifest data of the package that holds this class.
		return new Version(WebOsVersion.class.getPackage());
	}

	/**
	 * Gets the vendor.
	 * 
	 * @return the vendor
	 */
	public static String getVendor() {
		// Null when the manifest gives no implementation vendor.
		return WebOsVersion.class.getPackage().getImplementationVendor();
	}

}
