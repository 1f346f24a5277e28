package com.inet.web.ws.download.client;

import com.inet.web.ws.util.RestUtils;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class FileDownloadWebServiceClient {

    private static final String RELATIVE_PATH = "ws/file/download/";
    private final String baseUri;

    public FileDownloadWebServiceClient(String baseUri) {
        this.baseUri = baseUri;
    }

    /**
     * Downloads a content from the server.
     * <p>
     * Closes the output stream after writing a streamed content.
     * 
     * @param uuid
     *            The UUID of the content.
     * @param out
     *            A writer to write out the downloaded content.
     */
    public void download(String uuid, OutputStream out) {
        try {
            
            String downloadUri = getDownloadUri();
            downloadUri += uuid;

            HttpEntity resEntity = RestUtils.getResponse(new HttpGet(downloadUri)).getEntity();

            if (!resEntity.isStreaming()) {
                return;
            }

            resEntity.writeTo(out);
            out.close();
            
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public void download(String uuid, HttpServletResponse response) {
        try {
            String downloadUri = getDownloadUri();
            downloadUri += uuid;

            HttpResponse httpResponse = RestUtils.getResponse(new HttpGet(downloadUri));
            for (Header header : httpResponse.getAllHeaders()) {
                // a header the caller set (the document's Content-Disposition) is kept, not doubled
                if (!response.containsHeader(header.getName())) {
                    response.addHeader(header.getName(), header.getValue());
                }
            }
            HttpEntity resEntity = httpResponse.getEntity();

            if (!resEntity.isStreaming()) {
                return;
            }

            resEntity.writeTo(response.getOutputStream());
            response.getOutputStream().close();
            
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    protected String getDownloadUri() {
        return RestUtils.buildUri(baseUri, RELATIVE_PATH).toString();
    }
}
