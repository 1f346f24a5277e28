/*
 * JAX-RS provider that reads ReceivingRecordFlow XML bodies. All reading is inherited from
 * AbstractMessageBodyReader, and the subclass only names its target class.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.onegate.data.rr.ReceivingRecordFlow;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

/**
 * Body reader pro objekt 'receivingRecordFlow'
 */
@Provider
@Produces(MediaType.APPLICATION_XML)
public class ReceivingRecordFlowMessageBodyReader extends AbstractMessageBodyReader<ReceivingRecordFlow> {

  /**
   * The class literal replaces the erased type argument.
   */
  @Override
  protected Class<ReceivingRecordFlow> getGenericClass() {
    return ReceivingRecordFlow.class;
  }
}
