package com.inet.web.ws.timer.paperwork;

import com.inet.cs.client.CollaborationService;
import com.inet.cs.client.model.CollaborationObject;
import com.inet.web.bo.process.paperwork.CommunicationBO;
import com.inet.wfe.persistence.paperwork.Communication;
import com.inet.wfe.persistence.paperwork.CommunicationStatus;
import com.inet.wfe.persistence.paperwork.CommunicationType;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class uploads prepared exchange electronic documents via the collaboration service.
 */
public class UploadExchangeElectronicDocument {

    /** The logger of this class. */
    private static final Logger LOG = Logger.getLogger(UploadExchangeElectronicDocument.class);

    /** The locator (maybe is file system store or database store or central store ...). */
    private FileQueueLocator fileQueueLocator;

    /** The business object define methods about access exchange electronic document. */
    private CommunicationBO communicationBo;

    /** The service use for access to collaboration service. */
    private CollaborationService collaborationService;

    /**
     * Constructor.
     */
    public UploadExchangeElectronicDocument(FileQueueLocator fileQueueLocator, CommunicationBO communicationBo, CollaborationService collaborationService) {
        this.fileQueueLocator = fileQueueLocator;
        this.communicationBo = communicationBo;
        this.collaborationService = collaborationService;
    }//UploadExchangeElectronicDocument(...)

    /**
     * Run process upload exchange electronic document.
     */
    public void run() {
        try {
            handleUpload();
        } catch (Exception e) {
            LOG.error("Run process upload exchange electronic document", e);
        }
    }//run()

    /**
     * Mehtod do upload implement.
     */
    protected void handleUpload() {
        // retrieve prepared exchange electronic documents from queue.
        List<Communication> list = communicationBo.findByType(CommunicationType.ED_TRANSFER, new CommunicationStatus[] { CommunicationStatus.READY, CommunicationStatus.SENDING, CommunicationStatus.INCOMPLETE });

        if (LOG.isDebugEnabled()) {
            LOG.debug("upload exchange electronic document and size is [" + (list != null ? list.size() : 0) + "]");
        }//if

        System.out.println("********upload exchange electronic document and size is [" + (list != null ? list.size() : 0) + "]");

        // commit upload.
        for(Communication obj : list) {
            try {
                // get file.
                File file = fileQueueLocator.getFile(obj.getPath());
                obj.setStatus(CommunicationStatus.SENDING);
                communicationBo.update(obj);

                // upload file to collaboration service.
                CollaborationObject colObj = collaborationService.upload(file);

                // share the uploaded object with the receivers.
                boolean complete = (colObj != null && colObj.getId() != null);
                if(complete) {
                    String collaborationId = colObj.getId();
                    collaborationService.collaborateWith(collaborationId, obj.getSubject(), new String[] {obj.getReceiverCodes()});

                    // delete file and complete upload.
                    fileQueueLocator.delete(obj.getPath());
                    obj.setStatus(CommunicationStatus.COMPLETE);
                    obj.setCompletedDate(new Date());
                    obj.setPath(null);
                } else {
                    // mark incomplete to retry upload on next run.
                    obj.setStatus(CommunicationStatus.INCOMPLETE);
                }//end if
            } catch (Exception e) {
                obj.setStatus(CommunicationStatus.INCOMPLETE);
                LOG.error("Can not upload exchange electronic document", e);
            }

            // update communication to finish upload.
            communicationBo.update(obj);
        }//for
    }//handleUpload(...)
}
