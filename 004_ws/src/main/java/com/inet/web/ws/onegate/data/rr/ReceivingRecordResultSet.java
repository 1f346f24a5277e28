package com.inet.web.ws.onegate.data.rr;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describe object represent result set of receiver document working response for search, pagging, sorting
 *
 */
@XmlRootElement( name = "rrecord-resultset", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
public class ReceivingRecordResultSet {

    /**
     * count is set on its own and never derived from items, so it can differ from items.size().
     * Nothing here keeps the two in step.
     */
    private int count;

    private List<ReceivingRecord> items;

    /**
     * @return the count
     */
    @XmlElement( name = "count", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    public int getCount() {
        return count;
    }

    /**
     * @param count the count to set
     */
    public void setCount( int count ) {
        this.count = count;
    }

    /**
     * @return the items
     */
    @XmlElementWrapper( name = "receiving-records", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    @XmlElement( name = "receiving-record", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    public List<ReceivingRecord> getItems() {
        return items;
    }

    /**
     * @param items the items for this resultset
     */
    public void setItems( List<ReceivingRecord> items ) {
        this.items = items;
    }

    @GET
    @Produces( MediaType.APPLICATION_XML )
    public ReceivingRecordResultSet get() {
        return this;
    }

    /**
     * An empty result: count 0 and an empty, non-null items list. The receiving-records wrapper is
     * still written, with no children.
     */
    public static ReceivingRecordResultSet nullValue() {
        ReceivingRecordResultSet rr = new ReceivingRecordResultSet();
        rr.setCount( 0 );
        rr.setItems( new ArrayList<ReceivingRecord>( 0 ) );
        return rr;
    }

}
