/*
 * Stand-in for the workflow engine's document exchange queue (another program): communications in
 * the in-memory workflow repository; a document is packed as a zip of its fields and files.
 */
package com.inet.wfe.business.paperwork;

import com.inet.base.ejb.exception.EJBException;
import com.inet.common.DocumentFormat;
import com.inet.grid.business.GridFacadeBean;
import com.inet.wfe.business.WorkflowRepository;
import com.inet.wfe.persistence.paperwork.Communication;
import com.inet.wfe.persistence.paperwork.CommunicationStatus;
import com.inet.wfe.persistence.paperwork.CommunicationType;
import com.inet.wfe.persistence.paperwork.DocumentReference;
import com.inet.wfe.persistence.paperwork.ElectronicDocument;
import com.inet.wfe.persistence.paperwork.PaperWorkType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class CommunicationFacadeBean implements CommunicationFacadeRemoteSL {

    /** the zip entry with the document's fields */
    private static final String DOCUMENT = "document.properties";
    /** the folder of the zip entries with the references' files */
    private static final String FILES = "files/";

    private final WorkflowRepository repository = WorkflowRepository.get();

    public List<Communication> findByType(CommunicationType type, CommunicationStatus[] statuses) throws EJBException {
        synchronized (repository) {
            List<Communication> result = new ArrayList<Communication>();
            for (Communication communication : repository.communications.values()) {
                if (communication.getType() == type && Arrays.asList(statuses).contains(communication.getStatus())) {
                    result.add(communication);
                }
            }
            return result;
        }
    }

    public Communication save(Communication communication) throws EJBException {
        synchronized (repository) {
            communication.setId(repository.nextId());
            repository.communications.put(communication.getId(), communication);
            return communication;
        }
    }

    public Communication update(Communication communication) throws EJBException {
        synchronized (repository) {
            if (!repository.communications.containsKey(communication.getId())) {
                throw new EJBException("no communication with the id [" + communication.getId() + "].");
            }
            repository.communications.put(communication.getId(), communication);
            return communication;
        }
    }

    public void pack(long edId, String absolutePath) throws EJBException {
        ElectronicDocument document = new ElectronicDocumentFacadeBean().loadEagerDR(edId);
        Properties fields = new Properties();
        put(fields, "subject", document.getSubject());
        put(fields, "docCode", document.getDocCode());
        put(fields, "docCategory", document.getDocCategory());
        put(fields, "field", document.getField());
        put(fields, "keyword", document.getKeyword());
        put(fields, "signer", document.getSigner());
        put(fields, "publisherName", document.getPublisherName());
        try {
            ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(absolutePath));
            try {
                zip.putNextEntry(new ZipEntry(DOCUMENT));
                fields.store(zip, null);
                int index = 0;
                for (DocumentReference reference : document.getDocRefs()) {
                    zip.putNextEntry(new ZipEntry(FILES + (index++) + "/" + reference.getTitle()));
                    zip.write(new GridFacadeBean().load(reference.getContentUUID()).getContent());
                }
            } finally {
                zip.close();
            }
        } catch (IOException ex) {
            throw new EJBException("could not pack the electronic document [" + edId + "] to [" + absolutePath + "].");
        }
    }

    private static void put(Properties fields, String name, String value) {
        if (value != null) {
            fields.setProperty(name, value);
        }
    }

    public ElectronicDocument unpack(String absolutePath) throws EJBException {
        ElectronicDocument document = new ElectronicDocument();
        List<DocumentReference> references = new ArrayList<DocumentReference>();
        List<byte[]> contents = new ArrayList<byte[]>();
        try {
            ZipInputStream zip = new ZipInputStream(new FileInputStream(absolutePath));
            try {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    byte[] content = read(zip);
                    if (DOCUMENT.equals(entry.getName())) {
                        Properties fields = new Properties();
                        fields.load(new ByteArrayInputStream(content));
                        document.setSubject(fields.getProperty("subject"));
                        document.setDocCode(fields.getProperty("docCode"));
                        document.setDocCategory(fields.getProperty("docCategory"));
                        document.setField(fields.getProperty("field"));
                        document.setKeyword(fields.getProperty("keyword"));
                        document.setSigner(fields.getProperty("signer"));
                        document.setPublisherName(fields.getProperty("publisherName"));
                    } else if (entry.getName().startsWith(FILES)) {
                        String title = entry.getName().substring(entry.getName().indexOf('/', FILES.length()) + 1);
                        DocumentReference reference = new DocumentReference();
                        reference.setTitle(title);
                        reference.setType(PaperWorkType.DR_REFER);
                        reference.setFormat(DocumentFormat.getFormat(title));
                        reference.setExtension(DocumentFormat.getExtension(reference.getFormat()));
                        references.add(reference);
                        contents.add(content);
                    }
                }
            } finally {
                zip.close();
            }
        } catch (IOException ex) {
            throw new EJBException("could not unpack the electronic document of [" + absolutePath + "].");
        }
        if (document.getSubject() == null) {
            throw new EJBException("no electronic document in [" + absolutePath + "].");
        }
        document.setDocType(PaperWorkType.ED_NONE);
        new ElectronicDocumentFacadeBean().save(document, null);
        DocumentReferenceFacadeBean referenceFacade = new DocumentReferenceFacadeBean();
        for (int i = 0; i < references.size(); i++) {
            references.get(i).setEdId(document.getId());
            referenceFacade.addNewRef(references.get(i), contents.get(i));
        }
        return document;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
