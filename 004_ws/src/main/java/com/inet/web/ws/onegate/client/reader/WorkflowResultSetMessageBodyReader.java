/*
 * Reader for WorkflowResultSet bodies, the nodes, participants and connectors of a workflow. It
 * needs explicit registration because it has no @Provider.
 */
package com.inet.web.ws.onegate.client.reader;

import com.inet.web.ws.client.reader.AbstractMessageBodyReader;
import com.inet.web.ws.onegate.data.ap.WorkflowResultSet;

public class WorkflowResultSetMessageBodyReader extends AbstractMessageBodyReader<WorkflowResultSet>{

  @Override
  protected Class<WorkflowResultSet> getGenericClass() {
    return WorkflowResultSet.class;
  }

}
