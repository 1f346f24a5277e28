package com.inet.web.cache.support.mc.config;

import com.inet.base.service.StringService;
import com.inet.web.cache.support.ConfigurationException;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Our meomcached cluster configuration parse.
 * 
 */
public class ClusterConfiguration
{
    /**
     * cluster node name.
     */
    public static final String CLUSTER_NODE_NAME = "ClusterConfig";
    
    // Node Name in memcached configuration file.
    private static final String PORT = "port";
    /**
     * Used when a node element has no "port" attribute or the attribute is empty.
     */
    private static final int DEFAULT_PORT = 11211;
    
    /**
     * Filled only by parseConfiguration. After the constructor returns it holds at least one
     * address, because an empty result throws.
     */
    private List<InetSocketAddress> addresses;
    
    /**
     * constructor.
     * @param clusterConfigElement the cluster configuration element.
     */
    public ClusterConfiguration(Element clusterConfigElement)
    {
        // parse the configuration
        parseConfiguration(clusterConfigElement);
    }
    
    /**
     * @return the addresses
     */
    public List<InetSocketAddress> getAddresses()
    {
        // Returns the list itself, so changes made by a caller change this configuration.
        return addresses;
    }
    
    /**
     * ConfigurationException is unchecked here: the constructor calls this without declaring it.
     * Only element children count as nodes. Each node's "name" attribute is the host, and "port"
     * is optional.
     */
    private void parseConfiguration(Element clusterConfigElement) throws ConfigurationException
    {
        if (clusterConfigElement == null)
        {
            throw new ConfigurationException("There is at least one cluster node in memcached configuration file.");
        }
        
        NodeList nodes = clusterConfigElement.getChildNodes();
        // Whitespace text between tags also counts as a child node, so an element holding only
        // whitespace gets past this check and fails at the empty-list check below instead.
        if (nodes.getLength() == 0)
        {
            throw new ConfigurationException("There is at least one cluster node in memcached configuration file.");
        }
        
        addresses = new ArrayList<InetSocketAddress>();
        // parse cluster information.
        for (int ix = 0; ix < nodes.getLength(); ix++)
        {
            Node node = nodes.item(ix);
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                Element child = (Element)node;
                
                // read network name and port to build a cluster address.
                String ip = child.getAttribute("name");
                String portStr = child.getAttribute(PORT);
                // A non-numeric port throws NumberFormatException here, outside the try below. It
                // aborts the whole parse instead of skipping the entry.
                int port = StringService.hasLength(portStr) ?
                                        Integer.parseInt(portStr) : DEFAULT_PORT;
                
                // A port outside 0-65535 makes the constructor throw, and that entry is dropped. A
                // host name that cannot be resolved does not throw: it yields an unresolved
                // address that is still added.
                try
                {
                    // build a cluster node address.
                    InetSocketAddress address = new InetSocketAddress(ip, port);
                    addresses.add(address);
                }
                catch (Exception e)
                {
                    // failed to build a cluster node address, ignore it.
                    continue;
                }
            }
        }
        
        if (addresses.isEmpty())
        {
            throw new ConfigurationException("There is at least on validate cluster node in memcached configuration file.");
        }
    }
}
