package com.inet.web.cache.support.mc.config;

import net.spy.memcached.ConnectionFactory;
import net.spy.memcached.DefaultConnectionFactory;
import net.spy.memcached.transcoders.SerializingTranscoder;
import net.spy.memcached.transcoders.Transcoder;

/**
 * Configuration for Memcached.
 * 
 */
public class Configuration
{
    /**
     * All references are final and are set once. This class only carries what the client needs and
     * builds nothing itself.
     */
    private final Transcoder<?> transcoder;
    private final ConnectionFactory connectionFactory;
    private final ClusterConfiguration clusterConfiguration;
    private final RegionConfiguration regionConfiguration;
    private final boolean clearAllWhenShutdown;

    /**
     * constructor using default transcoder, connection factory and region configuration.
     * @param clusterConfig the cluster configuration.
     * 
     */
    public Configuration(ClusterConfiguration clusterConfig)
    {
        // The region configuration is built with no element, so every region gets read and write
        // timeouts of 5 and an expiry of 3600. Clearing on shutdown is off.
        this(new SerializingTranscoder(), new DefaultConnectionFactory(), clusterConfig, new RegionConfiguration(), false);
    }

    /**
     * @param clientTranscoder transcoder to use for the client.
     * @param connectionFactory connection factory to use for the client.
     * @param clusterConfiguration config for the cluster.
     * @param regionConfiguration regio config for our cache in memcached.
     * @param clearAllWhenShutdown clear all cache stored If it set to true.
     */
    public Configuration(Transcoder<?> clientTranscoder, ConnectionFactory connectionFactory,
                                    ClusterConfiguration clusterConfiguration,
                                    RegionConfiguration regionConfiguration,
                                    boolean clearAllWhenShutdown)
    {
        // The arguments are stored as given, with no null checks. A null passed here comes back
        // unchanged from the getters.
        this.transcoder = clientTranscoder;
        this.connectionFactory = connectionFactory;
        this.clusterConfiguration = clusterConfiguration;
        this.regionConfiguration = regionConfiguration;
        this.clearAllWhenShutdown = clearAllWhenShutdown;
    }

    /**
     * @return cluster configuration.
     */
    public ClusterConfiguration getClusterConfiguration()
    {
        return this.clusterConfiguration;
    }

    /**
     * @return cient transcoder.
     */
    public Transcoder<?> getTranscoder()
    {
        return this.transcoder;
    }

    /**
     * @return region configuration.
     */
    public RegionConfiguration getRegionConfiguration()
    {
        return this.regionConfiguration;
    }

    /**
     * @return connection factory.
     */
    public ConnectionFactory getConnectionFactory()
    {
        return this.connectionFactory;
    }

    /**
     * if true, clear all the cache stored on memcached.
     * @return whether all the cache stored need to clear on memcached. 
     */
    public boolean isClearAllWhenShutdown()
    {
        return this.clearAllWhenShutdown;
    }
}
