package com.inet.web.ws.timer.paperwork;

import com.inet.cs.client.CollaborationService;
import com.inet.web.bo.process.paperwork.CommunicationBO;
import com.inet.wfe.persistence.paperwork.Communication;
import com.inet.wfe.persistence.paperwork.CommunicationStatus;
import com.inet.wfe.persistence.paperwork.CommunicationType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class downloads queued exchange electronic documents via the collaboration service.
 */
public class DownloadExchangeElectronicDocument {

    /** The logger of this class. */
    private static final Logger LOG = Logger.getLogger(DownloadExchangeElectronicDocument.class);

    /** The locator (maybe is file system store or database store or central store ...). */
    private FileQueueLocator fileQueueLocator;

    /** The business object define methods about access exchange electronic document. */
    private CommunicationBO communicationBo;

    /** The service use for access to collaboration service. */
    private CollaborationService collaborationService;

    /**
     * Constructor.
     */
    public DownloadExchangeElectronicDocument(FileQueueLocator fileQueueLocator, CommunicationBO communicationBo, CollaborationService collaborationService) {
        this.fileQueueLocator = fileQueueLocator;
        this.communicationBo = communicationBo;
        this.collaborationService = collaborationService;
    }//DownloadExchangeElectronicDocument(...)

    /**
     * Run process download exchange electronic document.
     */
    public void run() {
        try {
            handleDownload();
        } catch (Exception e) {
            LOG.error("Run process download exchange electronic document", e);
        }
    }//run()

    /**
     * Mehtod do download implement.
     */
    protected void handleDownload() {
        // retrieve exchange electronic documents from queue.
        List<Communication> list = communicationBo.findByType(CommunicationType.URL, new CommunicationStatus[] { CommunicationStatus.CREATED, CommunicationStatus.INCOMPLETE });

        if (LOG.isDebugEnabled()) {
            LOG.debug("download exchange electronic document and size is [" + (list != null ? list.size() : 0) + "]");
        }//if

        System.out.println("********Download electronic document and size is [" + (list != null ? list.size() : 0) + "]");

        // commit download and change document status.
        for(Communication obj : list) {
            try {
                File file = fileQueueLocator.generateFile(obj.getPath());
                OutputStream outp = new FileOutputStream(file);
                boolean complete;
                try {
                    complete = collaborationService.download(obj.getPath(), outp);
                } finally {
                    outp.close();
                }//end try

                // download successful, mark received and ready to save.
                if(complete) {
                    obj.setPath(file.getName());
                    obj.setType(CommunicationType.ED_RECEIVE);
                    obj.setStatus(CommunicationStatus.READY);
                    obj.setProcessingDate(new Date());
                } else {
                    // download fail, mark incomplete to retry.
                    obj.setStatus(CommunicationStatus.INCOMPLETE);
                }//if
            } catch (Exception e) {
                obj.setStatus(CommunicationStatus.INCOMPLETE);
                LOG.error("Can not download exchange electronic document", e);
            }

            // update
            communicationBo.update(obj);
        }//for
    }//handleDownload(...)
}//end DownloadExchangeElectronicDocument.java
