package com.inet.web.ws.onegate.client;

import com.inet.web.ws.download.client.FileDownloadWebServiceClient;

/**
 * The web service to download material form of the administrative procedure
 */
public class DownloadMaterialFormServiceClient extends FileDownloadWebServiceClient
{

    /**
     * Adds nothing to FileDownloadWebServiceClient and passes the base URL string straight
     * through.
     */
    public DownloadMaterialFormServiceClient(String baseUrl)
    {
        super(baseUrl);
    }

}
