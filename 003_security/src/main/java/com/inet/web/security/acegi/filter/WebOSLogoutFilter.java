package com.inet.web.security.acegi.filter;

import com.inet.base.logging.INetLogger;
import com.inet.base.service.StringService;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.ui.logout.LogoutFilter;
import org.acegisecurity.ui.logout.LogoutHandler;

/**
 * This class is an extension of the {@link LogoutFilter} class. It forwards the
 * request to the CAS logout server.
 * <p/>
 * By default the CAS server property is not specified.
 *
 */
public class WebOSLogoutFilter extends LogoutFilter
{

  

    /**
     * The logger.
     */
    private final static INetLogger logger = INetLogger
        .getLogger(WebOSLogoutFilter.class);

    /**
     * The CAS logout URL.
     */
    private String casLogoutUrl;

    /**
     * A new filter.
     *
     * @param logoutSuccessUrl The success URL.
     * @param handlers The list of logout handlers.
     */
    public WebOSLogoutFilter(String logoutSuccessUrl, LogoutHandler[] handlers)
    {
        super(logoutSuccessUrl, handlers);
    }

    /**
     * A new filter.
     *
     * @param logoutSuccessUrl The success URL.
     * @param casLogoutUrl The URL to the <b>CAS</b> logout server.
     * @param handlers The list of logout handlers.
     */
    public WebOSLogoutFilter(String logoutSuccessUrl, String casLogoutUrl, LogoutHandler[] handlers)
    {
        // casLogoutUrl may be null. Redirects then stay within the application.
        super(logoutSuccessUrl, handlers);
        this.casLogoutUrl = casLogoutUrl;
    }

    /**
     * Sets the <b>CAS</b> logout URL.
     *
     * @param casLogoutUrl The <b>CAS</b> logout URL.
     */
    public void setCasLogoutUrl(String casLogoutUrl)
    {
        this.casLogoutUrl = casLogoutUrl;
    }

    /**
     * Gets the <b>CAS</b> URL.
     *
     * @return The <b>CAS</b> logout URL.
     */
    public String getCasLogoutUrl()
    {
        return this.casLogoutUrl;
    }

    /**
     * Overrides the <code>sendRedirect(HttpServletRequest request,
     * HttpServletResponse response, String url)</code> method. It is
     * responsible for redirecting to the CAS logout server.
     * <p/>
     * If the <code>casLogoutUrl</code> property is null or empty it switch to
     * the default behaviour.
     *
     */
    @Override
    protected void sendRedirect(HttpServletRequest request, HttpServletResponse response, String url) throws IOException
    {
        // cas support?
        if (!StringService.hasLength(this.casLogoutUrl))
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("WebOS logout with URL [" + url + "]");
            }

            // With no CAS URL, whether null or empty, this behaves like the plain logout filter.
            super.sendRedirect(request, response, url);
        }
        else
        {
            // is absolute url?
            if (!url.startsWith("http://") && !url.startsWith("https://"))
            {
                url = request.getContextPath() + url;
            }

            String serverUrl = this.casLogoutUrl;
            // The CAS logout URL follows the same rule, so it may be configured either relative to
            // this web application or as an absolute URL.
            if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://"))
            {
                serverUrl = request.getContextPath() + serverUrl;
            }

            // The return URL is one parameter of the CAS logout URL, so its own query string is encoded.
            url = URLEncoder.encode(url, "UTF-8");

            // The extra 5 characters hold the "?url=" separator, so the buffer never has to grow.
            StringBuilder buffer = new StringBuilder(url.length() + serverUrl.length() + 5);
            buffer.append(serverUrl).append("?url=").append(url);

            String redirect = buffer.toString();
            if (logger.isDebugEnabled())
            {
                logger.debug("WebOS logout with URL: [" + redirect + "]");
            }

            // The servlet container may add the session ID to the redirect.
            response.sendRedirect(response.encodeRedirectURL(redirect));
        }
    }
}
