/*
 * JAX-RS provider that reads the eform XML body into an ElectronicForm through the inherited
 * AbstractMessageBodyReader, supplying only the target class.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.onegate.data.ap.ElectronicForm;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

/**
 * Body reader pro objekt 'eform'
 */
@Provider
@Produces(MediaType.APPLICATION_XML)
public class ElectronicFormMessageBodyReader extends AbstractMessageBodyReader<ElectronicForm> {

  /**
   * The class literal stands in for the erased type argument.
   */
  @Override
    protected Class<ElectronicForm> getGenericClass() {
        return ElectronicForm.class;
    }



}
