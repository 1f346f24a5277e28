package com.inet.web.ws.onegate.client;

import com.inet.web.ws.client.AbstractWebServiceClient;
import com.inet.web.ws.onegate.LoadOGWorkflowWebService;
import com.inet.web.ws.onegate.client.reader.OGTaskNodeMessageBodyReader;
import com.inet.web.ws.onegate.client.reader.TaskExecutionMessageBodyReader;
import com.inet.web.ws.onegate.client.reader.TaskReceiverMessageBodyReader;
import com.inet.web.ws.onegate.client.reader.WorkflowResultSetMessageBodyReader;
import com.inet.web.ws.onegate.data.ap.WorkflowResultSet;
import com.inet.web.ws.onegate.data.rr.TaskExecution;
import com.inet.web.ws.onegate.data.rr.TaskReceiver;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;
import org.jboss.resteasy.spi.ResteasyProviderFactory;

/**
 * Web Service Client for load OG workflow.
 */
public class LoadOGWorkflowWebServiceClient extends AbstractWebServiceClient
{

    private static final Logger LOG = Logger.getLogger(LoadOGWorkflowWebServiceClient.class);

    /**
     * Only subclasses can pass a URL directly; other callers go through the string constructor.
     * Readers are registered on the shared RESTEasy factory each time an instance is built.
     */
    protected LoadOGWorkflowWebServiceClient(URL baseUrl)
    {
        super(baseUrl);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(OGTaskNodeMessageBodyReader.class);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(WorkflowResultSetMessageBodyReader.class);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(TaskExecutionMessageBodyReader.class);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(TaskReceiverMessageBodyReader.class);
    }

    public LoadOGWorkflowWebServiceClient(String baseUrl) throws MalformedURLException
    {
        // Throws MalformedURLException for an invalid URL before any reader is registered.
        this(new URL(baseUrl));
    }

    /**
     * Load tasks.
     * 
     * @param key
     *             the key of the tasks to load
     * @return an instance of WorkflowResultSet
     */
    public WorkflowResultSet load(String key)
    {
        try
        {
            // Every method here builds a fresh proxy, and on the failure path it returns the
            // result type's nullValue() instead of null.
            LoadOGWorkflowWebService proxy = createProxy(LoadOGWorkflowWebService.class, getBaseUrl());
            return proxy.load(key);
        }
        catch (Exception e)
        {
            LOG.error("Could not retrieve task", e);
            return WorkflowResultSet.nullValue();
        }
    }

    /**
     * Load a task to execute
     * 
     * @param recordId
     *            the ID of electronic record
     * @param taskCode
     *            task code
     * @return an instance of TaskExecution which contains all tasks need to be executed
     */
    public TaskExecution loadTask(long recordId, String taskCode)
    {
        try
        {
            // Exceptions during proxy creation or the remote call are logged and answered with
            // TaskExecution.nullValue().
            LoadOGWorkflowWebService proxy = createProxy(LoadOGWorkflowWebService.class, getBaseUrl());
            return proxy.loadTask(recordId, taskCode);
        }
        catch (Exception e)
        {
            LOG.error("Could not load task need to execute", e);
            return TaskExecution.nullValue();
        }
    }

    /**
     * The method list out the next steps receivers' information
     * 
     * @param connectorCode
     *            The code of the connector to the next step
     * @param recordId
     *            Current record id
     * @param taskCode
     *            The current task code
     * @return information of the next steps' receivers
     */
    public TaskReceiver loadReceiver(long recordId, String taskCode, String connectorCode)
    {
        try
        {
            // Note the argument order: connectorCode comes last, both here and in the remote call.
            LoadOGWorkflowWebService proxy = createProxy(LoadOGWorkflowWebService.class, getBaseUrl());
            return proxy.loadReceiver(recordId, taskCode, connectorCode);
        }
        catch (Exception e)
        {
            LOG.error("Could not load receiver of task", e);
            return TaskReceiver.nullValue();
        }
    }
}
