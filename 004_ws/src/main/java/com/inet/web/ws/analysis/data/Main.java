/*
 * Manual test driver that calls running upload and receiving-record services over HTTP; main runs
 * only the apply-document scenario. The apply and update scenarios share one sequence: upload a
 * local file, register it as an electronic document, upload the same file again as a stream to get
 * a second server name, then attach both to a receiving record that is saved or updated. The other
 * two methods load a record and a citizen by code, and delete a document by two numeric arguments.
 * Every method lets the first exception propagate.
 */
package com.inet.web.ws.analysis.data;

import com.inet.web.ws.onegate.client.ReceivingRecordWebServiceClient;
import com.inet.web.ws.onegate.data.rr.Citizen;
import com.inet.web.ws.onegate.data.rr.ElectronicDocument;
import com.inet.web.ws.onegate.data.rr.FullReceivingRecord;
import com.inet.web.ws.upload.client.FileUploadWebServiceClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Main {
    
    public static void main(String[] args) throws Exception{
       Main.testApplyDocumentWithInternet();
        
    }

    public static void testLoadSomeInfo() throws Exception{
        ReceivingRecordWebServiceClient client = new ReceivingRecordWebServiceClient("http://workstation.example:8080/webos");
        // loadCitizen gets the same number that the apply scenario sets as the citizen's id card
        // number.
        FullReceivingRecord record = client.load("1007020000651");
        System.out.println("Load serial number of receiving record " + record.getSerialno());          
        Citizen citizen = client.loadCitizen("123456789");
        System.out.println("Load fullname citizen  of receiving record " + citizen.getFullname());                
    }

    public static void testDeletElectronicDocuemntInDocumentWork() throws Exception{
        ReceivingRecordWebServiceClient client = new ReceivingRecordWebServiceClient("http://workstation.example:8080/webos");
        System.out.println("Delete is " +client.deleteDocument(60, 83));                
    }
    
    public static void testApplyDocumentWithInternet() throws Exception{
        // Upload to receiving record request
        FileUploadWebServiceClient uploadedClient = new FileUploadWebServiceClient("http://workstation.example:8080/webos");
        // Both document scenarios read this fixed local path; the FileInputStream below throws
        // FileNotFoundException if the file is absent.
        String path = "/home/user/quytrinh.odt";
        File document = new File(path);
        // The name stored on the server is read from the upload result using the file's absolute
        // path as the key.
        Map<String, String> uploadedDocuments = uploadedClient.upload(document);
        String filename = uploadedDocuments.get(document.getAbsolutePath());        
        System.out.println("The upload file name  is " + filename);
        // Apply document to receiving
        ReceivingRecordWebServiceClient client = new ReceivingRecordWebServiceClient("http://workstation.example:8080/webos");
        // Create document to work
        ElectronicDocument electronicDocument = new ElectronicDocument();
        electronicDocument.setName("Don xin cap giay dang ky kinh doanh");
        // The ElectronicDocument carries both the server-side name from the upload and the local
        // path.
        electronicDocument.setFilename(filename);
        electronicDocument.setFilelocal(path);
        List<ElectronicDocument> myElectronicDocuments =  new ArrayList<ElectronicDocument>();
        myElectronicDocuments.add(electronicDocument);
        // Save electronic document to site
        List<ElectronicDocument> electronicDocuments = client.saveElectronicDocument(myElectronicDocuments);
        // Upload the local file as a stream
        InputStream xmlInputStream = new FileInputStream(path);
        Map<String, String> xmlUploaded = uploadedClient.upload(xmlInputStream);
        xmlInputStream.close();
        String xmlPath = xmlUploaded.get("0");// Because xmlInputPath has no file                
        System.out.println("The upload file XML name is "  +xmlPath);
        // Create receiving record 
        FullReceivingRecord record = new FullReceivingRecord();
        
        Citizen citizen = new Citizen();
        // Birthday is stored as epoch milliseconds, here the current instant.
        citizen.setBirthday(new Date().getTime());
        citizen.setContact("1 Sample Street");
        citizen.setFullname("Sample Citizen");
        citizen.setIdCardNo("123456789");
        citizen.setMail("citizen@mail.example");
        citizen.setMobile("0900000000");
        citizen.setNote("Test");
        citizen.setStreet("1 Sample Street");
        citizen.setTelephone("0900000001");
        citizen.setWard("Phu Nhuan");
        
        Calendar calendar = Calendar.getInstance();
        // The receiver date is set ten days ahead of now, in epoch milliseconds.
        calendar.add(Calendar.DATE, 10);
        record.setReceiverDate(calendar.getTimeInMillis());
        record.setCitizen(citizen);
        
        // The record takes the documents as returned by saveElectronicDocument, not the local
        // list, and takes the stream upload's name as its filename.
        record.setDocuments(electronicDocuments);        
        record.setNumberOfDocument(1);
        record.setFilename(xmlPath);
        
        // The second argument 1 is passed as is, and the saved copy returned by the client
        // supplies the id and code printed below.
        FullReceivingRecord savedRecord = client.save(record, 1);
        System.out.println(savedRecord.getId());

        System.out.println(savedRecord.getCode());
    }
    
    public static void testUpdateDocumentWithInternet() throws Exception{
        // Upload to receiving record request
        FileUploadWebServiceClient uploadedClient = new FileUploadWebServiceClient("http://workstation.example:8080/webos");
        String path = "/home/user/quytrinh.odt";
        File document = new File(path);
        Map<String, String> uploadedDocuments = uploadedClient.upload(document);
        String filename = uploadedDocuments.get(document.getAbsolutePath());        
        System.out.println("The upload file name  is " + filename);
        // Apply document to receiving
        ReceivingRecordWebServiceClient client = new ReceivingRecordWebServiceClient("http://workstation.example:8080/webos");
        // Create document to work
        ElectronicDocument electronicDocument = new ElectronicDocument();
        electronicDocument.setName("Tai lieu bo sung");
        electronicDocument.setFilename(filename);
        electronicDocument.setFilelocal(path);
        List<ElectronicDocument> myElectronicDocuments =  new ArrayList<ElectronicDocument>();
        myElectronicDocuments.add(electronicDocument);
        // Save electronic document to site
        List<ElectronicDocument> electronicDocuments = client.saveElectronicDocument(myElectronicDocuments);
        // Upload the local file as a stream
        InputStream xmlInputStream = new FileInputStream(path);
        Map<String, String> xmlUploaded = uploadedClient.upload(xmlInputStream);
        xmlInputStream.close();
        String xmlPath = xmlUploaded.get("0");// Because xmlInputPath has no file                
        System.out.println("The upload file XML name is "  +xmlPath);
        // Load receiving record 
        FullReceivingRecord record = client.load("1007020000651");
        // An id of 0 is treated as record not found, and the code in the message must then be
        // changed to one that exists on the server.
        if(record.getId() == 0){
            System.out.println("Please update the code ......, current code is 1007020000651");
            return;
        }
        // Citizen is cleared before the update; the other changes to the loaded record are
        // documents, document count and filename.
        record.setCitizen(null);
        
        record.setDocuments(electronicDocuments);        
        record.setNumberOfDocument(1);
        record.setFilename(xmlPath);
        
        // update receives the record together with its own id, and the returned copy's iForm UUID
        // is printed.
        FullReceivingRecord updatedRecord = client.update(record, record.getId());
        System.out.println("Update Ok !" + updatedRecord.getiFormUUID());
    }
}
