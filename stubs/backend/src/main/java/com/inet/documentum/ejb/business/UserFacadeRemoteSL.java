/*
 * Stand-in for the document store's user remote facade (an EJB of another program).
 */
package com.inet.documentum.ejb.business;

import com.inet.base.ejb.exception.EJBException;
import com.inet.documentum.ejb.data.user.Node;

import java.util.List;

public interface UserFacadeRemoteSL {

    /**
     * @return every user node
     */
    List<Node> findAllNodes() throws EJBException;
}
