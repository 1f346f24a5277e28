package com.inet.web.ws.dict.support;

import com.inet.base.service.StringService;
import com.inet.documentum.ejb.persistence.common.Dictionary;
import com.inet.web.bo.common.DictionaryBO;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.web.ws.AbstractWebService;
import com.inet.web.ws.dict.DictionaryWebService;
import com.inet.web.ws.dict.data.DictionaryCollection;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * Provide basic web service implementation that supports dictionary functionality.
 */
@Path("ws/dictionary")
public class DictionaryWebServiceSupport extends AbstractWebService implements DictionaryWebService {

    /** the dictionary business object */
    protected DictionaryBO dictionaryBo;
    
    /**
     * Constructor.
     * Initialize the dictionary business object.
     * 
     * @param dictionaryBo the dictionary business object
     */
    public DictionaryWebServiceSupport(DictionaryBO dictionaryBo) {
        // The business object is stored without a null check.
        this.dictionaryBo = dictionaryBo;
    }
    
    /**
     * {@inheritDoc}
     */
    @GET
    @Path("/load/{key}")
    @Produces(MediaType.APPLICATION_XML)
    public DictionaryCollection load(@PathParam("key") String key) {

        // create an empty dictionary collection for the results
        DictionaryCollection dictionaryCollection = new DictionaryCollection();
        
        // An empty key or a null result returns a collection whose list is null, not an empty
        // list.
        try {

            // check key length
            if (!StringService.hasLength(key)) {
                // return empty collection
                return dictionaryCollection;
            }

            // load dictionary values by the specific key
            List<Dictionary> dictionarys = dictionaryBo.findByKey(key);
            
            // check list of dictionary values
            if (dictionarys == null) {
                // return empty collection
                return dictionaryCollection;
            }

            // create list of web service dictionary values
            List<com.inet.web.ws.dict.data.Dictionary> dictionarysWS = new ArrayList<com.inet.web.ws.dict.data.Dictionary>();
            
            // Only name and description are copied from each entity; order follows the list
            // returned by findByKey.
            for (Dictionary dictionary : dictionarys) {
                // convert entity object to web service dictionary object
                com.inet.web.ws.dict.data.Dictionary dictionaryWS = new com.inet.web.ws.dict.data.Dictionary();
                dictionaryWS.setName(dictionary.getName());
                dictionaryWS.setDescription(dictionary.getDescription());      
                dictionarysWS.add(dictionaryWS);
            }

            // set values to collection
            dictionaryCollection.setDictionarys(dictionarysWS);            
            
        } catch (WebOSBOException e) {
            // Only WebOSBOException is caught here. The list is set last, so the returned
            // collection has no list; other exceptions propagate to the caller.
            log.warn("Cannot call the load administrative procedure from the business object."
                                    + " Please see log for mor details", e);
        } 
        
        // returns the dictionary collection
        return dictionaryCollection;
    }
}
