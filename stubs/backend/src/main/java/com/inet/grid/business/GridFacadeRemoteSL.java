/*
 * Stand-in for the content grid's remote facade (an EJB of another program).
 */
package com.inet.grid.business;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.ContentDTO;

public interface GridFacadeRemoteSL {

    /**
     * Stores the content on a node.
     *
     * @return the node name of the content
     */
    String upload(byte[] content) throws EJBException;

    /**
     * @param remove whether the node is removed once read
     * @return the content of the node
     */
    byte[] upload(String nodeName, boolean remove) throws EJBException;

    /**
     * Removes the node.
     */
    void upload(String nodeName) throws EJBException;

    /**
     * Stores the content of a file with the given extension.
     *
     * @return the uuid of the content
     */
    String save(byte[] content, String extension) throws EJBException;

    /**
     * @return the content of the uuid with its format
     */
    ContentDTO load(String uuid) throws EJBException;
}
