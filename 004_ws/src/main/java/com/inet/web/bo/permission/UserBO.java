package com.inet.web.bo.permission;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.service.Assert;
import com.inet.documentum.ejb.business.UserFacadeRemoteSL;
import com.inet.documentum.ejb.data.user.Node;
import com.inet.web.bf.permission.UserBF;
import com.inet.web.bo.exception.WebOSBOException;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Business object of the users of the document store. Each call fetches the remote facade from the business facade
 * and turns an EJBException into a WebOSBOException.
 */
public class UserBO {

	private static final Logger LOG = Logger.getLogger(UserBO.class);

	private final UserBF facadeBF;

	/**
	 * facadeBF is required, so a null fails here rather than on the first call.
	 */
	public UserBO(UserBF facadeBF) {
		Assert.isNotNull(facadeBF, "the user business facade must not be null.");
		this.facadeBF = facadeBF;
	}

	/**
	 * Finds every user node.
	 * 
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public List<Node> findAllNodes() throws WebOSBOException {
		try {
			UserFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.findAllNodes();
		} catch (EJBException e) {
			LOG.error("could not find the user nodes.", e);
			throw new WebOSBOException("could not find the user nodes, message: [" + e.getMessage() + "]", e);
		}
	}
}
