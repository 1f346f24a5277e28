/*
 * Message body reader for application/xml SummaryCollection replies, registered by
 * SummaryWebServiceClient; it only tells the generic base reader its target class through
 * getGenericClass.
 */
package com.inet.web.ws.analysis.client.reader;

import com.inet.web.ws.analysis.data.SummaryCollection;
import com.inet.web.ws.client.reader.AbstractMessageBodyReader;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

@Provider
@Produces (value = MediaType.APPLICATION_XML)
public class SummaryCollectionMessageBodyReader extends AbstractMessageBodyReader<SummaryCollection> {

    @Override
    protected Class<SummaryCollection> getGenericClass() {
        return SummaryCollection.class;
    }

}
