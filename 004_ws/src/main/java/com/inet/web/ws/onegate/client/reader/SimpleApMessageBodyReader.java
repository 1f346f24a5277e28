/*
 * Reader for SimpleAdministrativeProcedure bodies, the ap items of sap-resultset, built on
 * AbstractMessageBodyReader. Without @Provider it must be registered explicitly.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.onegate.data.ap.SimpleAdministrativeProcedure;

/**
 * Body reader pro objekt 'sap'
 */
public class SimpleApMessageBodyReader extends AbstractMessageBodyReader<SimpleAdministrativeProcedure>{

  @Override
  protected Class<SimpleAdministrativeProcedure> getGenericClass() {
    return SimpleAdministrativeProcedure.class;
  }

}
