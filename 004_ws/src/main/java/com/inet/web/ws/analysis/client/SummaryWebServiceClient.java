/*
 * Client for the summary statistics service: each call fills in missing dates, formats them as
 * yyyyMMdd strings, builds a SummaryWebService proxy at the base URL and forwards the call. The
 * constructors register the XML readers for Summary and SummaryCollection with the RESTEasy
 * provider factory so that proxy responses can be read into those types. Default dates span the
 * current calendar year, from January 1 to December 31. Failures are logged; analytics then
 * returns Summary.nullValue() and details returns null.
 */
package com.inet.web.ws.analysis.client;

import com.inet.web.ws.analysis.SummaryWebService;
import com.inet.web.ws.analysis.client.reader.SummaryCollectionMessageBodyReader;
import com.inet.web.ws.analysis.client.reader.SummaryMessageBodyReader;
import com.inet.web.ws.analysis.data.Summary;
import com.inet.web.ws.analysis.data.SummaryCollection;
import com.inet.web.ws.client.AbstractWebServiceClient;
import com.inet.web.ws.util.WebServiceUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.jboss.resteasy.spi.ResteasyProviderFactory;

/**
 * <p>
 * The WebServiceClient has the client connection for the SummaryWebService.
 * <p>
 * <b>Example</b>
 * <p>
 * <b>HTML</b>
 * 
 * <p>
 * <code>
 * SummaryWebServiceClient client = new SummaryWebServiceClient("http://server.example:8080/context");<br/>
 * </code>
 * 
 */
public final class SummaryWebServiceClient extends AbstractWebServiceClient {

    private static final Logger LOG = Logger.getLogger(SummaryWebServiceClient.class);

    private static final String DATE_FORMAT = "yyyyMMdd";

    public SummaryWebServiceClient(final URL baseUrl) {
        super(baseUrl);
        // The readers are added to the process-wide provider factory singleton, and this happens
        // on every construction.
        ResteasyProviderFactory.getInstance().addMessageBodyReader(SummaryMessageBodyReader.class);
        ResteasyProviderFactory.getInstance().addMessageBodyReader(SummaryCollectionMessageBodyReader.class);
    }

    public SummaryWebServiceClient(final String baseurl) throws MalformedURLException {
        this(new URL(baseurl));
    }

    public Summary analytics(Date start, Date end) {
        // With both dates null the window becomes the whole current year. With only end null it
        // runs from start to now. With only start null it runs from January 1 to end.
        if (start == null && end == null) {
            end = getLastDate();
        }
        if (start == null) {
            start = getFirstDate();
        }
        if (end == null) {
            end = new Date(System.currentTimeMillis());
        }
        String startStr = WebServiceUtils.format(start, DATE_FORMAT);
        String endStr = WebServiceUtils.format(end, DATE_FORMAT);
        try {
            return createProxy(SummaryWebService.class, getBaseUrl()).analytics(startStr, endStr);
        } catch (final Exception exp) {
            LOG.warn("Could not find the summary webservice at {" + getBaseUrl().toExternalForm() + "}", exp);
        }
        // Reached only when the remote call threw, so callers get an all-zero Summary instead of
        // null.
        return Summary.nullValue();
    }

    public Summary analytics() {
        return analytics(getFirstDate(), getLastDate());
    }

    public Summary analytics(String agents) {
        // TODO agents: unusefull at the moment
        return analytics(getFirstDate(), getLastDate());
    }

    public SummaryCollection details(Date start, Date end) {
        return detail(start, end, null);
    }

    public SummaryCollection details() {
        return detail(getFirstDate(), getLastDate(), null);
    }

    public SummaryCollection details(String agency) {
        return detail(getFirstDate(), getLastDate(), agency);
    }

    public SummaryCollection details(Date start, Date end, String agency) {
        return detail(start, end, agency);
    }

    private SummaryCollection detail(Date start, Date end, String agency) {
        if (start == null && end == null) {
            end = getLastDate();
        }
        if (start == null) {
            start = getFirstDate();
        }
        if (end == null) {
            end = new Date(System.currentTimeMillis());
        }
        String startStr = WebServiceUtils.format(start, DATE_FORMAT);
        String endStr = WebServiceUtils.format(end, DATE_FORMAT);
        try {
            SummaryWebService proxy = createProxy(SummaryWebService.class, getBaseUrl());
            // A non-null agency selects the /detailagency endpoint with query parameters;
            // otherwise the path-parameter /details/{start}/{end} endpoint is used.
            if (agency != null) {
                return proxy.details(startStr, endStr, agency);
            } else {
                return proxy.details(startStr, endStr);
            }
        } catch (final Exception exp) {
            exp.printStackTrace();
            LOG.warn("Could not find the summary webservice at {" + getBaseUrl().toExternalForm() + "}", exp);
        }
        // Unlike analytics, a failure here yields null, so callers of every details overload must
        // check for it.
        return null;
    }

    /**
     * Returns January 1 of the current year at 00:00:00 in the default time zone; milliseconds
     * keep their current value, which the yyyyMMdd format drops.
     */
    private Date getFirstDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * Returns December 31 of the current year at 00:00:00, which formats as the year followed by
     * 1231.
     */
    private Date getLastDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MONTH, 11);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        return calendar.getTime();
    }

}
