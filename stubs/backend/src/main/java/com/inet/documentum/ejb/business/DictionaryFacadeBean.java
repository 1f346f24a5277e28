/*
 * Stand-in for the document store's dictionary (another program): the entries are the
 * "dictionary" rows of the seed file (dictionary|key|name|description).
 */
package com.inet.documentum.ejb.business;

import com.inet.base.ejb.exception.EJBException;
import com.inet.common.SeedData;
import com.inet.documentum.ejb.persistence.common.Dictionary;

import java.util.ArrayList;
import java.util.List;

public class DictionaryFacadeBean implements DictionaryFacadeRemoteSL {

    private final List<Dictionary> entries = new ArrayList<Dictionary>();

    public DictionaryFacadeBean() {
        long id = 0;
        for (String[] row : SeedData.rows("dictionary")) {
            Dictionary entry = new Dictionary();
            entry.setId(++id);
            entry.setKey(row[0]);
            entry.setName(row[1]);
            entry.setDescription(row[2]);
            entries.add(entry);
        }
    }

    public List<Dictionary> findByKey(String key) throws EJBException {
        List<Dictionary> result = new ArrayList<Dictionary>();
        for (Dictionary entry : entries) {
            if (entry.getKey().equals(key)) {
                result.add(entry);
            }
        }
        return result;
    }
}
