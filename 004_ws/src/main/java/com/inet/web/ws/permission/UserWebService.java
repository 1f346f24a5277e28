package com.inet.web.ws.permission;

import com.inet.web.ws.permission.data.UserResultSet;

import javax.ws.rs.GET;
import javax.ws.rs.Path;

/**
 * 
 * {@link UserWebService}
 * 
 * User Web Service. To get users information
 *
 */
@Path("ws/user")
public interface UserWebService {
    /**
     * Find all user information
     * 
     * @return {@link UserResultSet}
     */
    @GET
    @Path("/findall")
    UserResultSet findAll();
}
