package com.inet.web.ws.onegate.client;

import com.inet.web.ws.client.AbstractWebServiceClient;
import com.inet.web.ws.onegate.ReceivingRecordWebService;
import com.inet.web.ws.onegate.client.reader.FullReceivingRecordMessageBodyReader;
import com.inet.web.ws.onegate.client.reader.IdentifyResultSetMessageBodyReader;
import com.inet.web.ws.onegate.client.reader.ProcessingInfoMessageBodyReader;
import com.inet.web.ws.onegate.client.reader.ProfileWorkDetailMessageBodyReader;
import com.inet.web.ws.onegate.client.reader.ReceivingRecordFlowMessageBodyReader;
import com.inet.web.ws.onegate.client.reader.ReceivingRecordResultSetMessageBodyReader;
import com.inet.web.ws.onegate.data.rr.Citizen;
import com.inet.web.ws.onegate.data.rr.ElectronicDocument;
import com.inet.web.ws.onegate.data.rr.ExecutingInfo;
import com.inet.web.ws.onegate.data.rr.FullReceivingRecord;
import com.inet.web.ws.onegate.data.rr.IdentifyResultSet;
import com.inet.web.ws.onegate.data.rr.ProcessingInfoResultSet;
import com.inet.web.ws.onegate.data.rr.ProfileWorkDetail;
import com.inet.web.ws.onegate.data.rr.ReceivingRecordFlow;
import com.inet.web.ws.onegate.data.rr.ReceivingRecordResultSet;
import com.inet.web.ws.util.WebServiceUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.log4j.Logger;
import org.jboss.resteasy.spi.ResteasyProviderFactory;

/**
 * The Web Service Client For the Receiving Record
 */
public class ReceivingRecordWebServiceClient extends AbstractWebServiceClient
{
    private static final Logger LOG = Logger.getLogger(ReceivingRecordWebServiceClient.class); // NOSONAR

    /**
     * Registers six readers on the process-wide RESTEasy factory, and each new instance registers
     * them again.
     */
    public ReceivingRecordWebServiceClient(URL baseUrl)
    {
        super(baseUrl);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(ReceivingRecordResultSetMessageBodyReader.class);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(ReceivingRecordFlowMessageBodyReader.class);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(FullReceivingRecordMessageBodyReader.class);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(IdentifyResultSetMessageBodyReader.class);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(ProcessingInfoMessageBodyReader.class);  
        ResteasyProviderFactory.getInstance().addMessageBodyReader(ProfileWorkDetailMessageBodyReader.class);
    }

    /**
     * Throws MalformedURLException for an invalid URL before any reader is registered.
     */
    public ReceivingRecordWebServiceClient(String baseUrl) throws MalformedURLException
    {
        this(new URL(baseUrl));
    }

    /**
     * Search receiving records
     * 
     * @param keyword
     * @return search result
     */
    public ReceivingRecordResultSet search(String keyword)
    {
        // Keywords rejected by WebServiceUtils.hasLength never reach the service. They get the
        // same nullValue() as a failed call.
        if (!WebServiceUtils.hasLength(keyword))
        {
            return ReceivingRecordResultSet.nullValue();
        }
        try
        {
            // Each call builds a new proxy from the base URL, and nothing is kept between calls.
            ReceivingRecordWebService proxy = createProxy(ReceivingRecordWebService.class, getBaseUrl());
            return proxy.search(keyword);
        }
        catch (Exception e)
        {
            LOG.warn("Could not find the receiving record webservice at {" + getBaseUrl().toExternalForm() + "}", e);
        }
        return ReceivingRecordResultSet.nullValue();
    }


    /**
     * Save electronic document
     * 
     * @param electronicDocuments
     * @return a list of electronic documents
     */
    public List<ElectronicDocument> saveElectronicDocument(List<ElectronicDocument> electronicDocuments )
    {
        try
        {
            ReceivingRecordWebService proxy = createProxy(ReceivingRecordWebService.class, getBaseUrl());
             // The service takes the documents wrapped in a FullReceivingRecord together with
             // their count. A null list or a null response throws inside the try, which ends in a
             // logged warning and a null return.
             FullReceivingRecord fullRecord = new FullReceivingRecord();
             fullRecord.setDocuments(electronicDocuments);
             return proxy.saveElectronicDocument(fullRecord, electronicDocuments.size()).getDocuments();
        }
        catch (Exception e)
        {
            LOG.warn("Could not save electronic document to system at {" + getBaseUrl().toExternalForm() + "}", e);
        }
        return null;
    }

    /**
     * Save a receiving record to system
     * 
     * @param record
     * @param procedureId
     * @return a receiving record instance is saved
     */
    public FullReceivingRecord save(FullReceivingRecord record, long procedureId)
    {
        try
        {
            ReceivingRecordWebService proxy = createProxy(ReceivingRecordWebService.class, getBaseUrl());
            // On failure the result is FullReceivingRecord.nullValue(), not null.
            return proxy.save(record, procedureId);
        }
        catch (Exception e)
        {
            LOG.warn("Could not save data to system at {" + getBaseUrl().toExternalForm() + "}", e);
        }
        return  FullReceivingRecord.nullValue();
    }

    /**
     * Update a receiving record to system
     * 
     * @param record
     * @param recordId
     * @return a receiving record instance is updated
     */
    
    public FullReceivingRecord update(FullReceivingRecord record, long recordId)
    {
        try
        {
            ReceivingRecordWebService proxy = createProxy(ReceivingRecordWebService.class, getBaseUrl());
            return proxy.update(record, recordId);
        }
        catch (Exception e)
        {
            LOG.warn("Could not update data to system at {" + getBaseUrl().toExternalForm() + "}", e);
        }
        return FullReceivingRecord.nullValue();
    }

