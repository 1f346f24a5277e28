/*
 * Runs a manual check from main that builds the administrative procedure client against a fixed
 * base URL, loads the e-form with id 13 and prints its XML content.
 */
package com.inet.web.ws.onegate;

import com.inet.web.ws.onegate.client.AdministrativeProcedureWebServiceClient;
import com.inet.web.ws.onegate.data.ap.ElectronicForm;

public class TestAdministrativeProcedure {

    public static void main(String[] argv) throws Exception {

        testLoadEForm();
    }

    public static void testLoadEForm() throws Exception {
        AdministrativeProcedureWebServiceClient apdr =
                new AdministrativeProcedureWebServiceClient("http://server.example/webos");

        ElectronicForm eform = apdr.loadeFormContent(13);
        // A null result is treated as failure, with the details expected in the log.
        if (eform == null) {
            System.out.println("Could not load the e-form, see the log.");
            return;
        }

        System.out.println("XML= " + eform.getContent());
    }

}
