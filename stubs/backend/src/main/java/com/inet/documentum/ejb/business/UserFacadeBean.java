/*
 * Stand-in for the document store's users (another program): the users are the "user" rows of
 * the seed file (user|code|username|name|password|group).
 */
package com.inet.documentum.ejb.business;

import com.inet.base.ejb.exception.EJBException;
import com.inet.common.SeedData;
import com.inet.documentum.ejb.data.user.Node;

import java.util.ArrayList;
import java.util.List;

public class UserFacadeBean implements UserFacadeRemoteSL {

    public List<Node> findAllNodes() throws EJBException {
        List<Node> nodes = new ArrayList<Node>();
        for (String[] row : SeedData.rows("user")) {
            Node node = new Node();
            node.setCode(row[0]);
            node.setUsername(row[1]);
            node.setName(row[2]);
            node.setPassword(row[3]);
            node.setGroupName(row[4]);
            nodes.add(node);
        }
        return nodes;
    }
}
