package com.inet.web.ws.timer.paperwork;

import com.inet.web.bo.process.paperwork.CommunicationBO;
import com.inet.wfe.persistence.paperwork.Communication;
import com.inet.wfe.persistence.paperwork.CommunicationStatus;
import com.inet.wfe.persistence.paperwork.CommunicationType;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class unpacks and saves received exchange electronic documents.
 */
public class SaveExchangeElectronicDocument {

    /** The logger of this class. */
    private static final Logger LOG = Logger.getLogger(SaveExchangeElectronicDocument.class);

    /** The locator (maybe is file system store or database store or central store ...). */
    private FileQueueLocator fileQueueLocator;

    /** The business object define methods about access exchange electronic document. */
    private CommunicationBO communicationBo;

    /**
     * Constructor.
     */
    public SaveExchangeElectronicDocument(FileQueueLocator fileQueueLocator, CommunicationBO communicationBo) {
        this.fileQueueLocator = fileQueueLocator;
        this.communicationBo = communicationBo;
    }//SaveExchangeElectronicDocument(...)

    /**
     * Run process save exchange electronic document.
     */
    public void run() {
        try {
            handleSave();
        } catch (Exception e) {
            LOG.error("Run process save exchange electronic document", e);
        }
    }//run()

    /**
     * Mehtod do save implement.
     */
    protected void handleSave() {
        // retrieve exchange electronic documents from queue.
        List<Communication> list = communicationBo.findByType(CommunicationType.ED_RECEIVE, new CommunicationStatus[] { CommunicationStatus.READY });

        if (LOG.isDebugEnabled()) {
            LOG.debug("save exchange electronic document and size is [" + (list != null ? list.size() : 0) + "]");
        }//if

        System.out.println("********Save electronic document and size is [" + (list != null ? list.size() : 0) + "]");

        // unpack and change document status.
        for(Communication obj : list) {
            try {

                // get normal path.
                String absolutePath= fileQueueLocator.getAbsolutePath(obj.getPath());

                // unzip resource of object.
                communicationBo.unpack(absolutePath);

                // delete distributed file.
                fileQueueLocator.delete(obj.getPath());

                // mark complete.
                obj.setPath(null);
                obj.setStatus(CommunicationStatus.COMPLETE);
                obj.setCompletedDate(new Date());
            } catch (Exception e) {
                obj.setStatus(CommunicationStatus.INCOMPLETE);
                LOG.error("Can not save exchange electronic document", e);
            }

            // update
            communicationBo.update(obj);
        }//for
    }//handleSave(...)
}//end SaveExchangeElectronicDocument.java
