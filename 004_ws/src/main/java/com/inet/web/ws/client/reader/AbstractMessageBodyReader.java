package com.inet.web.ws.client.reader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

/**
 * Provides an abstract message body reader class which use the Java API for XML Binding to convert stream to the objects.
 *
 * @param <T> generic class
 */
public abstract class AbstractMessageBodyReader<T> implements MessageBodyReader<T> {

    /** log */
    private static final Logger LOG = Logger.getLogger(AbstractMessageBodyReader.class);
    
    /** 
     * {@inheritDoc}
     */
    public boolean isReadable(final Class<?> type, final Type genericType,
            final Annotation[] annotations, final MediaType mediaType) {
        // Readable when the requested type is the generic class or one of its supertypes. Media
        // type and annotations are not checked.
        return type.isAssignableFrom(getGenericClass());
    }

    /**
     * Unchecked cast, because unmarshal returns Object.
     */
    @SuppressWarnings("unchecked")
    /**
     * {@inheritDoc}
     */
    public T readFrom(final Class<T> type, final Type genericType, final Annotation[] annotations, 
            final MediaType mediaType, final MultivaluedMap<String, String> httpHeaders, 
            final InputStream entityStream) throws IOException, WebApplicationException {
        
        // A new JAXBContext is built for every read.
        try {
            // create jaxb context
            JAXBContext jc = JAXBContext.newInstance(getGenericClass());
            // create unmarshaller
            Unmarshaller unmarshaller = jc.createUnmarshaller();
            // parse without DTDs and external entities
            XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            // With DTD support and external entities switched off, the document cannot declare
            // entities or make the parser load external resources.
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            // execute unmarshaller
            return (T) unmarshaller.unmarshal(inputFactory.createXMLStreamReader(entityStream));

        } catch (JAXBException e) {
            // Conversion failures are logged and end in a null result instead of an exception.
            // IOException from the stream still propagates.
            LOG.warn("Could not convert stream to " + getGenericClass() + " object.", e);
        } catch (XMLStreamException e) {
            LOG.warn("Could not convert stream to " + getGenericClass() + " object.", e);
        }
        
        // Callers receive null whenever the XML could not be bound.
        return null;
    }
    
    /**
     * Returns the generic class.
     * @return the generic class
     */ 
    protected abstract Class<T> getGenericClass();
}
