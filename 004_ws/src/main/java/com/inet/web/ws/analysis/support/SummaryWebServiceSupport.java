package com.inet.web.ws.analysis.support;

import com.inet.base.service.DateService;
import com.inet.base.service.StringService;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.web.bo.onegate.ReceivingRecordBO;
import com.inet.web.ws.AbstractWebService;
import com.inet.web.ws.analysis.SummaryWebService;
import com.inet.web.ws.analysis.data.Summary;
import com.inet.web.ws.analysis.data.SummaryCollection;
import com.inet.web.ws.analysis.data.SummaryDetail;
import com.inet.wfe.data.search.onegate.RRMonitoringBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * Provides web service support for analysing data.
 */
@Path("ws/summary")
public class SummaryWebServiceSupport extends AbstractWebService implements SummaryWebService {

    /** date format of the start and end parameters */
    private static final String DATE_FORMAT = "yyyyMMdd";
    
    /** receiving record business object */
    private final ReceivingRecordBO receivingRecordBo;
    
    /**
     * Constructor.
     * 
     * @param receivingRecordBo receiving record business object
     */
    public SummaryWebServiceSupport(final ReceivingRecordBO receivingRecordBo) {
        // The business object may be null; analytics then always answers with a default Summary
        // instead of calling it.
        this.receivingRecordBo = receivingRecordBo;
    }
    
    /**
     * {@inheritDoc}
     */
    @GET
    @Path("/analytics/{start}/{end}")
    @Produces(MediaType.APPLICATION_XML)
    public Summary analytics(@PathParam("start") final String start,
            @PathParam("end") final String end) {
        // check receiving record business object
        if (receivingRecordBo == null) {
            // return a object with all default values
            return Summary.nullValue();
        }
        
        // check start and end date
        if (!StringService.hasLength(start) || !StringService.hasLength(end)) {
            // return a object with all default values
            return Summary.nullValue();
        }

        // convert start and end date 
        Date dateStart = DateService.getDate(start, DATE_FORMAT);
        // Both dates must match yyyyMMdd (four-digit year, two-digit month, two-digit day). A
        // start later than the end is passed on unchanged.
        Date dateEnd = DateService.getDate(end, DATE_FORMAT);
        // If either date cannot be parsed, the caller gets default values rather than an error.
        if ((dateStart == null) || (dateEnd == null)) {
            // return a object with all default values
            return Summary.nullValue();
        }  
        
        // Inside this block every exception, including runtime ones, is caught, and the method
        // falls back to Summary.nullValue().
        try {

            // run process and retrieve the summary
            int[] summary = receivingRecordBo.analytics(dateStart, dateEnd);

            // check the summary values
            if (summary == null) {
                // return a object with all default values
                return Summary.nullValue();
            }

            // create a summary
            Summary theSummary = new Summary();

            // set summary values
            theSummary.setPending(summary[1]);
            // Values are read by fixed position: index 0 and 6 to 14 are skipped and index 15 is
            // read. The array therefore needs at least 16 entries; a shorter one throws, is caught
            // below, and yields default values.
            theSummary.setSolve_exist(summary[2]);
            theSummary.setReceived(summary[3]);
            theSummary.setSolved(summary[4]);
            theSummary.setOntime(summary[5]);
            theSummary.setBefore_appointment(summary[15]);

            // return the summary
            return theSummary;

        } catch (WebOSBOException e) {
            log.warn("Cannot call the analytics from the business object."
                    + " Please see log for mor details", e);
        } catch (Exception e) {
            // Any other exception is also swallowed, and execution falls through to the default
            // Summary.
            log.warn("The EJBException was thrown, please see log for more details", e);
        }
                             
        // returns a object with all default values   
        return Summary.nullValue();      
    }

    /**
     * {@inheritDoc}
     */
    @GET
    @Path("/details/{start}/{end}")
    @Produces(MediaType.APPLICATION_XML)
    public SummaryCollection details(@PathParam("start") final String start,
            @PathParam("end") final String end) {

        // run process
        return detail(start, end, null);
    }
    
    /**
     * {@inheritDoc}
     */
    @GET
    @Path("/detailagency")
    @Produces(MediaType.APPLICATION_XML)
    public SummaryCollection details(@QueryParam("start") final String start,
            @QueryParam("end") final String end, @QueryParam("agency") final String agency) {

        //run process
        return detail(start, end, agency);
    }
    
    /**
     * run process and retrieve the summary
     * 
     * @param start start date
     * @param end end date
     * @param agency agency name
     * @return summary collection
     */
    private SummaryCollection detail(final String start, final String end, final String agency) {
        // create a summary collection object for results
        SummaryCollection summaryCollection = new SummaryCollection();

        // check start and end date
        if (!StringService.hasLength(start) || !StringService.hasLength(end)) {
            // returns an object with default values
            return summaryCollection;
        }

        // convert start  and end date 
        Date dateStart = DateService.getDate(start, DATE_FORMAT);
        // Empty or unparseable dates return a collection whose summary list was never set.
        Date dateEnd = DateService.getDate(end, DATE_FORMAT);
        if ((dateStart == null) || (dateEnd == null)) {
            // returns an object with default values
            return summaryCollection;
        }
        
        // Failures inside this block return that same collection with no list set, exactly as
        // invalid input does.
        try {
            // create a monitoring bean for analytics
            RRMonitoringBean monitoring = new RRMonitoringBean();
            monitoring.setDateFrom(dateStart);
            monitoring.setDateTo(dateEnd);
            // The agency filter is set only when it is non-empty; otherwise the monitoring bean
            // carries no agency.
            if (StringService.hasLength(agency)) {
                monitoring.setAgency(agency);
            }
        
            // run the process and retrieve the summary
            Map<String, int[]> summarys = receivingRecordBo.analytics(monitoring);

            // put values to the summary collection
            List<SummaryDetail> details = new ArrayList<SummaryDetail>();
            // One SummaryDetail is made per map key, in the map's own iteration order. Each int
            // array is passed on as is.
            for (String key : summarys.keySet()) {                
                // create a summary detail object
                SummaryDetail detail = new SummaryDetail();
                detail.setName(key);
                detail.setValues(summarys.get(key));
               
                // set summary detail to the list
                details.add(detail);
            }
        
            // set list of summary details to the collection
            summaryCollection.setSummarys(details);
            
        } catch (WebOSBOException e) {
            // Business-object failures give the caller an empty collection, not an error response.
            log.warn("Cannot call the analytics from the business object."
                    + " Please see log for mor details", e);
            // returns an object with default values
            return summaryCollection;
        } catch (Exception e) {
            log.warn("The Exception was thrown, please see log for more details", e);
            // returns an object with default values
            return summaryCollection;
        } 
        
        // returns a summary collection 
        return summaryCollection;
    }
}
