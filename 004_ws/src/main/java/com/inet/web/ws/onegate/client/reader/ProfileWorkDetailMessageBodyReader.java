/*
 * Reader for ProfileWorkDetail bodies that only names its target class for
 * AbstractMessageBodyReader. It has no @Provider, so it needs explicit registration.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.onegate.data.rr.ProfileWorkDetail;

public class ProfileWorkDetailMessageBodyReader extends AbstractMessageBodyReader<ProfileWorkDetail> {

  @Override
  protected Class<ProfileWorkDetail> getGenericClass() {
    return ProfileWorkDetail.class;
  }
}
