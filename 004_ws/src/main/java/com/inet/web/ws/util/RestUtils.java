/*
 * Runs REST calls over Apache HttpClient and turns their replies into org.json objects. The static
 * block builds one set of HTTP/1.1 UTF-8 parameters and one thread-safe connection manager for
 * http on 80 and https on 443, and every call makes a new client on top of that shared state. The
 * execute overloads assemble a URL from protocol/host/port/path or from base URI plus path, place
 * parameters in the query string for GET and DELETE or in a form body for POST and PUT, and pass
 * the request to execute(HttpUriRequest). That method reads the body through readResponse and
 * readJson, which yield a JSONObject, a JSONArray or an error JSONObject.
 */
package com.inet.web.ws.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.message.BasicStatusLine;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Util cho REST web service client.
 */
public final class RestUtils {

    public static final String DEFAULT_HTTP_PROTOCOL = "http";
    public static final String SECURE_HTTP_PROTOCOL = "https";
    public static final int BUFFER_SIZE = 8096;
    public static final String DEFAULT_ENCODE = "UTF-8";

    /**
     * Shared by every client from getHttpClient(); it is filled once in the static block and not
     * changed afterwards.
     */
    protected static final HttpParams HTTP_PARAMS;

    /**
     * One pooled, thread-safe manager serves all clients, so concurrent calls share its
     * connections instead of each opening its own pool.
     */
    protected static final ThreadSafeClientConnManager CONN_MANAGER;
    static {
        HTTP_PARAMS = new BasicHttpParams();
        HttpProtocolParams.setVersion(HTTP_PARAMS, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(HTTP_PARAMS, DEFAULT_ENCODE);
        // With expect-continue on, requests that carry a body send "Expect: 100-continue" and wait
        // for the server's go-ahead before sending the body.
        HTTP_PARAMS.setBooleanParameter("http.protocol.expect-continue", true);
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme(DEFAULT_HTTP_PROTOCOL, PlainSocketFactory.getSocketFactory(), 80));

        SSLSocketFactory sslSF = SSLSocketFactory.getSocketFactory();
        sslSF.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        schemeRegistry.register(new Scheme(SECURE_HTTP_PROTOCOL, sslSF, 443));

        CONN_MANAGER = new ThreadSafeClientConnManager(HTTP_PARAMS, schemeRegistry);
    }

    /**
     * Constructor default.
     */
    private RestUtils() {

    }

    /**
     * Lay http client.
     * 
     * @return http client
     */
    private static HttpClient getHttpClient() {
        // A new client object is made each call, but it is backed by the shared manager and
        // params, so connections are pooled across calls.
        return new DefaultHttpClient(CONN_MANAGER, HTTP_PARAMS);
    }

