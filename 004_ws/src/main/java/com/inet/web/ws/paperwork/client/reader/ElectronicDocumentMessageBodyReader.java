package com.inet.web.ws.paperwork.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.paperwork.data.ElectronicDocument;

/**
 * A message body reader to parse an electronic document
 */
public class ElectronicDocumentMessageBodyReader extends AbstractMessageBodyReader<ElectronicDocument> {

    /**
     * It has no provider annotation, so it only takes effect through the explicit registration in
     * the client constructor.
     */
    @Override
    protected Class<ElectronicDocument> getGenericClass() {
        return ElectronicDocument.class;
    }
}
