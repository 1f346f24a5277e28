package com.inet.web.cfg.xml;

import com.google.inject.Inject;
import com.inet.base.util.Assert;
import com.inet.base.util.ClassUtils;
import com.inet.base.util.StringUtils;
import com.inet.web.parsing.BeanDefinitionParser;
import com.inet.web.parsing.ParserContext;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * Base for namespace handlers. Each element goes to the parser registered under its node name, or
 * else to a parser class named in the element's handler attribute.
 */
public abstract class NamespaceHandlerSupport implements NamespaceHandler {

    private static final Logger LOG = LoggerFactory.getLogger(NamespaceHandlerSupport.class);

    private static final String HANDLER_ATTRIBUTE = "handler";

    /**
     * Stores the BeanDefinitionParser implementations keyed by the node name of the Element they handle.
     */
    private final Map<String, BeanDefinitionParser> parsers = new HashMap<String, BeanDefinitionParser>();

    @Inject
    public NamespaceHandlerSupport() {
    }

    /*
     * (non-Javadoc)
     * @see com.inet.web.cfg.xml.NamespaceHandler#parse(org.w3c.dom.Element, com.inet.web.parsing.ParserContext)
     */
    @Override
    public void parse(Element element, ParserContext parserContext) {
        // findParserForElement never returns null, so an unknown element ends here in
        // IllegalStateException.
        findParserForElement(element, parserContext).parse(element, parserContext);
    }

    /**
     * Locates the BeanDefinitionParser from the register implementations using the node name of the Element.
     * @param element the BeanDefinitionParser element
     * @param parserContext context holder
     * @return the definition shipped with the particular Element
     */
    protected BeanDefinitionParser findParserForElement(Element element, ParserContext parserContext) {
        Assert.isNotNull(element, "The element must not be null.");
        Assert.isNotNull(parserContext, "The ParserContext must not be null.");
        // getNodeName gives the qualified name, so registered names must match the prefixed form
        // used in the document.
        BeanDefinitionParser parser = parsers.get(element.getNodeName());
        if (parser == null) {
            // A parser built from the handler attribute is not stored in the map, so each call
            // creates a new instance.
            parser = resolveHandler(element, parserContext);
        }
        if (parser == null) {
            throw new IllegalStateException(new StringBuilder("Could not locate BeanDefinition for element {").append(
                element.getNodeName()).append("}.").toString());
        }
        return parser;
    }

    /**
     * Subclasses can call this to register the supplied BeanDefinitionParser to handle the specified element.
     * @param elementName the element name (from XML schema)
     * @param definitionParser parser that is used for the particular element
     */
    protected final void registerBeanDefinitionParser(String elementName, BeanDefinitionParser definitionParser) {
        // A later registration under the same name replaces the earlier one.
        parsers.put(elementName, definitionParser);
    }

    /**
     * Explicitly check for the handler attribute and call the referenced BeanDefinitionParser implementation if
     * present.
     * @param element BeanDefinitionParser element to be resolved
     * @param parserContext context holder
     * @return null or a definition parser shipped for the particular Element
     */
    protected BeanDefinitionParser resolveHandler(Element element, ParserContext parserContext) {
        Assert.isNotNull(element, "The element must not be null.");
        Assert.isNotNull(parserContext, "The ParserContext must not be null.");
        String handlerAttribute = element.getAttribute(HANDLER_ATTRIBUTE);
        if (LOG.isDebugEnabled()) {
            LOG.debug("Handler: [{}].", handlerAttribute);
        }
        // An absent or empty handler attribute means no handler.
        if (!StringUtils.hasLength(handlerAttribute)) {
            return null;
        }
        // Checking presence first turns a missing class into a plain null rather than a logged
        // failure.
        if (!ClassUtils.isPresent(handlerAttribute, getClass().getClassLoader())) {
            return null;
        }
        return createHandler(handlerAttribute);
    }

    /**
     * Creates a BeanDefinitionParser based on the handler class.
     * @param handlerClassName BeanDefinitionParser class name
     * @return parser instance shipped for this BeanDefinitionParser element
     */
    protected BeanDefinitionParser createHandler(String handlerClassName) {
        // The class needs an accessible no-argument constructor. Instantiation failures are logged
        // and turned into null, which findParserForElement reports as IllegalStateException.
        try {
            return (BeanDefinitionParser) ClassUtils.forName(handlerClassName, getClass().getClassLoader())
                .newInstance();
        } catch (InstantiationException iex) {
            LOG.warn("Could not create the handler instance from class [{}].", handlerClassName);
        } catch (IllegalAccessException iex) {
            LOG.warn("Could not access this class or constructor of class [{}].", handlerClassName);
        } catch (ClassNotFoundException cnex) {
            LOG.warn("Could not found this class [{}].", handlerClassName);
        }
        return null;
    }
}
