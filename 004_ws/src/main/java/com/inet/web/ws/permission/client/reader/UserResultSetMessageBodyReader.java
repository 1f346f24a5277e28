/*
 * Message body reader that gives its generic base class UserResultSet as its type, which is the
 * shape of the findall response.
 */
package com.inet.web.ws.permission.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.permission.data.UserResultSet;

public class UserResultSetMessageBodyReader extends AbstractMessageBodyReader<UserResultSet> {

    @Override
    protected Class<UserResultSet> getGenericClass() {
        return UserResultSet.class;
    }

}
