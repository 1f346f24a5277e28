/*
 * Lets the shared JAXB reader turn XML response bodies into DictionaryCollection objects for the
 * dictionary client proxies.
 */
package com.inet.web.ws.dict.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.dict.data.DictionaryCollection;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

/**
 * Provide message body reader for dictionary collection data.
 */
@Provider
@Produces(value = MediaType.APPLICATION_XML)
public class DictionaryCollectionMessageBodyReader extends AbstractMessageBodyReader<DictionaryCollection> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected Class<DictionaryCollection> getGenericClass() {
        // This class is both the JAXB context root and the type isReadable matches against.
        return DictionaryCollection.class; 
    }
}
