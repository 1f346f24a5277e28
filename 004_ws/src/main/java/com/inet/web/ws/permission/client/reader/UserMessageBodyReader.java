/*
 * Message body reader that gives its generic base class User as the type it handles.
 */
package com.inet.web.ws.permission.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.permission.data.User;

public class UserMessageBodyReader extends AbstractMessageBodyReader<User> {

    @Override
    protected Class<User> getGenericClass() {
        return User.class;
    }
}
