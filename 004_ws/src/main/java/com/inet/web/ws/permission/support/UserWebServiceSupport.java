package com.inet.web.ws.permission.support;

import com.inet.documentum.ejb.data.user.Node;
import com.inet.web.bo.permission.UserBO;
import com.inet.web.ws.AbstractWebService;
import com.inet.web.ws.permission.UserWebService;
import com.inet.web.ws.permission.data.User;
import com.inet.web.ws.permission.data.UserResultSet;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * Implementation of UserWebService interface
 * implement method for find all user in system.
 */
@Path ("ws/user")
public class UserWebServiceSupport extends AbstractWebService implements UserWebService {

        /** The business object to get user data. */
        private UserBO                    userBO;

        public UserWebServiceSupport(UserBO userBO)
        {
                this.userBO = userBO;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        @GET
        @Path ("/findall")
        @Produces ("application/xml")
        public UserResultSet findAll() {

                try {
                        List<Node>      list        = userBO.findAllNodes();

                        return new UserResultSet(convert(list));
                } catch (Exception e) {
                        log.error("Could not find all users in system. Please see log for detail information.", e);
                        return UserResultSet.nullValue();
                }//try
        }//findAll()

        /**
         * Convert a list of com.inet.documentum.ejb.data.user.Node
         * to a list of com.inet.web.ws.permission.data.User.
         * @param list The list of Node object.
         * @return The list of User object.
         */
        private List<User> convert(List<Node> list) {

                if ((list != null) && !list.isEmpty()) {
                        List<User>      result = new ArrayList<User>();

                        for (Node r : list) {
                                User    u      = new User(r.getCode(), r.getUsername(), r.getName(),
                                                          r.getPassword(), r.getGroupName());
                                result.add(u);
                        }//end for

                        return result;
                }//end if

                return new ArrayList<User>();
        }//convert()
}//end UserWebServiceSupport.java
