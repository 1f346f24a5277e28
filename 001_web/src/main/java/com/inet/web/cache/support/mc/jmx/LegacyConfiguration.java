package com.inet.web.cache.support.mc.jmx;

import org.w3c.dom.Element;

/**
 * <p>Title: 配置Memcache客户端的参数</p>
 * <p>Description: <Br>
 * the following is a summary of each property and what it does.<br>
 * hash-algorithm           The algorithm used to hash the names of the <beans><br>
 *                          objects in memcached.<br>
 * connection-factory       The connection factory used by the memcached client.<br>
 * buffer-byte-size         The size of the internal buffer.<br>
 * transcoder               The default transcoder that this client should<br>
 *                          use for storing and retrieving <beans>.<br>
 * clear-all-when-shutdown  Whether the remaining buffers are cleared<br>
 *                          when the MemcacheClient is closed.<br>
 * queue-length             The queue length.<br>
 * </p>
 */
public interface LegacyConfiguration {
	  /**
     * Get the algorithm used for hashing <beans> for the cache.
     * 
     * @return the name of the algorithm to use.
     */
    public String getHashAlgorithm();

    /**
     * Set the algorithm to use when determining which memory server to store <beans> to.
     * 
     * @param algorithm the name of the algorithm to use.
     */
    public void setHashAlgorithm(String algorithm);
	
    /**
     * Get the connection factory.
     * 
     * @return the name of the connection factory to use.
     */
    public String getConnectionFactory();

    /**
     * Set the connectionfactory.
     * 
     * @param connectionfactory to use
     */
    public void setConnectionFactory(String connectionfactory);
    
    /**
     * Get the queue length.
     * 
     * @return the queue length.
     */
    public int getQueueLength();

    /**
     * Set the queue length.
     * 
     * @param queuelen the queue length.
     */
    public void setQueueLength(int queuelen);

    /**
     * Clear all remaining webQueue buffers, if any, when we close MemcacheClient.
     * 
     * @return a boolean indicating whether set this parameter.
     */
    public boolean getClearAllWhenShutdown();

    /**
     * Clear all remaining webQueue buffers, if any, when we close MemcacheClient.
     * 
     * @param clearAllWhenShutdown Clear all remaining webQueue buffers when 
     *        we close MemcacheClient.
     */
    public void setClearAllWhenShutdown(boolean clearAllWhenShutdown);

    /**
     * Get the size of the internal buffer.
     * 
     * @return the size in bytes.
     */
    public int getBufferSize();

    /**
     * Set the internal buffer size.
     * 
     * @param size the size of the buffer in bytes.
     */
    public void setBufferSize(int size);

    /**
     * Get the algorithm used for transcoding <beans> for the cache.
     * 
     * @return the name of the algorithm to use.
     */
    public String getTranscoder();
    
    /**
     * Set a transcoder for use in the connection pool. 
     * 
     * @param transcoder the name of the algorithm use.
     */
    public void setTranscoder(String transcoder);
    
   
    /**
     * Get the configuration information for defining one or more memcached clusters
     * 
     * @return element configuration information describing the cluster.
     */
    public Element getClusterConfig() ;
    
    /**
     * Set the configuration information for one or more memcached clusters
     * 
     * @param element configuration information describing the cluster.
     */
    public void setClusterConfig(Element element);

    /**
     * Get the configuration information for defining one or more memcached regions (if any).
     * 
     * @return element configuration information describing the regions.
     */
    public Element getRegionConfig();
    
    /**
     * Set the configuration information for one or more memcached regions.
     * 
     * @param element configuration information describing the regions.
     */
    public void setRegionConfig(Element element);
}
