/*
 * Builds multipart POST requests to the server's ws/file/upload endpoint, sends them through
 * RestUtils.execute, and turns the JSON reply into a map from each part name to the value the
 * server returned for it. Both upload overloads share the same request and parsing path and differ
 * only in how parts are named. An IOException yields null, while an error or unparseable reply
 * yields an empty map.
 */
package com.inet.web.ws.upload.client;

import com.inet.web.ws.util.RestUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadWebServiceClient {
  private static final String RELATIVE_PATH = "ws/file/upload";

  private final String baseUri;

  /**
   * Constructor of class.
   *
   * @param host to upload file
   */
  public FileUploadWebServiceClient(String host) {
    this.baseUri = host;
  }

  /**
   * Upload files to url.
   *
   * @param files
   * @return {@link Map} which contains properties
   */
  public Map<String, String> upload(File... files) {
    try {
      HttpPost post = new HttpPost(getUploadUri());
      MultipartEntity multiPartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
      for (int i = 0; i < files.length; i++) {
        FileBody fileBody = new FileBody(files[i]);
        // The absolute path becomes the part name, which the server uses as its key, so the
        // returned map is keyed by these paths.
        multiPartEntity.addPart(files[i].getAbsolutePath(), fileBody);
      }
      post.setEntity(multiPartEntity);

      String json = RestUtils.execute(post).toString();
      return convertJsonToMap(json);
    } catch (IOException e) {
      return null;
    }
  }

  /**
   * Upload files to url.
   *
   * @param files
   * @return {@link Map} which contains properties
   */
  public Map<String, String> upload(InputStream... files) {
    try {
      HttpPost post = new HttpPost(getUploadUri());
      MultipartEntity multiPartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
      int count = 0;
      InputStreamBody inputStreamBody;
      for (InputStream data : files) {
        // Streams carry no names, so their position ("0", "1", ...) serves both as the part's file
        // name and as the key the reply map will use.
        inputStreamBody = new InputStreamBody(data, String.valueOf(count));
        multiPartEntity.addPart(String.valueOf(count), inputStreamBody);
        count++;
      }
      post.setEntity(multiPartEntity);

      String json = RestUtils.execute(post).toString();
      return convertJsonToMap(json);
    } catch (IOException e) {
      return null;
    }
  }

  /**
   * Convert a json to {@link Map}.
   *
   * @param json
   * @return {@link Map}
   */
  @SuppressWarnings("unchecked")
  public Map<String, String> convertJsonToMap(String json) {
    Map<String, String> files = new Hashtable<String, String>();
    try {
      // The server sends {"success": "<array text>"}, where the array is itself a string, hence
      // getString followed by a second parse; an error reply such as {"error": "upload failed."}
      // has no success key, so getString throws and the empty map is returned.
      JSONObject jsonObject = new JSONObject(json);

      String success = jsonObject.getString("success");
      if (success != null) {
        JSONArray array = new JSONArray(success);
        JSONObject obj;
        for (int i = 0; i < array.length(); i++) {
          obj = array.getJSONObject(i);
          files.put(obj.getString("name"), obj.getString("value"));
        }
      }

    } catch (JSONException e) {
      // Ignore
    }
    return files;
  }

  protected String getUploadUri() {
    return RestUtils.buildUri(baseUri, RELATIVE_PATH).toString();
  }
}
