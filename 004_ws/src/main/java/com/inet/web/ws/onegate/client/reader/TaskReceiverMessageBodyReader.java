/*
 * Reader for TaskReceiver bodies built on AbstractMessageBodyReader. It has no @Provider, so it
 * must be registered explicitly.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.onegate.data.rr.TaskReceiver;

public class TaskReceiverMessageBodyReader extends AbstractMessageBodyReader<TaskReceiver> {

  @Override
  protected Class<TaskReceiver> getGenericClass() {
    return TaskReceiver.class;
  }

}
