/*
 * Reader for SimpleAdministrativeProcedureResultSet bodies (root element sap-resultset) via
 * AbstractMessageBodyReader. It lacks @Provider, so JAX-RS scanning skips it and it needs explicit
 * registration.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.onegate.data.ap.SimpleAdministrativeProcedureResultSet;

/**
 * Body reader pro objekt 'sapResultSet'
 */
public class SimpleApResultSetMessageBodyReader extends AbstractMessageBodyReader<SimpleAdministrativeProcedureResultSet> {


  @Override
  protected Class<SimpleAdministrativeProcedureResultSet> getGenericClass() {
    return SimpleAdministrativeProcedureResultSet.class;
  }


}
