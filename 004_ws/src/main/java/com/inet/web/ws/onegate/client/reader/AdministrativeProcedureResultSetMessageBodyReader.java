/*
 * JAX-RS provider that reads XML bodies into AdministrativeProcedureResultSet, which holds a count
 * plus a list of procedures. It inherits the reading and only supplies the target class.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.onegate.data.ap.AdministrativeProcedureResultSet;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

/**
 * Body reader pro objekt 'ap resultset'
 */
@Provider
@Produces(MediaType.APPLICATION_XML)
public class AdministrativeProcedureResultSetMessageBodyReader extends AbstractMessageBodyReader<AdministrativeProcedureResultSet>{

  /**
   * Fixes the class that the base reader is parameterized with.
   */
  @Override
  protected Class<AdministrativeProcedureResultSet> getGenericClass() {
    return AdministrativeProcedureResultSet.class;
  }



}
