package com.inet.web.ws.timer.paperwork;

import com.inet.web.bo.process.paperwork.CommunicationBO;
import com.inet.wfe.persistence.paperwork.Communication;
import com.inet.wfe.persistence.paperwork.CommunicationStatus;
import com.inet.wfe.persistence.paperwork.CommunicationType;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class packs exchange electronic documents to transfer into files of the queue.
 */
public class PreparedExchangeElectronicDocument {

    /** The logger of this class. */
    private static final Logger LOG = Logger.getLogger(PreparedExchangeElectronicDocument.class);

    /** The locator (maybe is file system store or database store or central store ...). */
    private FileQueueLocator fileQueueLocator;

    /** The business object define methods about access exchange electronic document. */
    private CommunicationBO communicationBo;

    /**
     * Constructor.
     */
    public PreparedExchangeElectronicDocument(FileQueueLocator fileQueueLocator, CommunicationBO communicationBo) {
        this.fileQueueLocator = fileQueueLocator;
        this.communicationBo = communicationBo;
    }//PreparedExchangeElectronicDocument(...)

    /**
     * Run process prepared exchange electronic document.
     */
    public void run() {
        try {
            handlePrepared();
        } catch (Exception e) {
            LOG.error("Run process prepared exchange electronic document", e);
        }//try
    }//run()

    /**
     * Mehtod do prepare implement.
     */
    protected void handlePrepared() {
        // retrieve exchange electronic documents from queue.
        List<Communication> list = communicationBo.findByType(CommunicationType.ED_TRANSFER, new CommunicationStatus[] { CommunicationStatus.CREATED });

        if (LOG.isDebugEnabled()) {
            LOG.debug("prepared exchange electronic document and size is [" + (list != null ? list.size() : 0) + "]");
        }//if

        System.out.println("********prepared exchange electronic document and size is [" + (list != null ? list.size() : 0) + "]");

        // pack each document to a file of the queue.
        for(Communication obj : list) {
            try {
                // generate file from edId.
                File file = fileQueueLocator.generateFile(String.valueOf(obj.getEdId()));

                // zip resource of object.
                communicationBo.pack(obj.getEdId(), file.getAbsolutePath());

                // finish prepared, mark READY to upload.
                obj.setStatus(CommunicationStatus.READY);
                obj.setPath(file.getName());
                obj.setProcessingDate(new Date());

                // update communication.
                communicationBo.update(obj);
            } catch (Exception e) {
                LOG.error("Can not prepared exchange electronic document", e);
            }
        }//for
    }//handlePrepared(...)
}//end PreparedExchangeElectronicDocument.java
