package com.inet.web.jmx.support;

import com.inet.web.application.config.ApplicationServerConfigure;
import com.inet.web.jmx.MbeanServerProvider;

import java.lang.management.ManagementFactory;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;

/**
 * Gives the MBean server that runs in this virtual machine: the first one registered, else the
 * platform MBean server.
 */
public class CommonMbeanServerProvider implements MbeanServerProvider {

    /**
     * @param serverConfigure the application server configuration (the server runs in this virtual machine).
     */
    public CommonMbeanServerProvider(ApplicationServerConfigure serverConfigure) {
    }

    @Override
    public MBeanServer getMBeanServer() {
        List<MBeanServer> servers = MBeanServerFactory.findMBeanServer(null);
        return servers.isEmpty() ? ManagementFactory.getPlatformMBeanServer() : servers.get(0);
    }
}
