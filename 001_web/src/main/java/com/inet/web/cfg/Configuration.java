package com.inet.web.cfg;

import com.google.inject.Inject;
import com.inet.base.io.Resource;
import com.inet.base.io.ResourceLoader;
import com.inet.base.io.support.DefaultResourceLoader;
import com.inet.base.io.support.FileSystemResource;
import com.inet.base.io.support.InputStreamResource;
import com.inet.base.io.support.UrlResource;
import com.inet.base.util.Assert;
import com.inet.web.cfg.beans.CoreBeanDefinition;
import com.inet.web.cfg.beans.WebOsBeanDefinition;
import com.inet.web.cfg.xml.NamespaceHandler;
import com.inet.web.context.WebOsApplicationContext;
import com.inet.web.context.support.GenericWebOsApplicationContext;
import com.inet.web.exception.WebOsException;
import com.inet.web.parsing.ParserContext;
import com.inet.web.parsing.SimpleParserContext;
import com.inet.web.util.BeanHelpers;
import com.inet.web.xml.XmlService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *         provides way to configure an application,this current version does not support integrate with spring xml
 *         file.
 */
public class Configuration {

	/**
	 * Used by the no-argument configure(). The "classpath:" prefix is resolved by the resource
	 * loader.
	 */
	private static final String DEF_CONFIGURATION = "classpath:resources/iwebos.xml";
	private static final long serialVersionUID = 5961497447845788462L;
	private static final Logger LOG = LoggerFactory.getLogger( Configuration.class );
	private final ResourceLoader resourceLoader;
	/**
	 * Every configure call parses into this single context, so repeated calls add to the same set
	 * of bean definitions.
	 */
	private final GenericWebOsApplicationContext context;

	private final NamespaceHandler namespaceHandler;

	private final ParserContext parserContext;

	public Configuration() {
		this( new GenericWebOsApplicationContext(), new DefaultResourceLoader() );
	}

	public Configuration( ResourceLoader resourceLoader ) {
		this( new GenericWebOsApplicationContext(), resourceLoader );
	}

	public Configuration( ClassLoader classLoader ) {
		this( new GenericWebOsApplicationContext(), new DefaultResourceLoader( classLoader ) );
	}

	@Inject
	protected Configuration( GenericWebOsApplicationContext context, ResourceLoader resourceLoader ) {
		Assert.isNotNull( context, "The application context handler must not be null." );
		Assert.isNotNull( resourceLoader, "The resource loader object." );
		this.context = context;
		this.resourceLoader = resourceLoader;
		parserContext = new SimpleParserContext( context );
		// init() must register the parsers before any configure call uses this handler.
		namespaceHandler = new CoreNamespaceHandler();

		namespaceHandler.init();
		LOG.info( "    _ _       __     __    ____  _____" );
		LOG.info( "   (_) |     / /__  / /_  / __ \\/ ___/" );
		LOG.info( "  / /| | /| / / _ \\/ __ \\/ / / /\\__ \\" );
		LOG.info( " / / | |/ |/ /  __/ /_/ / /_/ /___/ /" );
		LOG.info( "/_/  |__/|__/\\___/_.___/\\____//____/  " + Environment.VERSION );
		LOG.info( "" );
	}

	/**
	 * Returns the application context that this configuration has been filled into.
	 * 
	 * @return a WebOsApplicationContext object.
	 * @throws WebOsException
	 */
	public WebOsApplicationContext buildApplicationContext() throws WebOsException {

		// Returns the shared context as it is. Nothing is parsed here, so configure must be called
		// first to fill it.
		return this.context;
	}

	/**
	 * Verify if you is integrated with the spring framework.
	 * 
	 * @return Is true integrated with spring.
	 */
	public boolean isIntegratedWithSpring() {
		// If BeanHelpers returns null because no core element was parsed, this throws
		// NullPointerException.
		CoreBeanDefinition definition = BeanHelpers.getCoreBeanDefinition( context );
		return definition.isIntegratedWithSpring();
	}

	/**
	 * In general the method use when you can load the application context with InputStream External.
	 * 
	 * @param inputStream
	 * @return A new WebOsApplicationContext.
	 * @throws WebOsException
	 */
	public WebOsApplicationContext buildApplicationContext( InputStream inputStream ) throws WebOsException {
		// Unlike configure, this parses into a new, separate context and leaves this
		// configuration's context unchanged.
		return doExternalConfigure( inputStream );
	}

