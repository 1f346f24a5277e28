/*
 * Same pattern for single Summary replies: getGenericClass gives the generic base reader its
 * target type, and SummaryWebServiceClient registers this reader at construction.
 */
package com.inet.web.ws.analysis.client.reader;

import com.inet.web.ws.analysis.data.Summary;
import com.inet.web.ws.client.reader.AbstractMessageBodyReader;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

@Provider
@Produces (value = MediaType.APPLICATION_XML)
public class SummaryMessageBodyReader extends AbstractMessageBodyReader<Summary> {

    @Override
    protected Class<Summary> getGenericClass() {
        return Summary.class;
    }

}
