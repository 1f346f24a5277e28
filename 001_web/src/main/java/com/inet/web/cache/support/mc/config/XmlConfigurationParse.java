package com.inet.web.cache.support.mc.config;

import com.inet.base.service.StringService;
import com.inet.web.cache.support.ConfigurationException;
import com.inet.web.cache.support.XmlConfigurationParserService;
import com.inet.web.cache.support.XmlConfigurationParserService.ParsedAttributes;
import com.inet.web.xml.XmlService;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Map;

import net.spy.memcached.ConnectionFactory;
import net.spy.memcached.HashAlgorithm;
import net.spy.memcached.transcoders.Transcoder;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * handle the xml configuration and extract the configuration for the MemcachedClient.
 * 
 */
public class XmlConfigurationParse
{
    // attributes name
    private static final String HASH_ALGORITHM_ATTRIBUTE_VALUE = "HashAlgorithm";
    private static final String TRANSCODER_ATTRIBUTE_VALUE = "Transcoder";
    private static final String CONNECTION_FACTORY_ATTRIBUTE_VALUE = "ConnectionFactory";
    private static final String QUEUE_LENGTH_ATTRIBUTE_VALUE = "QueueLength";
    private static final String CLEAR_ALL_WHEN_SHUTDOWN_VALUE = "ClearAllWhenShutdown";
    private static final String BUFFER_SIZE_ATTRIBUTE_VALUE = "BufferSize";

    // default attributes.
    private static final String DEFAULT_TRANSCODER_CLASS = "net.spy.memcached.transcoders.SerializingTranscoder";
    private static final String DEFAULT_HASH_ALGORITHM = "FNV1_64_HASH";
    /**
     * Used for the connection factory's queue length when the QueueLength attribute is absent.
     */
    private static final int DEFAULT_QUEUE_LENGTH = 16384;
    private static final int DEFAULT_BUFFER_SIZE = 16384;
    private static final boolean DEFAULT_CLEAR_ALL_WHEN_SHUTDOWN = false;
    
    // the default connection factory class name. 
    private static final String DEFAULT_CONNECTION_FACTORY = "net.spy.memcached.DefaultConnectionFactory";

    /**
     * default constructor.
     */
    public XmlConfigurationParse()
    {
    }
    
    /**
     * Parses the specified configuration file name.
     * 
     * @param fileName the configuration file
     * @return the created configuration
     */
    public Configuration parseFile(String fileName)
    {
        // load the resource as InputStream
        InputStream xmlInputStream = getAsInputStream(fileName);
        
        // can't find in class path, try to create it as a file.
        if (xmlInputStream == null)
        {
            // Reached only when the class path lookup returned null; fileName is then tried as a
            // file system path.
            try
            {
                xmlInputStream = new FileInputStream(fileName);
            }
            catch (FileNotFoundException e)
            {
                throw new ConfigurationException("Unable to find the file: " + fileName, e);
            }
        }
        
        return parseStream(xmlInputStream);
    }
    
    /**
     * Parses the configuration as a URL
     * 
     * @param url the URL
     * @return the created configuration
     */
    public Configuration parseUrl(URL url)
    {
        try
        {
            // open and read the it as input stream.
            return parseStream(url.openStream());
        }
        catch (IOException e)
        {
            // Covers failures to open the URL's stream.
            throw new ConfigurationException("Unable to parse the given configuration representing as URL: " + url);
        }
    }
    
    /**
     * Parses the configuration as a input stream.
     * 
     * @param is the input stream referring to the configuration
     * @return the created configuration
     */
    public Configuration parseStream(InputStream is)
    {
        // get the configuration node and parse it.
        Element beanEle = getMBeanElement(XmlService.getDocumentRoot(is));
        // Fails unless the document holds exactly one mbean element below the root.
        return parseConfiguration(beanEle);
    }
    
    /**
     * Parse the configure from configruation Element.
     * 
     * @param beanEle the bean element
     * @return the created configuration
     */
    public Configuration parseConfiguration(Element beanEle)
    {
        // extract all of the configuration information.
        ParsedAttributes parsedAttrs = XmlConfigurationParserService.extractAttributes(beanEle); 
        
        // build the connection factory.
        ConnectionFactory factory = createConnectionFactory(parsedAttrs);
        
        // build the transcoder
        Transcoder<?> transcoder = createTranscoder(parsedAttrs);
        
        // whether to clear all cache data in memcached When application shutdown 
        String clearAllCacheStr = parsedAttrs.getStrAttrs().get(CLEAR_ALL_WHEN_SHUTDOWN_VALUE);
        // The value is compared without regard to case, so "TRUE" counts. Any other text, such as
        // "yes", leaves the default false without an error.
        boolean clearAllCache = DEFAULT_CLEAR_ALL_WHEN_SHUTDOWN;
        if (StringService.hasLength(clearAllCacheStr))
        {
            String value = clearAllCacheStr.toLowerCase();
            if ("true".equals(value) || "false".equals(value))
            {
                clearAllCache = Boolean.valueOf(value);
            }
        }
        
        // build the region configuration for our cache in memcached.
        RegionConfiguration regionConfig = new RegionConfiguration(parsedAttrs.getXmlAttrs().get(
            RegionConfiguration.REGION_NODE_NAME));
        
        // build the cluster nodes address configration information.
        ClusterConfiguration clusterConfig = new ClusterConfiguration(parsedAttrs.getXmlAttrs().get(
            ClusterConfiguration.CLUSTER_NODE_NAME));
        
        // The factory and transcoder are built before the regions and the cluster, so a bad class
        // name is reported first. A missing RegionConfig falls back to defaults, but a missing
        // ClusterConfig throws.
        return new Configuration(transcoder, factory, clusterConfig, regionConfig, clearAllCache);
    }
    
