package com.inet.web.ws.onegate.client;

import com.inet.web.ws.download.client.FileDownloadWebServiceClient;
import com.inet.web.ws.util.RestUtils;

/**
 * The web service to download material form of the administrative procedure
 */
public class DownloadMaterialFormServiceClient extends FileDownloadWebServiceClient
{

    private static final String RELATIVE_PATH = "ws/adprocedure/material/download/";
    private final String baseUri;

    /**
     * Downloads as FileDownloadWebServiceClient does, from the material download path.
     */
    public DownloadMaterialFormServiceClient(String baseUrl)
    {
        super(baseUrl);
        baseUri = baseUrl;
    }

    @Override
    protected String getDownloadUri()
    {
        return RestUtils.buildUri(baseUri, RELATIVE_PATH).toString();
    }
}
