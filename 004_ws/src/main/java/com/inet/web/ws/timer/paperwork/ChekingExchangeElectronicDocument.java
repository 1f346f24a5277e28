package com.inet.web.ws.timer.paperwork;

import com.inet.cs.client.CollaborationService;
import com.inet.cs.client.model.CollaborationObject;
import com.inet.web.bo.process.paperwork.CommunicationBO;
import com.inet.wfe.persistence.paperwork.Communication;
import com.inet.wfe.persistence.paperwork.CommunicationStatus;
import com.inet.wfe.persistence.paperwork.CommunicationType;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * <code>ChekingExchangeElectronicDocument</code> use for queue all exchange electronic documents from center about this agency.
 */
public class ChekingExchangeElectronicDocument {

    /** The logger of this class. */
    private static final Logger LOG = Logger.getLogger(ChekingExchangeElectronicDocument.class);

    /** The business object define methods about access exchange electronic document. */
    private CommunicationBO communicationBo;

    /** The service use for access to collaboration service. */
    private CollaborationService collaborationService;

    /**
     * Constructor.
     */
    public ChekingExchangeElectronicDocument(CommunicationBO communicationBo, CollaborationService collaborationService) {
        this.communicationBo = communicationBo;
        this.collaborationService = collaborationService;
    }

    /**
     * Run process cheking exchange electronic document.
     */
    public void run() {
        try {
            handleChecking();
        } catch (Exception e) {
            LOG.error("Run process checking exchange electronic document...", e);
        }
    }//run()

    /**
     * Do check exchange electronic document and save them to the local queue.
     */
    protected void handleChecking() {
        // retrieve exchange electronic documents from center.
        List<CollaborationObject> list = collaborationService.collaborateFor();

        if (LOG.isDebugEnabled()) {
            LOG.debug("Checking exchange electronic document and size is [" + (list != null ? list.size() : 0) + "]");
        }//if

        System.out.println("********Checking exchange electronic document and size is [" + (list != null ? list.size() : 0) + "]");
        if (list == null || list.size() == 0) {
            return;
        }//if

        // queue each document.
        for (CollaborationObject obj : list) {
            try {
                // add object to queue.
                Communication communication = new Communication();
                communication.setSubject(obj.getName());
                communication.setPath(obj.getId());
                communication.setType(CommunicationType.URL);
                communication.setStatus(CommunicationStatus.CREATED);
                communicationBo.save(communication);

                // confirm service to not send it down any more.
                collaborationService.confirmProcessing(obj.getId());
            } catch (Exception e) {
                LOG.error("Checking exchange electronic document and save to queue, ater that confirm to center", e);
            }// end try
        }// end for
    }//handleChecking()
}