	/**
	 * Configures the web os framework from the specified configuration file.
	 * 
	 * @param configFile
	 * @return the configure.
	 * @throws WebOsException
	 */
	public Configuration configure( final File configFile ) throws WebOsException {
		if ( LOG.isDebugEnabled() )
			LOG.debug( "configuring from file: [{}].", configFile.getName() );
		return doConfigure( new FileSystemResource( configFile ) );
	}

	/**
	 * Configures the web os framework from the specified configuration.
	 * 
	 * @param url
	 * @return Configuration.
	 * @throws WebOsException
	 */
	public Configuration configure( final URL url ) throws WebOsException {
		if ( LOG.isDebugEnabled() )
			LOG.debug( "configuring from url: [{}].", url.toString() );
		return doConfigure( new UrlResource( url ) );
	}

	/**
	 * Configures the web os framework from the specified resource.
	 * 
	 * @param resource
	 * @throws WebOsException
	 */
	public Configuration configure( final String resource ) throws WebOsException {
		if ( LOG.isDebugEnabled() )
			LOG.debug( "Configuring from resource [{}].", resource );
		return doConfigure( resourceLoader.getResource( resource ) );
	}

	/**
	 * Configures the web os framework from the specified stream.
	 * 
	 * @param stream
	 * @return Configuration.
	 * @throws WebOsException
	 */
	public Configuration configure( final InputStream stream ) throws WebOsException {
		if ( LOG.isDebugEnabled() )
			LOG.debug( "Configuring from stream." );
		return doConfigure( new InputStreamResource( stream ) );
	}

	/**
	 * Configures the application from the default configuration file, the the default configuration file is loaded from
	 * <code> "classpath:resources/iwebos.xml" </code>.
	 * 
	 * @return the configure.
	 * @throws WebOsException
	 */
	public Configuration configure() throws WebOsException {
		return configure( DEF_CONFIGURATION );
	}

	/**
	 * Register the application context.
	 * 
	 * @param context
	 * @return the configure.
	 * @throws WebOsException
	 */
	public Configuration configure( final ApplicationContext context ) throws WebOsException {

		// Any earlier WebOs bean definition is removed first, so a second call replaces the
		// previously registered Spring context.
		Assert.isNotNull( context, "The ApplicationContext application must not be null." );

		WebOsBeanDefinition definition = new WebOsBeanDefinition();
		definition.setApplicationContext( context );

		if ( this.context.isBeanNameInUse( WebOsBeanDefinition.WEBOS_BEAN_DEFINITION_NAME ) )
			this.context.removeBeanDefinition( WebOsBeanDefinition.WEBOS_BEAN_DEFINITION_NAME );

		this.context.registerBeanDefinition( definition );
		return this;
	}

	protected Configuration doConfigure( Resource resource ) throws WebOsException {
		try {
			// Only direct element children of the root go to the namespace handler; text and
			// comment nodes are skipped. A null root parses nothing and still returns this.
			Element rootElement = XmlService.getDocumentRoot( resource.getInputStream() );
			if ( rootElement != null ) {
				NodeList nodeList = rootElement.getChildNodes();
				for ( int k = 0; k < nodeList.getLength(); k++ ) {
					Node node = nodeList.item( k );
					if ( node.getNodeType() == Node.ELEMENT_NODE )
						namespaceHandler.parse( ( Element ) node, parserContext );
				}
				return this;
			}
			return this;
		} catch ( IOException ioex ) {
			throw new WebOsException( "Could not load the resource {" + resource + "} to parse.", ioex );
		} catch ( Exception ex ) {
			throw new WebOsException( "Could not parse the resource {" + resource + "}", ex );
		}

	}

	protected WebOsApplicationContext doExternalConfigure( InputStream stream ) throws WebOsException {
		// A fresh context, parser context and handler are created for each call, so external
		// builds never share state with this configuration.
		GenericWebOsApplicationContext context = new GenericWebOsApplicationContext();
		ParserContext parserContext = new SimpleParserContext( context );
		NamespaceHandler namespaceHandler = new CoreNamespaceHandler();
		namespaceHandler.init();
		// getDocumentRoot runs outside the try, so anything it throws is not wrapped in
		// WebOsException.
		Element rootElement = XmlService.getDocumentRoot( stream );
		try {
			if ( rootElement != null ) {
				NodeList nodeList = rootElement.getChildNodes();

				for ( int k = 0; k < nodeList.getLength(); k++ ) {
					Node node = nodeList.item( k );
					if ( node.getNodeType() == Node.ELEMENT_NODE )
						namespaceHandler.parse( ( Element ) node, parserContext );
				}
				return context;
			}
			return context;
		} catch ( Exception ex ) {
			throw new WebOsException( "Could not parse the resource.", ex );
		}

	}
}