    /**
     * Returns the service's string answer, or the string "false" when the call fails, so callers
     * compare text rather than a boolean.
     */
    public String synElectronicDocument(FullReceivingRecord record, long size)
    {
        try
        {
            ReceivingRecordWebService proxy = createProxy(ReceivingRecordWebService.class, getBaseUrl());
           return  proxy.synElectronicDocument(record, size);
        }
        catch (Exception e)
        {
            LOG.warn("Could not synchronize electronic document to system at {" + getBaseUrl().toExternalForm() + "}", e);
        }
        return Boolean.FALSE.toString();
    }

    /**
     * Delete a document
     * 
     * @param documentId
     * @param recordId
     * @return the service's answer, or "false" on failure
     */
    public String deleteDocument(long documentId, long recordId)
    {
        try
        {
            ReceivingRecordWebService proxy = createProxy(ReceivingRecordWebService.class, getBaseUrl());
            return proxy.deleteDocument(recordId, documentId);
        }
        catch (Exception e)
        {
            LOG.warn("Could not delete data out of system at {" + getBaseUrl().toExternalForm() + "}", e);
        }
       return  Boolean.FALSE.toString();
    }

    /**
     * Execute the next step of processing
     * 
     * @param executingInfo
     *            Specified the information need to execute a step in a flow
     * @return post-data information to refresh
     */
    public ProcessingInfoResultSet executeTransition(ExecutingInfo executingInfo)
    {
        ReceivingRecordWebService proxy;
        try
        {
            // Errors here are logged at error level, unlike the warn level used by the lookup and
            // save methods.
            proxy = createProxy(ReceivingRecordWebService.class, getBaseUrl());
            return proxy.executeTransition(executingInfo);
        }
        catch (Exception e)
        {
            LOG.error("Could not execute transition.", e);
        }
        return ProcessingInfoResultSet.nullValue();
    }

    /**
     * Identify the information the current user for task
     * 
     * @param user
     *            user login
     * @param task
     *            taskName
     * @return IdentifyResultSet which is instance of given user
     */
    public IdentifyResultSet findByUserAndTask(String user, String task)
    {
        ReceivingRecordWebService proxy;
        try
        {
            proxy = createProxy(ReceivingRecordWebService.class, getBaseUrl());
            return proxy.findByUserAndTask(user, task);
        }
        catch (Exception e)
        {
            LOG.error("Could not find receiving record.", e);
        }
        return IdentifyResultSet.nullValue();
    }

    /**
     * Get the receiving record item by ID
     * 
     * @param id
     *            the receiving record ID
     * @return the receiving record as an ReceivingRecordFlow object
     */
    public ReceivingRecordFlow get(long id)
    {
        // Negative ids skip the remote call, while zero is still sent to the service.
        if(id < 0)
        {
            return ReceivingRecordFlow.nullValue();
        }
        try
        {
            ReceivingRecordWebService proxy = createProxy(ReceivingRecordWebService.class, getBaseUrl());
            return proxy.get(id);
        }
        catch (Exception e)
        {
            LOG.warn("Could not find the receiving record webservice at {" + getBaseUrl().toExternalForm() + "}", e);
        }
        return ReceivingRecordFlow.nullValue();
    }

    /**
     * Load data from system
     * 
     * @param code
     * @return result set
     */
    public FullReceivingRecord load(String code)
    {
        try
        {
            ReceivingRecordWebService proxy = createProxy(ReceivingRecordWebService.class, getBaseUrl());

            // This overload takes a record code, whereas load(long) returns a ProfileWorkDetail.
            return proxy.load(code);
        }
        catch (Exception e)
        {
            LOG.warn("Could not load data from system at {" + getBaseUrl().toExternalForm() + "}", e);
        }
        return  FullReceivingRecord.nullValue();
    }
    
    /**
     * Load receiving record item
     * 
     * @param recordId
     * @return the profile work detail of the record
     */
    public ProfileWorkDetail load(long recordId)
    {
        
        try
        {
            ReceivingRecordWebService proxy = createProxy(ReceivingRecordWebService.class, getBaseUrl());
            
            // Failures are logged without the base URL and mapped to
            // ProfileWorkDetail.nullValue().
            return proxy.load(recordId);
        }
        catch (Exception e)
        {
            LOG.error("Error while load data from system" ,e);
            
        }
        
        return ProfileWorkDetail.nullValue();
    }

    /**
     * Load a document has been processing
     * 
     * @param code
     * @return the loaded receiving record
     */
    public FullReceivingRecord loadEform(String code)
    {
        try
        {
            ReceivingRecordWebService proxy = createProxy(ReceivingRecordWebService.class, getBaseUrl());
            return proxy.loadEform(code);
        }
        catch (Exception e)
        {
            LOG.warn("Could not load data from system at {" + getBaseUrl().toExternalForm() + "}", e);
        }
        return  FullReceivingRecord.nullValue();
    }

    /**
     * Load information of a citizen
     * 
     * @param idCardNo id of a citizen
     * @return information of a citizen
     */
    public Citizen loadCitizen(String idCardNo)
    {
        try
        {
            ReceivingRecordWebService proxy = createProxy(ReceivingRecordWebService.class, getBaseUrl());

            // Unwraps the citizen from the service response. A null response throws inside the
            // try, so the method then returns null rather than a nullValue() object.
            return proxy.loadCitizen(idCardNo).getCitizen();
        }
        catch (Exception e)
        {
            LOG.warn("Could not load data from system at {" + getBaseUrl().toExternalForm() + "}", e);
        }
        return null;
    }
}
