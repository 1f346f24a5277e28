/*
 * Registers, through the JAX-RS @Provider annotation, a reader for application/xml bodies that
 * gives DocumentReference to the shared generic reader as its target type.
 */
package com.inet.web.ws.paperwork.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.paperwork.data.DocumentReference;

import javax.ws.rs.Produces;
import javax.ws.rs.ext.Provider;

/**
 * A message body reader to parse document reference content
 */
@Provider
@Produces("application/xml")
public class DocumentReferenceMessageBodyReader extends AbstractMessageBodyReader<DocumentReference> {
    /**
     * {@inheritDoc}
     */
    @Override
    protected Class<DocumentReference> getGenericClass() {
        // The abstract base asks for this type through this override.
        return DocumentReference.class;
    }
}
