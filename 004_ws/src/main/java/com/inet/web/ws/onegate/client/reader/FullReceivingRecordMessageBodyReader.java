/*
 * Reader for FullReceivingRecord bodies built on AbstractMessageBodyReader. It has no @Provider
 * annotation, so JAX-RS scanning does not pick it up and it must be registered explicitly.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.onegate.data.rr.FullReceivingRecord;

/**
 * Body reader pro objekt 'receiving-record'
 */
public class FullReceivingRecordMessageBodyReader extends AbstractMessageBodyReader<FullReceivingRecord> {


  @Override
    protected Class<FullReceivingRecord> getGenericClass() {
        return FullReceivingRecord.class;
    }



}
