/*
 * Wraps the remote administrative procedure service for callers that work with local method calls.
 * The constructors add five message body readers to the shared ResteasyProviderFactory singleton,
 * so these readers are in place before any call is made. Each public method builds its own
 * AdministrativeProcedureWebService proxy against the base URL through the inherited createProxy,
 * forwards its arguments and returns the remote result. No proxy is kept between calls. A failure
 * is caught inside the method instead of being thrown: the first three methods log a warning and
 * return null, while findByField logs an error and returns a result-set value.
 */
package com.inet.web.ws.onegate.client;

import com.inet.web.ws.client.AbstractWebServiceClient;
import com.inet.web.ws.onegate.AdministrativeProcedureWebService;
import com.inet.web.ws.onegate.client.reader.AdministrativeProcedureMessageBodyReader;
import com.inet.web.ws.onegate.client.reader.AdministrativeProcedureResultSetMessageBodyReader;
import com.inet.web.ws.onegate.client.reader.ElectronicFormMessageBodyReader;
import com.inet.web.ws.onegate.client.reader.SimpleApMessageBodyReader;
import com.inet.web.ws.onegate.client.reader.SimpleApResultSetMessageBodyReader;
import com.inet.web.ws.onegate.data.ap.AdministrativeProcedureDetail;
import com.inet.web.ws.onegate.data.ap.AdministrativeProcedureResultSet;
import com.inet.web.ws.onegate.data.ap.ElectronicForm;
import com.inet.web.ws.onegate.data.ap.SimpleAdministrativeProcedureResultSet;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;
import org.jboss.resteasy.spi.ResteasyProviderFactory;

/**
 * The Administrative Procedure Web Service Client
 */
public final class AdministrativeProcedureWebServiceClient extends AbstractWebServiceClient
{

    private static final Logger LOG = Logger.getLogger(AdministrativeProcedureWebServiceClient.class);

    public AdministrativeProcedureWebServiceClient(URL baseUrl)
    {
        super(baseUrl);
        // These readers go to the process-wide factory from getInstance(), not to this instance,
        // so they are visible to every client that uses that factory, and each new client adds
        // them again.
        ResteasyProviderFactory.getInstance().addMessageBodyReader(AdministrativeProcedureMessageBodyReader.class);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(AdministrativeProcedureResultSetMessageBodyReader.class);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(ElectronicFormMessageBodyReader.class);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(SimpleApMessageBodyReader.class);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(SimpleApResultSetMessageBodyReader.class);

    }

    public AdministrativeProcedureWebServiceClient(String baseUrl) throws MalformedURLException
    {
        // The URL is parsed before the delegated constructor runs, so a malformed string throws
        // MalformedURLException before any reader is registered.
        this(new URL(baseUrl));
    }

    /**
     * Load detail information of an administrative procedure
     * 
     * @param id
     *            the Item's id
     * @return an AdministrativeProcedureDetail instance
     */
    public AdministrativeProcedureDetail loadAdministrativeProcedureDetail(long id)
    {
        try
        {
            // The try block covers both building the proxy and the remote call, so a failure in
            // either one ends up in the same catch.
            AdministrativeProcedureWebService proxy = createProxy(AdministrativeProcedureWebService.class, getBaseUrl());
            return proxy.loadAdministrativeProcedureDetail(id);
        }
        catch (Exception e)
        {

            LOG.warn("Could not found the web service proxy at {" + getBaseUrl().toExternalForm() + "}", e);
        }
        // Reached only after a failure has been logged, so callers must handle a null detail.
        return null;
    }

    /**
     * Loaded information of eform
     * 
     * @param id
     *            the Item's id
     * @return an ElectronicForm instance
     */
    public ElectronicForm loadeFormContent(long id)
    {
        try
        {
            AdministrativeProcedureWebService proxy = createProxy(AdministrativeProcedureWebService.class, getBaseUrl());
            return proxy.loadeFormContent(id);
        }
        catch (Exception e)
        {
            LOG.warn("Could not found the web service proxy at {" + getBaseUrl().toExternalForm() + "}", e);
        }
        return null;
    }

    /**
     * @param agency
     * @param field
     * @param keyword
     * @return AdministrativeProcedureResultSet
     */
    public AdministrativeProcedureResultSet search(String keyword, String field, String agency)
    {
        try
        {
            AdministrativeProcedureWebService proxy = createProxy(AdministrativeProcedureWebService.class, getBaseUrl());
            // The parameters are passed in the order keyword, field, agency, which is the order in
            // the signature, not the order in the javadoc.
            return proxy.search(keyword, field, agency);
        }
        catch (Exception e)
        {
            LOG.warn("Could not found the web service proxy at {" + getBaseUrl().toExternalForm() + "}", e);
        }
        return null;

    }
    
    /**
     * Find administrative procedure thru a field
     * @param field
     * @return result sets
     */
    public SimpleAdministrativeProcedureResultSet findByField(String field)
    {
        try
        {
            AdministrativeProcedureWebService proxy = createProxy(AdministrativeProcedureWebService.class, getBaseUrl());
            return proxy.findByField(field);            
            
        }
        catch (Exception e)
        {
            LOG.error("Could not search administrative procedure by field", e);
            // This method returns SimpleAdministrativeProcedureResultSet.nullValue() instead of
            // null and logs at error level, unlike the three methods above.
            return SimpleAdministrativeProcedureResultSet.nullValue();
        }
    }
}
