/*
 * Stand-in for the content grid (another program): keeps content in memory, one store per JVM,
 * seeded with the "content" rows of the seed file.
 */
package com.inet.grid.business;

import com.inet.base.ejb.exception.EJBException;
import com.inet.common.DocumentFormat;
import com.inet.common.SeedData;
import com.inet.grid.data.ContentDTO;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GridFacadeBean implements GridFacadeRemoteSL {

    private static final Map<String, ContentDTO> STORE = seed();

    public String upload(byte[] content) throws EJBException {
        return save(content, null);
    }

    public byte[] upload(String nodeName, boolean remove) throws EJBException {
        byte[] content = load(nodeName).getContent();
        if (remove) {
            STORE.remove(nodeName);
        }
        return content;
    }

    public void upload(String nodeName) throws EJBException {
        if (STORE.remove(nodeName) == null) {
            throw new EJBException("no content on the node [" + nodeName + "].");
        }
    }

    public String save(byte[] content, String extension) throws EJBException {
        if (content == null) {
            throw new EJBException("the content must not be null.");
        }
        String uuid = UUID.randomUUID().toString();
        STORE.put(uuid, content(uuid, content, DocumentFormat.getFormat(extension)));
        return uuid;
    }

    public ContentDTO load(String uuid) throws EJBException {
        ContentDTO dto = uuid == null ? null : STORE.get(uuid);
        if (dto == null) {
            throw new EJBException("no content with the uuid [" + uuid + "].");
        }
        return dto;
    }

    private static ContentDTO content(String uuid, byte[] content, DocumentFormat format) {
        ContentDTO dto = new ContentDTO();
        dto.setUuid(uuid);
        dto.setContent(content);
        dto.setFormat(format);
        return dto;
    }

    /** content|uuid|extension|text */
    private static Map<String, ContentDTO> seed() {
        Map<String, ContentDTO> store = new ConcurrentHashMap<String, ContentDTO>();
        try {
            for (String[] row : SeedData.rows("content")) {
                store.put(row[0], content(row[0], row[2].getBytes("UTF-8"), DocumentFormat.getFormat(row[1])));
            }
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
        return store;
    }
}
