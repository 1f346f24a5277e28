/*
 * JAX-RS provider that lets the client read XML bodies into AdministrativeProcedureDetail. The
 * reading is inherited from AbstractMessageBodyReader, and this class only names the target type.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.onegate.data.ap.AdministrativeProcedureDetail;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

/**
 * Body reader pro objekt 'ap'
 */
@Provider
@Produces(MediaType.APPLICATION_XML)
public class AdministrativeProcedureMessageBodyReader extends AbstractMessageBodyReader<AdministrativeProcedureDetail> {

  /**
   * A class literal is needed here because the type argument is erased at runtime.
   */
  @Override
    protected Class<AdministrativeProcedureDetail> getGenericClass() {
        return AdministrativeProcedureDetail.class;
    }



}
