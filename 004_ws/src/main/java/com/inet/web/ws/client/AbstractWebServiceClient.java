package com.inet.web.ws.client;

import java.net.URL;

import org.jboss.resteasy.client.ProxyFactory;
import org.jboss.resteasy.plugins.providers.RegisterBuiltin;
import org.jboss.resteasy.spi.ResteasyProviderFactory;

/**
 * Provides an abstract web service client. Generators the proxy for the required endpoints.
 */
public class AbstractWebServiceClient {

    /** the base URL of this web services */
    private final URL baseUrl;
    
    /**
     * Constructor.
     * Registers the built-in providers and keeps the base URL of this abstract web service client.
     * 
     * @param baseUrl the base URL of this web services
     */
    protected AbstractWebServiceClient(final URL baseUrl) {
        // register built-in providers
        RegisterBuiltin.register(ResteasyProviderFactory.getInstance());
        // set base URL
        this.baseUrl = baseUrl; 
    }
    
    /**
     * Creates a proxy for the given web service interface and endpoint.
     * @param <T> the sub interface of the web service
     * 
     * @param proxyType the sub interface of the web service
     * @param endpointUrl path to the resource endpoint
     * @return the proxy for the given endpoint
     */
    protected <T> T createProxy(final Class<T> proxyType, final URL endpointUrl) {
        // The URL is turned into its string form before calling ProxyFactory. A new proxy is built
        // on every call; nothing is cached.
        return ProxyFactory.create(proxyType, endpointUrl.toExternalForm());
    }
    
    /**
     * Creates a proxy for the given web service interface and endpoint.
     * @param <T> the sub interface of the web service
     * 
     * @param proxyType the sub interface of the web service
     * @param endpointUrl path to the resource endpoint
     * @return the proxy for the given endpoint
     */
    protected <T> T createProxy(final Class<T> proxyType, final String endpointUrl) {
        // The string is the proxy's root; the @Path values of proxyType are appended to it.
        return ProxyFactory.create(proxyType, endpointUrl);
    }
    
    /**
     * @return the baseUrl
     */
    protected URL getBaseUrl() {
        // Every proxy this client creates starts from this same URL.
        return baseUrl;
    }
}
