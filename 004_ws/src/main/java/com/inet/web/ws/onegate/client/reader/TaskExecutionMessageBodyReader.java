/*
 * Reader for TaskExecution bodies that only names its target class for AbstractMessageBodyReader.
 * Without @Provider it needs explicit registration.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.onegate.data.rr.TaskExecution;

public class TaskExecutionMessageBodyReader extends AbstractMessageBodyReader<TaskExecution>{

  @Override
  protected Class<TaskExecution> getGenericClass() {
    return TaskExecution.class;
  }

}
