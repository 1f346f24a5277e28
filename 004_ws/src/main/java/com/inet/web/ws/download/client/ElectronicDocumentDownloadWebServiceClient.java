/*
 * Downloads an electronic document in two calls. A RESTEasy proxy first fetches the XML document
 * reference for the id. A FileDownloadWebServiceClient built on the same base URL then streams the
 * content, by its UUID, into the caller's servlet response. The attachment filename comes from the
 * reference, and any failure is caught and logged rather than thrown.
 */
package com.inet.web.ws.download.client;

import com.inet.web.ws.client.AbstractWebServiceClient;
import com.inet.web.ws.download.ElectronicDocumentDownloadWebService;
import com.inet.web.ws.paperwork.client.reader.DocumentReferenceMessageBodyReader;
import com.inet.web.ws.paperwork.data.DocumentReference;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.jboss.resteasy.spi.ResteasyProviderFactory;

public class ElectronicDocumentDownloadWebServiceClient extends AbstractWebServiceClient{

    private static final Logger LOG = Logger.getLogger(ElectronicDocumentDownloadWebServiceClient.class);

    public ElectronicDocumentDownloadWebServiceClient(String rootPath) throws MalformedURLException {
        this(new URL(rootPath));
    }
    
    public ElectronicDocumentDownloadWebServiceClient(URL baseUrl) {
        super(baseUrl);
        // Each construction adds the reader to the process-wide RESTEasy factory; the proxy needs
        // it to turn the XML reply into a DocumentReference.
        ResteasyProviderFactory.getInstance().addMessageBodyReader(DocumentReferenceMessageBodyReader.class);
    }
    
    public void downloadDocument(long edId, HttpServletResponse response) {
        try {
            ElectronicDocumentDownloadWebService downloader = createProxy(ElectronicDocumentDownloadWebService.class, getBaseUrl());
            DocumentReference ref = downloader.loadDocumentReference(edId);
            // The service side sets the id only when a reference exists, so 0 means none was
            // found; the response is then left untouched and the method simply returns.
            if (ref.getId() == 0L) {
                return;
            }
            // This must come before the download: the file client copies upstream headers only
            // when they are absent, so this title-based name wins over the UUID filename the file
            // service sends.
            response.setHeader("Content-Disposition", "attachment;filename=\"" + ref.getName() + "\"");
            FileDownloadWebServiceClient client = new FileDownloadWebServiceClient(getBaseUrl().toString());
            client.download(ref.getUuid(), response);
        } catch(Exception ex) {
            LOG.warn("Could not download document at {" + getBaseUrl().toExternalForm() + "}", ex);
        }
    }
    

}
