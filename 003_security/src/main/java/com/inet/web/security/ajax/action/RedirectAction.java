package com.inet.web.security.ajax.action;

import com.inet.base.logging.INetLogger;
import com.inet.base.service.Assert;
import com.inet.web.security.ajax.AjaxAction;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * This class present the redirect action.
 * <p/>
 * When building the redirect URL, the query parameters values will be
 * encoded with the provided encoding scheme for the class. If the
 * the class is initialized with the default constructor, the values
 * will be encoded with ISO-8859-1 to maintain latin characters.
 * If the latin do not copes with the requested locale there is a
 * constructor that takes the encoding scheme as parameter.
 *
 * @see AjaxAction for further information
 */
public class RedirectAction implements AjaxAction {

    private final static INetLogger logger = INetLogger.getLogger(RedirectAction.class);

    final static String REDIRECT_ACTION_TYPE = "redirect";
    final static String REDIRECT_TARGET = "target";

    private String redirectUrl;
    private Map<String, String> queries;
    /**
     * Every constructor delegates to the three-argument one, which overwrites this initial value,
     * so it is never the one actually used.
     */
    private String encodingScheme = DEFAULT_ENCODING_SCHEME;


    /**
     * The constructor for redirect ajax action. Using this
     * constructor is same as using {@link #RedirectAction(String, java.util.Map, String)}
     * with provided redirect URL, queries equals to null and the
     * encoding scheme equals to ISO-8859-1 scheme
     *
     * @param redirectUrl the redirect URL, must not be null or empty
     */
    public RedirectAction(String redirectUrl) {
        // Same as passing no queries, so render() returns just the bare redirect URL.
        this(redirectUrl, null, DEFAULT_ENCODING_SCHEME);
    }

    /**
     * The constructor for redirect ajax action. Using this
     * constructor is same as using {@link #RedirectAction(String, java.util.Map, String)}
     * with provided redirect URL and queries and the
     * encoding scheme equals to ISO-8859-1 scheme
     *
     * @param redirectUrl the redirect URL, must not be null or empty
     * @param queries optional values for query parameters
     */
    public RedirectAction(String redirectUrl, Map<String, String> queries) {
        this(redirectUrl, queries, DEFAULT_ENCODING_SCHEME);
    }

    /**
     * The constructor for redirect ajax action. The query parameters will
     * be built in to the URI only if the queries parameter is provided.
     *
     * @param redirectUrl the redirect URL, must not be null or empty
     * @param queries optional values for query parameters
     * @param encodingScheme one of: US-ASCII, ISO-8859-1, UTF-8, UTF-16BE,
     * UTF-16LE, UTF-16
     */
    public RedirectAction(String redirectUrl, Map<String, String> queries, String encodingScheme) {
        // Both checks run before any field is set, so a rejected URL or encoding leaves no partly
        // built instance.
        Assert.hasLength(redirectUrl, "The redirect URL mus not be null or empty.");
        Assert.hasLength(encodingScheme, "The encoding scheme must not be null or empty.");

        this.redirectUrl = redirectUrl;
        this.queries = queries;
        this.encodingScheme = encodingScheme;
    }

    /**
     * Renders the redirect action
     *
     * @return rendered JSON string
     */
    public String render() {
        StringBuilder sb = new StringBuilder();

        // URI with query parameters
        StringBuilder uri = new StringBuilder();
        uri.append(redirectUrl);
        // Example: URL "/login", queries {user="a b"}, ISO-8859-1 gives the target
        // "/login?user=a+b", because URLEncoder turns a space into '+'.
        appendQueryParameters(uri, queries, encodingScheme);

        // Only the inner pair list is produced here, without braces. AjaxResponseSupport.render()
        // adds the enclosing braces, e.g. type:"redirect",target:"/login?user=a+b".
        sb.append(ACTION_TYPE)
                .append(':')
                .append("\"")
                .append(REDIRECT_ACTION_TYPE)
                .append("\"")
                .append(',')
                .append(REDIRECT_TARGET)
                .append(':')
                .append("\"")
                .append(uri)
                .append("\"");

        return sb.toString();
    }

    /**
     * Appends the query parameters in to the redirect URL. The path parameter need not to contain query
     * parameter symbols such as '?'. In case this parameter already exists, the ampersand will be
     * used before next parameter.
     *
     * @param path the URL path
     * @param queries the query parameters
     * @param encodingScheme one of: US-ASCII, ISO-8859-1, UTF-8, UTF-16BE,
     * UTF-16LE, UTF-16
     */
    protected void appendQueryParameters(StringBuilder path, Map<String, String> queries, String encodingScheme) {
        try {
            // A null or empty map leaves the path untouched, so no trailing '?' appears.
            if (queries == null || queries.size() == 0) {
                return;
            }

            // If the URL already has a query part, the first new parameter continues it instead of
            // starting a second '?'.
            String nextParam = path.indexOf("?") < 0 ? "?" : "&";

            for (Iterator<Map.Entry<String, String>> iterator = queries.entrySet().iterator(); iterator.hasNext();) {
                path.append(nextParam);
                Map.Entry<String, String> entry = iterator.next();
                String param = URLEncoder.encode(entry.getKey(), encodingScheme);
                // A null value still emits the key with an empty value, e.g. "user=". Parameters
                // follow the map's own iteration order.
                String value = (entry.getValue() != null) ? URLEncoder.encode(entry.getValue(), encodingScheme) : "";
                path.append(param).append('=').append(value);
                nextParam = "&";
            }
        } catch (Exception e) {
            // On an encoding failure, the parameters appended before the failure stay in the path
            // and render() continues with that partial URL.
            logger.warning("There was error during building query parameters, message: ["
                    + e.getMessage() + "].");
        }
    }
}
