/*
 * Declares GET lookups under ws/workflow. One returns a workflow result set by an id query
 * parameter. The others are keyed by a numeric id plus a task code and return a task's execution,
 * its active state, or a receiver further selected by connector code.
 */
package com.inet.web.ws.onegate;

import com.inet.web.ws.onegate.data.ap.WorkflowResultSet;
import com.inet.web.ws.onegate.data.rr.TaskExecution;
import com.inet.web.ws.onegate.data.rr.TaskReceiver;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

@Path("ws/workflow")
public interface LoadOGWorkflowWebService {
    
    @GET
    @Path("/load-ws")
    public WorkflowResultSet load(@QueryParam("id") String id);
    
    @GET
    @Path("/load-task/{id}/{code}")
    public TaskExecution loadTask(@PathParam("id") long id,@PathParam("code") String taskCode);
    
    /**
     * Answers as a plain String rather than a boolean, so clients read the state from the text of
     * the reply.
     */
    @GET
    @Path("/is-active/{id}/{code}")
    public String isActive(@PathParam("id") long id,@PathParam("code") String taskCode);
    
    @GET
    @Path("/load-receiver/{id}/{tcode}/{ccode}")
    public TaskReceiver loadReceiver(@PathParam("id") long id,@PathParam("tcode") String taskCode,@PathParam("ccode") String connectorCode);
}
