package com.inet.web.ws.analysis;

import com.inet.web.ws.analysis.data.Summary;
import com.inet.web.ws.analysis.data.SummaryCollection;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

/**
 * 
 * <p>
 * The Summary WebService provides a statistic service for available applications.
 * 
 * <p>
 * <b>Example</b>
 * <p>
 * <i>Java</i>
 * 
 * <p>
 * <code>
 * WebService webservice = WebServiceClientFactory.createProxy(WebService.class, getBuilderUrl("context"));<br/>
 * webservice.analytics(start, end);
 * </code>
 * 
 */
@Path ("ws/summary")
public interface SummaryWebService {

    /**
     * Gets the summary of all application entries.
     * 
     * @return the summary of all entries.
     */
    @GET
    @Path (value = "/analytics/{start}/{end}")
    public Summary analytics(@PathParam (value = "start") String start, @PathParam (value = "end") String end);

    /**
     * Gets the detail of all application entries.
     * 
     * @return the detail of all entries.
     */
    @GET
    @Path (value = "/details/{start}/{end}")
    public SummaryCollection details(@PathParam (value = "start") String start, @PathParam (value = "end") String end);

    /**
     * Gets the detail of all application entries for an agency.
     * 
     * @return the detail of all entries.
     */
    @GET
    @Path (value = "/detailagency")
    public SummaryCollection details(@QueryParam (value = "start") String start, @QueryParam (value = "end") String end, @QueryParam (value = "agency") String agency);
}
