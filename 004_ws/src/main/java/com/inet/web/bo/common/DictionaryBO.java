package com.inet.web.bo.common;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.service.Assert;
import com.inet.documentum.ejb.business.DictionaryFacadeRemoteSL;
import com.inet.documentum.ejb.persistence.common.Dictionary;
import com.inet.web.bf.common.DictionaryBF;
import com.inet.web.bo.exception.WebOSBOException;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Business object of the dictionaries of the document store. Each call fetches the remote facade from the business facade
 * and turns an EJBException into a WebOSBOException.
 */
public class DictionaryBO {

	private static final Logger LOG = Logger.getLogger(DictionaryBO.class);

	private final DictionaryBF facadeBF;

	/**
	 * facadeBF is required, so a null fails here rather than on the first call.
	 */
	public DictionaryBO(DictionaryBF facadeBF) {
		Assert.isNotNull(facadeBF, "the dictionary business facade must not be null.");
		this.facadeBF = facadeBF;
	}

	/**
	 * Finds the dictionary entries of the key.
	 * 
	 * @param key
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public List<Dictionary> findByKey(String key) throws WebOSBOException {
		try {
			DictionaryFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.findByKey(key);
		} catch (EJBException e) {
			LOG.error("could not find the dictionary entries of the key [" + key + "].", e);
			throw new WebOSBOException("could not find the dictionary entries of the key [" + key + "], message: [" + e.getMessage() + "]", e);
		}
	}
}
