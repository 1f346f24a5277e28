package com.inet.web.jmx.support;

import com.inet.web.application.config.ApplicationServerConfigure;
import com.inet.web.jmx.MbeanServerProvider;

import javax.management.MBeanServer;
import javax.naming.NamingException;

/**
 * Gives the runtime MBean server that WebLogic binds in its naming service.
 */
public class WeblogicMbeanServerProvider implements MbeanServerProvider {

    /** The JNDI name of the WebLogic runtime MBean server. */
    private static final String RUNTIME_MBEAN_SERVER = "java:comp/env/jmx/runtime";

    private final ApplicationServerConfigure serverConfigure;

    /**
     * @param serverConfigure the application server configuration whose context is looked up.
     */
    public WeblogicMbeanServerProvider(ApplicationServerConfigure serverConfigure) {
        this.serverConfigure = serverConfigure;
    }

    @Override
    public MBeanServer getMBeanServer() {
        try {
            return (MBeanServer) serverConfigure.getContext().lookup(RUNTIME_MBEAN_SERVER);
        } catch (NamingException nex) {
            throw new IllegalStateException("Could not lookup the MBean server [" + RUNTIME_MBEAN_SERVER + "].", nex);
        }
    }
}
