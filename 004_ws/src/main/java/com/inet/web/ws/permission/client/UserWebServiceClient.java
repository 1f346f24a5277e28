/*
 * Client for the user web service. It builds a RESTEasy proxy for UserWebService at a base URL and
 * returns the endpoint's result set. It logs failures and returns UserResultSet.nullValue()
 * instead of throwing.
 */
package com.inet.web.ws.permission.client;

import com.inet.web.ws.client.AbstractWebServiceClient;
import com.inet.web.ws.permission.UserWebService;
import com.inet.web.ws.permission.client.reader.UserMessageBodyReader;
import com.inet.web.ws.permission.client.reader.UserResultSetMessageBodyReader;
import com.inet.web.ws.permission.data.UserResultSet;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;
import org.jboss.resteasy.spi.ResteasyProviderFactory;

public class UserWebServiceClient extends AbstractWebServiceClient {
    private static final Logger LOGGER = Logger.getLogger(UserWebServiceClient.class);

    /**
     * Each new client registers the User and UserResultSet readers on the process-wide
     * ResteasyProviderFactory instance, so that proxy responses can be read into those types.
     */
    protected UserWebServiceClient(URL url) {
        super(url);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(UserMessageBodyReader.class);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(UserResultSetMessageBodyReader.class);
    }

    /**
     * Throws MalformedURLException when baseUrl is not a valid URL.
     */
    public UserWebServiceClient(String baseUrl) throws MalformedURLException {
        this(new URL(baseUrl));
    }

    /**
     * @see com.inet.web.ws.permission.UserWebService#findAll()
     */
    public UserResultSet findAll() {
        try {
            // A new proxy is created on every call.
            UserWebService userService = createProxy(UserWebService.class, getBaseUrl());
            return userService.findAll();
        } catch (Exception e) {
            LOGGER.error("Could not find all user informations in system", e);
            return UserResultSet.nullValue();
        }
    }
}
