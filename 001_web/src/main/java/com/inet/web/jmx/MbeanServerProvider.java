package com.inet.web.jmx;

import javax.management.MBeanServer;

/**
 * Gives the MBean server of the application server.
 */
public interface MbeanServerProvider {

    /**
     * @return the MBean server.
     */
    MBeanServer getMBeanServer();
}