    /**
     * create connection factory.
     * 
     * @param parsedAttrs whole parsed attribute information.
     * @return connection factory.
     * @throws ConfigurationException if create failed. 
     */
    @SuppressWarnings("unchecked")
    protected ConnectionFactory createConnectionFactory(ParsedAttributes parsedAttrs)
                                                            throws ConfigurationException
    {
        // A key present with an empty value still counts as present: an empty QueueLength or
        // BufferSize makes parseInt throw instead of using the default.
        Map<String, String> attrs = parsedAttrs.getStrAttrs();
        
        // extract all of the connection factory information
        final String factoryClazz = attrs.containsKey(CONNECTION_FACTORY_ATTRIBUTE_VALUE) ?
                                    attrs.get(CONNECTION_FACTORY_ATTRIBUTE_VALUE) : DEFAULT_CONNECTION_FACTORY;
        // An unknown or misspelled algorithm name silently becomes FNV1_64_HASH in
        // getHashAlgorithm. Matching is on the exact enum constant name.
        HashAlgorithm algorithm = getHashAlgorithm(attrs.containsKey(HASH_ALGORITHM_ATTRIBUTE_VALUE) ?
                                      attrs.get(HASH_ALGORITHM_ATTRIBUTE_VALUE) : DEFAULT_HASH_ALGORITHM);
        final int queueLen = attrs.containsKey(QUEUE_LENGTH_ATTRIBUTE_VALUE)
                                ? Integer.parseInt(attrs.get(QUEUE_LENGTH_ATTRIBUTE_VALUE)) : DEFAULT_QUEUE_LENGTH;
        final int bufSize = attrs.containsKey(BUFFER_SIZE_ATTRIBUTE_VALUE)
                                ? Integer.parseInt(attrs.get(BUFFER_SIZE_ATTRIBUTE_VALUE)) : DEFAULT_BUFFER_SIZE;
        // A final copy is needed so the anonymous PrivilegedAction below can capture it.
        final HashAlgorithm finalAlgorithm = algorithm;
        
        // create a connection class in trusted section.
        if (System.getSecurityManager() == null)
        {
            return createConnectionFactory(factoryClazz, queueLen, bufSize, finalAlgorithm);
        }
        
        // doPrivileged checks the reflective class loading and constructor call against this
        // class's protection domain, not the callers'.
        return AccessController.doPrivileged(new PrivilegedAction<ConnectionFactory>()
        {
            @Override
            public ConnectionFactory run()
            {
                // create the factory in our protect domain.
                return createConnectionFactory(factoryClazz, queueLen, bufSize, finalAlgorithm);
            }
        });
    }
    
    /**
     * create client transcoder instance.
     * @param parsedAttrs the whole attributes information. 
     * @return the client transcoder.
     */
    protected Transcoder<?> createTranscoder(ParsedAttributes parsedAttrs)
    {
        // read transcoder class name.
        final String transcoderClazz = parsedAttrs.getStrAttrs().containsKey(TRANSCODER_ATTRIBUTE_VALUE) ? 
                                       parsedAttrs.getStrAttrs().get(TRANSCODER_ATTRIBUTE_VALUE) :
                                       DEFAULT_TRANSCODER_CLASS;
        
        // This follows the same privilege rule as the connection factory above.
        if (System.getSecurityManager() == null)
        {
            return createTranscode(transcoderClazz);
        }
        
        return AccessController.doPrivileged(new PrivilegedAction<Transcoder<?>>()
        {
            @Override
            public Transcoder<?> run()
            {
                // create the transcoder in our protect domain.
                return createTranscode(transcoderClazz);
            }
        });
    }

    /**
     * read the configurationfile as a input stream from class file.
     * 
     * @param resourceName the configuration file name.
     * @return the InputStream of the file if we find it, otherwise null.
     */
    protected InputStream getAsInputStream(String resourceName)
    {
        // The context class loader is tried first and this class's loader second. If both are
        // null, null is returned and parseFile falls back to the file system.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        
        if (cl == null)
        {
            cl = XmlConfigurationParse.class.getClassLoader();
        }
        
        return (cl == null) ? null : cl.getResourceAsStream(resourceName);
    }
    
