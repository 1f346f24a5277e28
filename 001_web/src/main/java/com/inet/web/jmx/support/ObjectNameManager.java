package com.inet.web.jmx.support;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Makes the JMX object names.
 */
public final class ObjectNameManager {

    /**
     * @param objectName the object name as text.
     * @return the object name.
     * @throws MalformedObjectNameException if the text is no valid object name.
     */
    public static ObjectName getInstance(String objectName) throws MalformedObjectNameException {
        return ObjectName.getInstance(objectName);
    }

    private ObjectNameManager() {
    }
}
