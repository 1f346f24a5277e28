package com.inet.web.common.spi.download.servlet;

import com.inet.base.jsr305.Nonnull;
import com.inet.base.jsr305.Nullable;
import com.inet.base.logging.INetLogger;
import com.inet.base.service.Assert;
import com.inet.base.service.StringService;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.exception.WebOsException;
import com.inet.web.spi.download.ContentWriterSpi;
import com.inet.web.spi.download.ContentWriterType;
import com.inet.web.xml.XmlService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The "bean" request parameter is a key into the properties held in the "beans" init parameter.
 * The bean it maps to is looked up as a ContentWriterSpi and writes the whole response.
 */
public class WebOSFileDownloadServlet extends HttpServlet {

    /**
     * {@value}
     */
    private static final long serialVersionUID = 6617669240155917341L;

    private static final INetLogger logger = INetLogger.getLogger(WebOSFileDownloadServlet.class);

    /**
     * store mapping file
     */
    private static final Properties BEANS_MAPPING = new Properties();

    /**
     * {@value}
     */
    private static final String BEANS_MAPPING_PARAM = "beans";

    /**
     * {@value}
     */
    private static final String TYPE_PARAM = "type";

    /**
     * {@value}
     */
    private static final String DEFAULT_TYPE_PARAM = "defaultType";

    /**
     * {@value}
     */
    private static final String BEAN_PARAMS = "bean";

    /**
     * Kept when the defaultType init parameter is missing or names no ContentWriterType constant.
     */
    private ContentWriterType defaultType = ContentWriterType.ORIGINAL;

    /**
     * Init the download servlet.
     * 
     * @throws ServletException {@inheritDoc}
     */
    @Override
    public void init() throws ServletException {
        // read mapping
        String mapping = getInitParameter(BEANS_MAPPING_PARAM);
        // The init parameter holds properties text, one key=beanName entry per line. Init fails
        // when it is null or empty.
        Assert.hasLength(mapping,
                "bean mapping must not be null or empty. {ASSERTION [line=88, file=com/inet/web/common/spi/download/servlet/WebOSFileDownloadServlet.java]]}");
        // escape
        mapping = XmlService.escapeBackslashes(mapping);
        if (logger.isDebugEnabled()) {
            logger.debug("mapping value: [" + mapping + "].");
        }

        // BEANS_MAPPING is static, so every instance of this servlet loads into and reads from the
        // same table. Properties.load(InputStream) reads ISO 8859-1, so the text is encoded the
        // same way. Characters outside that charset turn into '?'.
        try {
            // load mapping
            ByteArrayInputStream bis = new ByteArrayInputStream(mapping.getBytes("ISO8859_1"));
            BEANS_MAPPING.load(bis);
            // close stream
            bis.close();
        } catch (UnsupportedEncodingException e) {
            logger.error("could not support encoding ISO8859_1: [" + e.getMessage() + "]", e);
            throw new ServletException("could not support ISO8859_1 encoding, message: [" + e.getMessage() + "]", e);
        } catch (IOException e) {
            logger.error("could not read beans mapping: [" + e.getMessage() + "].", e);
            throw new ServletException("could not read beans mapping, message: [" + e.getMessage() + "].", e);
        }

        // read default type
        String defaultDownloadType = getInitParameter(DEFAULT_TYPE_PARAM);
        try {
            // valueOf throws on null or on a name that matches no constant exactly (it is
            // case-sensitive). Any such failure falls back to ORIGINAL.
            defaultType = ContentWriterType.valueOf(defaultDownloadType);
        } catch (Exception e) {
            defaultType = ContentWriterType.ORIGINAL;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("default download type: [" + defaultType + "]");
        }
    }

    /**
     * Services download request.
     * 
     * @param req {@inheritDoc}
     * @param resp {@inheritDoc}
     * @throws ServletException {@inheritDoc}
     * @throws IOException {@inheritDoc}
     */
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // read download type from param
        String dtype = getData(req, TYPE_PARAM, null);
        // A missing or unknown "type" parameter leaves the configured default in place.
        ContentWriterType type = getDefaultType();
        try {
            type = ContentWriterType.valueOf(dtype);
        } catch (Exception e) {
            // ignores
        }
        if (logger.isDebugEnabled()) {
            logger.debug("download type: [" + type + "]");
        }

        // get bean name
        String name = getData(req, BEAN_PARAMS, null);
        // A key with no entry in the mapping passes a null bean name to getObject.
        Assert.hasLength(name,
                "the bean name must not be null or empty. {ASSERTION [line=153, file=com/inet/web/common/spi/download/servlet/WebOSFileDownloadServlet.java]}");
        if (logger.isDebugEnabled()) {
            logger.debug("the content writer bean key: [" + name + "] bean name: [" + BEANS_MAPPING.getProperty(name) + "]");
        }

        ContentWriterSpi cwspi = null;
        try {
            // Any lookup failure, including a bean of the wrong type, becomes a ServletException
            // that names the key.
            cwspi = WebApplicationContext.getInstance().getObject(BEANS_MAPPING.getProperty(name), ContentWriterSpi.class);
        } catch (Exception e) {
            logger.error("could not lookup the bean in current context: name=[" + name + "]", e);
            throw new ServletException(
                    "could not lookup the bean in current content, name: [" + name + "], message: [" + e.getMessage() + "].", e);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("content writer bean class: [" + cwspi.getClass().getCanonicalName() + "]");
        }

        // invoke write
        try {
            // Only WebOsException is wrapped. An IOException from the writer propagates unchanged.
            cwspi.write(req, resp, type);
        } catch (WebOsException e) {
            logger.error("could not allow download content: [" + e.getMessage() + "]", e);
            throw new ServletException("could not allow download content, message: [" + e.getMessage() + "]", e);
        }

    }

    /**
     * Delegates the method.
     * 
     * @param req {@inheritDoc}
     * @param resp {@inheritDoc}
     * @throws ServletException {@inheritDoc}
     * @throws IOException {@inheritDoc}
     */
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        this.doGet(req, resp);
    }

    /**
     * @return the defaultType
     */
    protected ContentWriterType getDefaultType() {
        return defaultType;
    }

    /**
     * @param request the request
     * @param parameter the parameter name
     * @param defaultValue {@link Nullable}
     * @return the parameter value, or the default value if it is empty
     */
    protected String getData(@Nonnull HttpServletRequest request, @Nonnull String parameter, @Nullable String defaultValue) {
        Assert.isNotNull(request,
                "the request could not be null. {ASSERTION [line=210, file=com/inet/web/common/spi/download/servlet/WebOSFileDownloadServlet.java]}");
        Assert.hasLength(parameter,
                "the parameter could not be null or empty. {ASSERTION [line=211, file=com/inet/web/common/spi/download/servlet/WebOSFileDownloadServlet.java]}");

        String data = request.getParameter(parameter);

        // An empty parameter counts as absent, so "type=" yields the default value.
        return StringService.hasLength(data) ? data : defaultValue;

    }

}
