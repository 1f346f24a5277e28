/*
 * Reader for IdentifyResultSet bodies on top of AbstractMessageBodyReader. Without @Provider it
 * needs explicit registration with the client.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.onegate.data.rr.IdentifyResultSet;

public class IdentifyResultSetMessageBodyReader extends AbstractMessageBodyReader<IdentifyResultSet>{

  @Override
  protected Class<IdentifyResultSet> getGenericClass() {
    return IdentifyResultSet.class;
  }



}
