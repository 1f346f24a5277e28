/*
 * Reader for ProcessingInfo bodies built on AbstractMessageBodyReader. Lacking @Provider, it must
 * be registered with the client explicitly.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.onegate.data.rr.ProcessingInfo;

public class ProcessingInfoMessageBodyReader extends AbstractMessageBodyReader<ProcessingInfo>{

  @Override
  protected Class<ProcessingInfo> getGenericClass() {
    return ProcessingInfo.class;
  }

}
