/*
 * Stand-in for the document store's dictionary remote facade (an EJB of another program).
 */
package com.inet.documentum.ejb.business;

import com.inet.base.ejb.exception.EJBException;
import com.inet.documentum.ejb.persistence.common.Dictionary;

import java.util.List;

public interface DictionaryFacadeRemoteSL {

    /**
     * @return the entries of the dictionary key, in their order
     */
    List<Dictionary> findByKey(String key) throws EJBException;
}
