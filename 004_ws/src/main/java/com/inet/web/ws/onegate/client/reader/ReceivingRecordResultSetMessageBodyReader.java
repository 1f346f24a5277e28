/*
 * JAX-RS provider that reads ReceivingRecordResultSet XML bodies. It inherits all reading from
 * AbstractMessageBodyReader and only supplies the target type.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.onegate.data.rr.ReceivingRecordResultSet;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

/**
 * Body reader pro objekt 'RR'
 */
@Provider
@Produces(MediaType.APPLICATION_XML)
public class ReceivingRecordResultSetMessageBodyReader extends AbstractMessageBodyReader<ReceivingRecordResultSet> {


  /**
   * The class literal replaces the erased type argument.
   */
  @Override
    protected Class<ReceivingRecordResultSet> getGenericClass() {
        return ReceivingRecordResultSet.class;
    }



}
