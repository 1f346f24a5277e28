/*
 * Manual entry point that calls the findall endpoint through UserWebServiceClient at a fixed base
 * URL and prints the returned items.
 */
package com.inet.web.ws.permission;

import com.inet.web.ws.permission.client.UserWebServiceClient;
import com.inet.web.ws.permission.data.UserResultSet;

public class TestUserService {
    public static void main(String[] args) throws Exception {
        testFindAll();
    }
    
    private static void testFindAll() throws Exception {
        UserWebServiceClient client = new UserWebServiceClient("http://devhost.example:8080/webos");
        UserResultSet rs = client.findAll();
        System.out.println(rs.getItems());
    }
}
