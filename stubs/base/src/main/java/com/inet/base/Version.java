// Stand-in for the maker's base library class com.inet.base.Version.
package com.inet.base;

/**
 * The version of a package, read from the implementation entries of its manifest.
 */
public class Version {

	private final String title;
	private final String version;
	private final String vendor;

	/**
	 * Creates the version of the given package.
	 *
	 * @param pkg the package, may be <code>null</code>.
	 */
	public Version(Package pkg) {
		this.title = (pkg == null ? null : pkg.getImplementationTitle());
		this.version = (pkg == null ? null : pkg.getImplementationVersion());
		this.vendor = (pkg == null ? null : pkg.getImplementationVendor());
	}

	@Override
	public String toString() {
		return (title == null ? "" : title + " ") + (version == null ? "unknown" : version)
				+ (vendor == null ? "" : " (" + vendor + ")");
	}
}
