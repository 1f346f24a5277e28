package com.inet.web.ws.dict;

import com.inet.web.ws.dict.data.DictionaryCollection;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;

/**
 * Provide interface to create web service that load dictionary data from BOs.
 */
@Path("ws/dictionary")
public interface DictionaryWebService {

    /**
     * Returns list of dictionary with specific key.
     * @param key key of the dictionary
     * @return the dictionary collection in a xml format
     */
    @GET
    @Path("/load/{key}")
    DictionaryCollection load(@PathParam("key") String key);
}