    /**
     * Doc response data.
     */
    private static String readResponse(HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            // The body is always decoded as UTF-8, whatever charset the response declares.
            BufferedReader in = new BufferedReader(new InputStreamReader(entity.getContent(), DEFAULT_ENCODE), BUFFER_SIZE);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = in.readLine()) != null) {
                // Each line is trimmed and appended with no separator, so line breaks and
                // whitespace at line edges disappear; a body of "{\n  \"a\": 1\n}" becomes
                // "{\"a\": 1}".
                sb.append(line.trim());
            }

            // Consuming the rest of the entity lets the connection go back to the shared manager's
            // pool; without it the connection stays tied to this response.
            response.getEntity().consumeContent();
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Doc response va set JSON.
     */
    private static Object readJson(HttpResponse response) throws IOException {
        // The body is read before the status is checked, so the connection is released on both the
        // success and the error path.
        String body = readResponse(response);
        Object jobj = null;

        // Any status other than 200, including other 2xx codes such as 201 or 204, is reported as
        // an error object that carries the body.
        if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            jobj = generateError(response.getStatusLine(), body);
        } else {
            try {
                // The plain body "OK" becomes {"result":"OK"}; a body starting with "{" is parsed
                // as an object; anything else is parsed as an array. An empty 200 body therefore
                // fails array parsing and falls through to the catch.
                if ("OK".equals(body)) {
                    jobj = new JSONObject().put("result", body);
                } else if (body.startsWith("{")) {
                    jobj = new JSONObject(body);
                } else {
                    jobj = new JSONArray(body);
                }
            } catch (JSONException ex) {
                // Parse failures are reported like HTTP errors, but with the made-up status code
                // -1 and the parser message as the reason.
                jobj = generateError(new BasicStatusLine(HttpVersion.HTTP_1_1, -1, "Bad JSON from server: {" + ex.getMessage() + "}"), body);
            }
        }
        return jobj;
    }

    /**
     * Khoi tao mot JSONObject voi gia tri loi.
     */
    private static JSONObject generateError(StatusLine statusLine, String content) {
        // Produces {"error":{"code":...,"reason":...,"proto-version":...},"content":body};
        // "reason" is left out when the status line has no phrase, and a JSON failure yields an
        // empty object.
        try {
            JSONObject jobj = new JSONObject();
            JSONObject buffer = new JSONObject();
            buffer.put("code", statusLine.getStatusCode());
            if (statusLine.getReasonPhrase() != null) {
                buffer.put("reason", statusLine.getReasonPhrase());
            }
            buffer.put("proto-version", statusLine.getProtocolVersion().getProtocol());
            jobj.put("error", buffer);
            jobj.put("content", content);
            return jobj;
        } catch (JSONException ex) {
            return new JSONObject();
        }
    }

    /**
     * Thuc thi request.
     */
    public static Object execute(HttpUriRequest request) throws IOException {
        // The returned Object is a JSONObject or a JSONArray; callers check for an "error" key to
        // detect failures, because non-200 replies do not throw.
        HttpClient httpClient = getHttpClient();
        HttpResponse response = httpClient.execute(request);
        return readJson(response);
    }

    /**
     * Lay response.
     */
    public static HttpResponse getResponse(HttpUriRequest request) throws IOException {
        // Returns the raw response without reading it, so the caller must consume the entity
        // itself for the connection to go back to the pool.
        HttpClient httpClient = getHttpClient();
        return httpClient.execute(request);
    }

    /**
     * Encode danh sach tham so truyen vao day url.
     */
    public static String encodeUrl(Map<String, Object> parameters) {
        StringBuilder sb = new StringBuilder();

        try {
            // A null or empty map gives "". Otherwise the first pair is written without a prefix
            // and every later pair gets "&", e.g. {a=1, b=x y} gives "a=1&b=x+y" in the map's
            // iteration order.
            if (parameters != null && !parameters.isEmpty()) {
                Iterator<String> iter = parameters.keySet().iterator();
                String key = iter.next();
                sb.append(URLEncoder.encode(key, DEFAULT_ENCODE)).append("=").
                        append(URLEncoder.encode(parameters.get(key).toString(), DEFAULT_ENCODE));
                while (iter.hasNext()) {
                    key = iter.next();
                    sb.append("&").append(URLEncoder.encode(key, DEFAULT_ENCODE)).append("=").
                            append(URLEncoder.encode(parameters.get(key).toString(), DEFAULT_ENCODE));
                }
            }
        } catch (UnsupportedEncodingException ex) {
        }
        return sb.toString();
    }

    /**
     * Khoi tao chuoi cu the.
     */
    private static String buildUrl(String url, Map<String, Object> parameters) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        String encoded = encodeUrl(parameters);
        if (encoded != null && !"".equals(encoded)) {
            sb.append((url.contains("?") ? "&" : "?")).append(encoded);
        }
        return sb.toString();
    }

    /**
     * Khoi tao url from uri.
     */
    private static StringBuilder buildUri(String schema, String host, int port, String path) {
        StringBuilder sb = new StringBuilder();
        sb.append(schema).append("://").append(host);
        // The port is written only when it is not the scheme's default: 443 for https and 80 for
        // every other scheme.
        if (SECURE_HTTP_PROTOCOL.equals(schema)) {
            sb.append((port == 443) ? "" : ":" + port);
        } else {
            sb.append((port == 80) ? "" : ":" + port);
        }

        if (!path.startsWith("/")) {
            sb.append("/");
        }
        try {
            // URLEncoder is made for form data, so "/" (encoded as %2F) is restored and "+" (an
            // encoded space) becomes %20, e.g. "a b/c" turns into "a%20b/c". A literal "+" is
            // encoded as %2B and is left unchanged.
            sb.append(URLEncoder.encode(path, DEFAULT_ENCODE).replace("%2F", "/").replace("+", "%20"));
        } catch (UnsupportedEncodingException ex) {
        }
        return sb;
    }

    /**
     * Chuyen duong URI sang URL.
     */
    public static StringBuilder buildUri(String uri, String path) {
        StringBuilder sb = new StringBuilder();
        sb.append(uri);
        if (uri.endsWith("/")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        if (!path.startsWith("/")) {
            sb.append("/");
        }
        try {
            sb.append(URLEncoder.encode(path, DEFAULT_ENCODE).replace("%2F", "/").replace("+", "%20"));
        } catch (UnsupportedEncodingException ex) {
        }
        return sb;
    }

    /**
     * Thuc thi rest web service.
     */
    public static Object execute(HttpMethod method, String protocol, String host, int port, String path, Map<String, Object> parameters) throws IOException {
        return execute(method, buildUri(protocol, host, port, path).toString(), parameters);
    }

    /**
     * Thuc thi rest web service voi uri va path.
     */
    public static Object execute(HttpMethod method, String uri, String path, Map<String, Object> parameters) throws IOException {
        return execute(method, buildUri(uri, path).toString(), parameters);
    }

    /**
     * Thuc thi rest web service voi url.
     */
    public static Object execute(HttpMethod method, String url, Map<String, Object> parameters) throws IOException {
        // GET and DELETE put the parameters into the query string, while POST and PUT send them as
        // a UTF-8 form body on the bare URL.
        switch (method) {
            case GET:
                return doGet(buildUrl(url, parameters));

            case DELETE:
                return doDelete(buildUrl(url, parameters));

            case POST:
                return doPost(url, parameters);

            case PUT:
                return doPut(url, parameters);

            default:
                throw new IOException("Unknow method {" + method + "}.");
        }
    }

    private static Object doGet(String url) throws IOException {
        HttpGet getRequest = new HttpGet(url);
        return execute(getRequest);
    }

    private static Object doDelete(String url) throws IOException {
        HttpDelete deleteMethod = new HttpDelete(url);
        return execute(deleteMethod);
    }

    /**
     * Gui tham so dang form encoded.
     */
    private static Object doPost(String url, Map<String, Object> parameters) throws IOException {
        HttpPost postRequest = new HttpPost(url);

        // Values are sent through toString(); with no parameters the request goes out with no
        // entity at all.
        if (parameters != null && !parameters.isEmpty()) {
            List<NameValuePair> param = new ArrayList<NameValuePair>();
            for (String key : parameters.keySet()) {
                param.add(new BasicNameValuePair(key, parameters.get(key).toString()));
            }

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param, DEFAULT_ENCODE);
            postRequest.setEntity(entity);
        }

        return execute(postRequest);
    }

    /**
     * Gui tham so dang form encoded.
     */
    private static Object doPut(String url, Map<String, Object> parameters) throws IOException {
        HttpPut putMethod = new HttpPut(url);

        // Same form-body handling as doPost, applied to a PUT request.
        if (parameters != null && !parameters.isEmpty()) {
            List<NameValuePair> param = new ArrayList<NameValuePair>();
            for (String key : parameters.keySet()) {
                param.add(new BasicNameValuePair(key, parameters.get(key).toString()));
            }

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param, DEFAULT_ENCODE);
            putMethod.setEntity(entity);
        }

        return execute(putMethod);
    }

    /**
     * Phuong thuc HTTP.
     */
    public enum HttpMethod {
        GET, POST, PUT, DELETE;
    }
}
