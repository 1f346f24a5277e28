/*
 * Holds the read timeout, write timeout and expiry settings for each cache region, taken from an
 * optional region configuration element. The constructor first reads the three default values and
 * builds a default RegionInfo from them. It then collects every region element into a map keyed by
 * the element's name attribute, and each region element is read with those defaults passed in.
 * getRegionInfo looks a name up in that map and returns the default RegionInfo when no element was
 * given or the name is absent. RegionInfo is a plain holder for a name and three integers.
 */
package com.inet.web.cache.support.mc.config;

import com.inet.web.cache.support.ConfigurationException;
import com.inet.web.xml.XmlService;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Configuration for region info.
 * 
 */
public class RegionConfiguration
{
    /**
     * region configure element. node name.
     */
    public static final String REGION_NODE_NAME = "RegionConfig";

    // Regions node info
    private static final String REGION_NAME = "region";
    private static final String DEFAULT_READ_TIMEOUT_NODE = "defaultReadTimeout";
    private static final String DEFAULT_WRITE_TIMEOUT_NODE = "defaultWriteTimeout";
    private static final String DEFAULT_CACHE_EXPIRED_NODE = "defaultCacheExpired";
    private static final String READ_TIMEOUT_NODE = "readTimeout";
    private static final String WRITE_TIMEOUT_NODE = "writeTimeout";
    private static final String CACHE_EXPIRED_NODE = "cacheExpired";
    
    // default regions configuration 
    private static final int DEFAULT_READ_TIMEOUT = 5;
    private static final int DEFAULT_WRITE_TIMEOUT = 5;
    private static final int DEFAULT_CACHE_EXPIRED = 3600;

    /**
     * These start at the built-in constants and are overwritten only when a configuration element
     * is given, so with no element the getters report 5, 5 and 3600.
     */
    private int defaultReadTimeout = DEFAULT_READ_TIMEOUT;
    private int defaultWriteTimeout = DEFAULT_WRITE_TIMEOUT;
    private int defaultCacheExpired = DEFAULT_CACHE_EXPIRED;
    /**
     * Null when the object was built without an element; getRegionInfo checks for that before any
     * lookup.
     */
    private final Map<String, RegionInfo> regions;
    /**
     * Never null after construction, so getRegionInfo can always return a value. Its region name
     * is the empty string.
     */
    private final RegionInfo defaultRegion;

    /**
     * default constructor.
     */
    public RegionConfiguration()
    {
        // Same as passing a null element: the defaults are the built-in constants and no
        // per-region map is built.
        this(null);
    }

    /**
     * constructor.
     * @param regionConfigElement default region configure element. 
     */
    public RegionConfiguration(Element regionConfigElement)
    {
        // The configuration is built once, in the constructor, and nothing later changes regions
        // or defaultRegion.
        if (regionConfigElement == null)
        {
            // if we don't configure the region, just use default regin info.
            defaultRegion = new RegionInfo(defaultReadTimeout, defaultWriteTimeout, defaultCacheExpired);
            regions = null;
        }
        else
        {
            // read default configuration
            defaultReadTimeout = XmlService.getTagContents(regionConfigElement,
                                                DEFAULT_READ_TIMEOUT_NODE, "attribute", "name",
                                                DEFAULT_READ_TIMEOUT);
            // Each default lookup is given the matching built-in constant as its last argument.
            defaultWriteTimeout = XmlService.getTagContents(regionConfigElement, 
                                                 DEFAULT_WRITE_TIMEOUT_NODE, "attribute", "name",
                                                 DEFAULT_WRITE_TIMEOUT);
            defaultCacheExpired = XmlService.getTagContents(regionConfigElement, 
                                                 DEFAULT_CACHE_EXPIRED_NODE, "attribute", "name",
                                                 DEFAULT_CACHE_EXPIRED);
            // This must run after the three defaults are read. extractRegions reads them through
            // the getters, so a region that leaves out a value inherits the configured default and
            // not the built-in one.
            defaultRegion = new RegionInfo(defaultReadTimeout, defaultWriteTimeout, defaultCacheExpired);
            
            // read all of the regions configuration.
            regions = extractRegions(regionConfigElement);
        }
    }

    /**
     * @param regionName The Region Name
     * @return the configure of specified region.
     */
    public RegionInfo getRegionInfo(String regionName)
    {
        // Without a region element, every name, including null, maps to the default region.
        if (regions == null)
        {
            return defaultRegion;
        }
        
        // A name that was never configured gets the shared default instance, not a copy, so
        // callers see the empty region name. For example, getRegionInfo("orders") with no "orders"
        // element returns RegionInfo(,5,5,3600) when built-in values are in use.
        if (!regions.containsKey(regionName))
        {
            return defaultRegion;
        }

        return regions.get(regionName);
    }

