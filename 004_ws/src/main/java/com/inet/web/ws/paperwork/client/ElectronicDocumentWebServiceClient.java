package com.inet.web.ws.paperwork.client;

import com.inet.web.ws.client.AbstractWebServiceClient;
import com.inet.web.ws.paperwork.ElectronicDocumentWebService;
import com.inet.web.ws.paperwork.client.reader.ElectronicDocumentMessageBodyReader;
import com.inet.web.ws.paperwork.data.ElectronicDocumentDetail;
import com.inet.web.ws.paperwork.data.ElectronicDocumentIdResultSet;
import com.inet.web.ws.paperwork.data.ElectronicDocumentResultSet;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;
import org.jboss.resteasy.spi.ResteasyProviderFactory;

/**
 * Electronic Document web service client
 */
public class ElectronicDocumentWebServiceClient extends AbstractWebServiceClient {
    /**
     * Logger
     */
    private static final Logger LOGGER = Logger.getLogger(ElectronicDocumentWebServiceClient.class);

    /**
     * Constructor
     *
     * @param baseUrl a base url
     */
    public ElectronicDocumentWebServiceClient(URL baseUrl) {
        // The reader is registered on the shared RESTEasy provider factory each time a client is
        // built, so it applies beyond this instance.
        super(baseUrl);

        // add a message body reader
        ResteasyProviderFactory.getInstance().addMessageBodyReader(ElectronicDocumentMessageBodyReader.class);
    }

    /**
     * Constructor
     *
     * @param baseUrl a base url
     */
    public ElectronicDocumentWebServiceClient(String baseUrl) throws MalformedURLException {
        // A malformed string throws MalformedURLException before any client state exists; it is
        // not caught here.
        this(new URL(baseUrl));
    }

    /**
     * Searchs
     *
     * @param key  a search key
     * @param from from time
     * @param to   end time
     * @return an electronic document resultset
     */
    public ElectronicDocumentResultSet search(String key, long from, long to) {
        // A reversed range such as from=100, to=50 returns an empty result without calling the
        // service. Equal bounds are still sent.
        if (to < from) {
            return ElectronicDocumentResultSet.nullValue();
        }

        try {
            // A new proxy is built on every call, so the client holds no per-request connection
            // state.
            ElectronicDocumentWebService service = createProxy(ElectronicDocumentWebService.class, getBaseUrl());
            return service.search(key, from, to);
        } catch (Exception e) {
            LOGGER.error("Could not search electronic document", e);
            return ElectronicDocumentResultSet.nullValue();
        }
    }

    /**
     * Loads an electronic document
     *
     * @param id a document identifier
     * @return an electronic document detail
     */
    public ElectronicDocumentDetail load(long id) {
        // Zero or negative ids return an empty detail, with id 0, without a remote call.
        if (id <= 0) {
            return ElectronicDocumentDetail.nullValue();
        }

        try {
            ElectronicDocumentWebService service = createProxy(ElectronicDocumentWebService.class, getBaseUrl());
            return service.load(id);
        } catch (Exception e) {
            LOGGER.error("Could not load electronic document", e);
            return ElectronicDocumentDetail.nullValue();
        }
    }

    /**
     * Finds identifiers
     *
     * @param book  a book unicode
     * @param ucode an unicode code
     * @return an array of electronic identifiers
     */
    public ElectronicDocumentIdResultSet findIdByBook(String book, String ucode) {
        // Neither argument is checked, so null or blank values go to the service as they are.
        try {
            ElectronicDocumentWebService service = createProxy(ElectronicDocumentWebService.class, getBaseUrl());
            return service.findIdByBook(book, ucode);
        } catch (Exception e) {
            LOGGER.error("Could not find electronic document identifiers", e);
            return ElectronicDocumentIdResultSet.nullValue();
        }
    }
}
