package com.inet.web.ws.dict.client;

import com.inet.web.ws.client.AbstractWebServiceClient;
import com.inet.web.ws.dict.DictionaryWebService;
import com.inet.web.ws.dict.client.reader.DictionaryCollectionMessageBodyReader;
import com.inet.web.ws.dict.data.DictionaryCollection;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;
import org.jboss.resteasy.spi.ResteasyProviderFactory;

/**
 * The required dictionary web service client provides Methods to integrate the web service implementatino
 * to the web module.
 */
public class DictionaryWebServiceClient extends AbstractWebServiceClient {
    /** Log */
    private static final Logger LOG = Logger.getLogger(DictionaryWebServiceClient.class);
    
    /**
     * Constructor.
     * Register a message body reader for the given endpoint.
     * 
     * @param baseUrl base url of this web service
     */
    public DictionaryWebServiceClient(final URL baseUrl) {
        // The super constructor registers the built-in providers first. The reader is then added
        // to the same global factory instance, so it applies to every client in the JVM and is
        // added again with each new client.
        super(baseUrl);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(DictionaryCollectionMessageBodyReader.class);
    }
    
    /**
     * Constructor.
     * Register a message body reader for the given endpoint.
     * 
     * @param baseUrl base url of this web service
     * @throws MalformedURLException when the url is wrong
     */
    public DictionaryWebServiceClient(final String baseUrl) throws MalformedURLException {
        // The URL constructor throws MalformedURLException for a string it cannot parse.
        this(new URL(baseUrl));
    }
    
    /**
     * Load one gate field's dictionary from one gate app database.
     * @return the dictionary collection with the onegate filed's data.
     */
    public DictionaryCollection loadOneGateField() {
        // Stays null if creating the proxy or the remote call fails.
        DictionaryCollection dictionaryCollection = null;
        
        try {
            // The base URL is the proxy root, so the request goes to
            // ws/dictionary/load/ONEGATE_AP_FIELD under it.
            dictionaryCollection = createProxy(DictionaryWebService.class, getBaseUrl()).load("ONEGATE_AP_FIELD");
        } catch (Exception e) {
            // Any failure, including an HTTP error raised by the proxy, is logged and ends in a
            // null result.
            LOG.warn("Could not found the web service proxy at {" + getBaseUrl().toExternalForm() + "}", e);
        }
        
        return dictionaryCollection;
    }

    /**
     * Load one gate agency's dictionary from one gate app database.
     * 
     * @return the dictionary collection with the onegate's data.
     */
    public DictionaryCollection loadOneGateAgency() {
        // Stays null if creating the proxy or the remote call fails.
        DictionaryCollection dictionaryCollection = null;
        
        try {
            // Same endpoint as the field dictionary, called with the key ONEGATE_AP_AGENCY.
            dictionaryCollection = createProxy(DictionaryWebService.class, getBaseUrl()).load("ONEGATE_AP_AGENCY");
        } catch (Exception e) {
            LOG.warn("Could not found the web service proxy at {" + getBaseUrl().toExternalForm() + "}", e);
        }
        
        return dictionaryCollection;
    }
}