    /**
     * @return the default read Timeout.
     */
    public int getDefaultReadTimeout()
    {
        return defaultReadTimeout;
    }

    /**
     * @return the default write Timeout.
     */
    public int getDefaultWriteTimeout()
    {
        return defaultWriteTimeout;
    }

    /**
     * @return the default cache expired.
     */
    public int getDefaultCacheExpired()
    {
        return defaultCacheExpired;
    }

    private Map<String, RegionInfo> extractRegions(Element regionConfigElement) throws ConfigurationException
    {
        if (regionConfigElement == null)
        {
            return null;
        }

        try
        {
            // getElementsByTagName matches region elements at any depth below the configuration
            // element, not only its direct children.
            NodeList nodes = regionConfigElement.getElementsByTagName(REGION_NAME);
            Map<String, RegionInfo> finalRegions = new HashMap<String, RegionInfo>();
            for (int ix = 0; ix < nodes.getLength(); ix++)
            {
                Node node = nodes.item(ix);
                if (node.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element regionEle = (Element)node;
                    // The DOM returns an empty string for a missing attribute, so unnamed regions
                    // share the key "". Duplicate names overwrite each other in the map, and the
                    // last one in document order wins.
                    String regionName = regionEle.getAttribute("name");
                    int readTimeout = XmlService.getTagContents(regionEle, READ_TIMEOUT_NODE, "attribute", "name", getDefaultReadTimeout());
                    int writeTimeout = XmlService.getTagContents(regionEle, WRITE_TIMEOUT_NODE, "attribute", "name", getDefaultWriteTimeout());
                    int cacheExpired = XmlService.getTagContents(regionEle, CACHE_EXPIRED_NODE, "attribute", "name", getDefaultCacheExpired());
                    finalRegions.put(regionName, new RegionInfo(regionName, readTimeout, writeTimeout, cacheExpired));
                }
            }

            return finalRegions;
        }
        catch (Exception ex)
        {
            // Any failure while reading a region, including a bad value, surfaces as a single
            // ConfigurationException with the cause attached.
            throw new ConfigurationException("could not extract regions configuration", ex);
        }
    }

    /**
     * region information class.
     * 
     */
    public static class RegionInfo
    {
        private String region;
        private int writeTimeout;
        private int readTimeout;
        private int cacheExpired;

        /**
         * Default constructor.
         */
        public RegionInfo()
        {
            // The no-argument and name-only constructors both take the built-in 5 and 3600 values,
            // never any configured defaults.
            this("", DEFAULT_READ_TIMEOUT, DEFAULT_WRITE_TIMEOUT, DEFAULT_CACHE_EXPIRED);
        }

        /**
         * @param region the region name.
         */
        public RegionInfo(String region)
        {
            this(region, DEFAULT_READ_TIMEOUT, DEFAULT_WRITE_TIMEOUT, DEFAULT_CACHE_EXPIRED);
        }

        /**
         * @param readTimeout the read timeout.
         * @param writeTimeout the write timeout.
         * @param cacheExpired the cache expired.
         */
        public RegionInfo(int readTimeout, int writeTimeout, int cacheExpired)
        {
            this("", readTimeout, writeTimeout, cacheExpired);
        }

        /**
         * @param region the region name.
         * @param readTimeout the read timeout.
         * @param writeTimeout the write timeout.
         * @param cacheExpired the cache expired.
         */
        public RegionInfo(String region, int readTimeout, int writeTimeout, int cacheExpired)
        {
            this.region = region;
            this.readTimeout = readTimeout;
            this.writeTimeout = writeTimeout;
            this.cacheExpired = cacheExpired;
        }

        /**
         * @return the region name.
         */
        public String getRegion()
        {
            return region;
        }

        /**
         * @return the read timeout.
         */
        public int getReadTimeout()
        {
            return readTimeout;
        }

        /**
         * @return the write timeout.
         */
        public int getWriteTimeout()
        {
            return writeTimeout;
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        public String toString()
        {
            StringBuilder strBuilder = new StringBuilder(64);
            
            // The output is in constructor order: name, read, write, expiry. For example, a region
            // named "a" with values 5, 5 and 3600 prints as RegionInfo(a,5,5,3600).
            strBuilder.append("RegionInfo(").append(region)
                      .append(",").append(readTimeout)
                      .append(",").append(writeTimeout)
                      .append(",").append(cacheExpired)
                      .append(")");
            return strBuilder.toString();
        }
        
        /**
         * @return the cache expired.
         */
        public int getCacheExpired()
        {
            return cacheExpired;
        }
    }
}
