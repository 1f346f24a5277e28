/*
 * Stand-in for the workflow engine's receiving record monitoring search bean.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.data.search.onegate;

import java.util.Date;

public class RRMonitoringBean {

    private Date dateFrom;
    private Date dateTo;
    private String agency;

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }
}
