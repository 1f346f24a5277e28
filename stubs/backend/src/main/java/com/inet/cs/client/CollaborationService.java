/*
 * Stand-in for the collaboration service client (the client of another program that exchanges
 * documents between organizations). This one exchanges files through a local folder shared by the
 * organizations:
 *   organizations.txt            one organization a line: agencyCode|name|parentName
 *   objects/<id>                 an uploaded file
 *   inbox/<agencyCode>/<id>      an uploaded file shared with the organization (content: the subject)
 */
package com.inet.cs.client;

import com.inet.cs.client.model.CollaborationObject;
import com.inet.cs.client.model.CollaborationOrganization;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class CollaborationService {

    private final File folder;
    private final String agencyCode;

    /**
     * @param folder the exchange folder
     * @param agencyCode the code of the organization this client acts for
     */
    public CollaborationService(String folder, String agencyCode) {
        this.folder = new File(folder);
        this.agencyCode = agencyCode;
    }

    /**
     * @return the organizations of the exchange
     */
    public List<CollaborationOrganization> getCollaborationOrganization() {
        List<CollaborationOrganization> result = new ArrayList<CollaborationOrganization>();
        File file = new File(folder, "organizations.txt");
        if (!file.isFile()) {
            return result;
        }
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String[] fields = line.split("\\|", -1);
                if (fields.length == 3) {
                    CollaborationOrganization organization = new CollaborationOrganization();
                    organization.setAgencyCode(fields[0]);
                    organization.setName(fields[1]);
                    organization.setParentName(fields[2].length() == 0 ? null : fields[2]);
                    result.add(organization);
                }
            }
        } catch (IOException ex) {
            throw new IllegalStateException("could not read the organizations of " + folder, ex);
        }
        return result;
    }

    /**
     * @return the uploaded object, null when the file could not be uploaded
     */
    public CollaborationObject upload(File file) {
        try {
            String id = UUID.randomUUID().toString();
            File objects = new File(folder, "objects");
            objects.mkdirs();
            Files.copy(file.toPath(), new File(objects, id).toPath());
            CollaborationObject object = new CollaborationObject();
            object.setId(id);
            object.setName(file.getName());
            return object;
        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * Shares the uploaded object with the receivers (organization codes).
     */
    public void collaborateWith(String id, String subject, String[] receivers) {
        try {
            for (String receiver : receivers) {
                File inbox = new File(new File(folder, "inbox"), receiver);
                inbox.mkdirs();
                Files.write(new File(inbox, id).toPath(), (subject == null ? "" : subject).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException ex) {
            throw new IllegalStateException("could not share [" + id + "] with " + Arrays.toString(receivers), ex);
        }
    }

    /**
     * @return the objects shared with this organization and not confirmed yet (name: the subject)
     */
    public List<CollaborationObject> collaborateFor() {
        List<CollaborationObject> result = new ArrayList<CollaborationObject>();
        File[] files = new File(new File(folder, "inbox"), agencyCode).listFiles();
        if (files == null) {
            return result;
        }
        try {
            for (File file : files) {
                CollaborationObject object = new CollaborationObject();
                object.setId(file.getName());
                object.setName(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                result.add(object);
            }
        } catch (IOException ex) {
            throw new IllegalStateException("could not read the inbox of " + agencyCode, ex);
        }
        return result;
    }

    /**
     * Marks the shared object as taken by this organization: it is not listed any more.
     */
    public void confirmProcessing(String id) {
        new File(new File(new File(folder, "inbox"), agencyCode), id).delete();
    }

    /**
     * @return whether the object exists and was written to the stream
     */
    public boolean download(String id, OutputStream out) {
        File file = new File(new File(folder, "objects"), id);
        if (!file.isFile()) {
            return false;
        }
        try {
            Files.copy(file.toPath(), out);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }
}
