/*
 * Converts Java collections, arrays, iterators and maps into json-lib JSON values. The three
 * toJSONArray overloads and toJSONObject call one another for each nested Collection, Iterator or
 * Map, so a nested structure is converted in a single call. Other values are added unchanged, and
 * null becomes an empty string. The class holds no state and has only static methods.
 */
package com.inet.web.common.json;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSON;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class JSONService {

    /**
     * Reads the iterator to its end, so the caller cannot iterate it again; a null iterator gives
     * an empty array.
     */
    public static final JSON toJSONArray(Iterator<?> iterator) {
        JSONArray jsonArray = new JSONArray();
        if (iterator != null) {
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                if (obj instanceof Collection<?>) {
                    jsonArray.add(toJSONArray((Collection<?>) obj));
                } else if (obj instanceof Iterator) {
                    jsonArray.add(toJSONArray((Iterator<?>) obj));
                } else if (obj instanceof Map<?, ?>) {
                    jsonArray.add(toJSONObject((Map<?, ?>) obj));
                } else {
                    // An empty string stands in for null, so a list [a, null] becomes ["a", ""].
                    jsonArray.add(obj == null ? "" : obj);
                }
            }
        }
        return jsonArray;
    }

    /**
     * A null or empty array gives an empty JSONArray rather than null.
     */
    public static final JSON toJSONArray(Object[] objArray) {
        JSONArray jsonArray = new JSONArray();
        if (objArray != null && objArray.length > 0) {
            for (Object obj : objArray) {
                if (obj instanceof Collection<?>) {
                    jsonArray.add(toJSONArray((Collection<?>) obj));
                } else if (obj instanceof Iterator) {
                    jsonArray.add(toJSONArray((Iterator<?>) obj));
                } else if (obj instanceof Map<?, ?>) {
                    jsonArray.add(toJSONObject((Map<?, ?>) obj));
                } else {
                    jsonArray.add(obj == null ? "" : obj);
                }
            }
        }
        return jsonArray;
    }

    /**
     * Same element rules as the array overload, with iteration order taken from the collection.
     */
    public static final JSON toJSONArray(Collection<?> collection) {
        JSONArray jsonArray = new JSONArray();
        if (collection != null && collection.size() > 0) {
            Iterator<?> iter = collection.iterator();
            while (iter.hasNext()) {
                Object obj = iter.next();
                if (obj instanceof Collection<?>) {
                    jsonArray.add(toJSONArray((Collection<?>) obj));
                } else if (obj instanceof Iterator) {
                    jsonArray.add(toJSONArray((Iterator<?>) obj));
                } else if (obj instanceof Map<?, ?>) {
                    jsonArray.add(toJSONObject((Map<?, ?>) obj));
                } else {
                    jsonArray.add(obj == null ? "" : obj);
                }
            }
        }
        return jsonArray;
    }

    public static final JSON toJSONObject(Map<?, ?> map) {
        if (map == null) {
            // A null map yields a JSONObject built with the null flag, not an empty object.
            return new JSONObject(true);
        }

        JSONObject jsonObj = new JSONObject();
        Set<?> keySet = map.keySet();
        Iterator<?> iter = keySet.iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            Object obj = map.get(key);
            if (obj instanceof Collection<?>) {
                // Every key is cast to String, so a map with a non-String key fails here with
                // ClassCastException.
                jsonObj.accumulate((String) key, toJSONArray((Collection<?>) obj));
            } else if (obj instanceof Iterator) {
                jsonObj.accumulate((String) key, toJSONArray((Iterator<?>) obj));
            } else if (obj instanceof Map<?, ?>) {
                jsonObj.accumulate((String) key, toJSONObject((Map<?, ?>) obj));
            } else {
                jsonObj.accumulate((String) key, obj == null ? "" : obj);
            }
        }
        return jsonObj;
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private JSONService() {
        super();
    }

}