    /**
     * find the bean element
     * 
     * @param root the root of the document
     * @return the mbean
     * @throws ConfigurationException if the element could not be found
     */
    protected Element getMBeanElement(Element root) throws ConfigurationException
    {
        if (root == null)
        {
            throw new ConfigurationException("the configure element must be not null.");
        }
        
        // This matches descendants only, so a root element that is itself named mbean is not
        // found.
        NodeList elements = root.getElementsByTagName(XmlConfigurationParserService.MBEAN_TAG_NAME);
        
        if (elements == null || elements.getLength() == 0)
        {
            throw new ConfigurationException("Can't find mbean tag");
        }
        if (elements.getLength() > 1)
        {
            throw new ConfigurationException("Has multiple mbean tag");
        }
        Node beanNode = elements.item(0);
        if (beanNode.getNodeType() == Node.ELEMENT_NODE)
        {
            return (Element)beanNode;
        }
        
        throw new ConfigurationException("Can't find mbean element");
    }
    
    /**
     * create connection factory with given parameters.
     * @param factoryClassName connection factory class name.
     * @param queueLength queue length we allowed.
     * @param bufferSize buffer size we allowed.
     * @param algorithm algorithm.
     * @return new connection factory.
     * @throws ConfigurationException if create connection factory failed. 
     */
    private ConnectionFactory createConnectionFactory(String factoryClassName,
                                                      int queueLength,
                                                      int bufferSize,
                                                      HashAlgorithm algorithm)
                                    throws ConfigurationException
    {
        try
        {
            Class<?> clazz = Class.forName(factoryClassName);
            // The Ketama factory is built with a (queue length, buffer size) constructor, so the
            // configured hash algorithm is not passed to it. Only this exact class name takes this
            // path; a subclass does not.
            if ("net.spy.memcached.KetamaConnectionFactory".equals(factoryClassName))
            {
                return (ConnectionFactory)clazz.getConstructor(int.class, int.class).newInstance(queueLength, bufferSize);
            }
            
            // Any other factory needs a public (int, int, HashAlgorithm) constructor, because
            // getConstructor finds public ones only.
            return (ConnectionFactory)clazz.getConstructor(int.class, int.class, HashAlgorithm.class)
                                        .newInstance(queueLength, bufferSize, algorithm);
        }
        catch (ClassNotFoundException e)
        {
            throw new ConfigurationException("could not find factory class" + factoryClassName, e);
        }
        catch (SecurityException e)
        {
            throw new ConfigurationException("could not access constructor", e);
        }
        catch (NoSuchMethodException e)
        {
            throw new ConfigurationException("could not find the constructor", e);
        }
        catch (IllegalArgumentException e)
        {
            throw new ConfigurationException("invalidate paramters", e);
        }
        catch (InstantiationException e)
        {
            throw new ConfigurationException("could not new instance", e);
        }
        catch (IllegalAccessException e)
        {
            throw new ConfigurationException("could not access construcotr", e);
        }
        catch (InvocationTargetException e)
        {
            // This wraps an exception thrown by the factory's own constructor.
            throw new ConfigurationException("could not invoke constructor", e);
        }
    }
    
    private Transcoder<?> createTranscode(String className) throws ConfigurationException
    {
        try
        {
            // The transcoder class needs a public no-argument constructor.
            return (Transcoder<?>)Class.forName(className).getConstructor().newInstance();
        }
        catch (ClassNotFoundException e)
        {
            throw new ConfigurationException("could not find transcoder class" + className, e);
        }
        catch (SecurityException e)
        {
            throw new ConfigurationException("could not access constructor", e);
        }
        catch (NoSuchMethodException e)
        {
            throw new ConfigurationException("could not find the constructor", e);
        }
        catch (IllegalArgumentException e)
        {
            throw new ConfigurationException("invalidate paramters", e);
        }
        catch (InstantiationException e)
        {
            throw new ConfigurationException("could not new instance", e);
        }
        catch (IllegalAccessException e)
        {
            throw new ConfigurationException("could not access construcotr", e);
        }
        catch (InvocationTargetException e)
        {
            throw new ConfigurationException("could not invoke constructor", e);
        }
    }
    
    /**
     * valueOf throws for a name that matches no constant, and the catch turns that into
     * FNV1_64_HASH, so this never fails.
     */
    private HashAlgorithm getHashAlgorithm(String algoName)
    {
        HashAlgorithm algo;
        try
        {
            algo = HashAlgorithm.valueOf(algoName);
        }
        catch (Exception e)
        {
            algo = HashAlgorithm.FNV1_64_HASH;
        }
        return algo;
    }
}
