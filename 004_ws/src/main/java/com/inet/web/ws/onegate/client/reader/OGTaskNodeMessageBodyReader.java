/*
 * Reader for OGTaskNode bodies whose type comes from com.inet.wfe.persistence.onegate, not from
 * com.inet.web.ws.onegate.data.ap. It lacks @Provider and needs explicit registration.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.wfe.persistence.onegate.OGTaskNode;

/**
 * Body reader pro objekt 'tasknode'
 */
public class OGTaskNodeMessageBodyReader extends AbstractMessageBodyReader<OGTaskNode> {

  @Override
    protected Class<OGTaskNode> getGenericClass() {
        return OGTaskNode.class;
    }

}
