package com.inet.web.security.acegi.ajax.support;

import com.inet.base.service.StringService;

import javax.servlet.http.HttpServletRequest;

import org.acegisecurity.ui.savedrequest.SavedRequest;
import org.acegisecurity.util.PortResolver;

/**
 * The <code>SavedRequest</code> for Ghost Request.
 */
public class SavedGhostRequest extends SavedRequest {

  /** Generated Serial Version ID. */
  private static final long serialVersionUID = -2036739261539314995L;

  /** Ghost Request URL. */
  private String ghostRequest;

  /**
   * Constructor of this object.
   * 
   * @param request The current HTTP Servlet request.
   * @param portResolver The <code>PortResolver</code>
   * @param ghostRequestUrl The Ghost Request URL.
   */
  public SavedGhostRequest(HttpServletRequest request, PortResolver portResolver, String ghostRequestUrl) {
    // The superclass captures the current request first. Only the full request URL is replaced
    // afterwards.
    super( request, portResolver);

    // check the ghost request.
    if (!StringService.hasLength( ghostRequestUrl)) {
      // An empty URL is rejected, so getFullRequestUrl never returns null or an empty string.
      throw new IllegalStateException( "the GhostRequest must be not null or empty.");
    }
    this.ghostRequest = ghostRequestUrl;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getFullRequestUrl() {
    // Final, so subclasses cannot bring back the URL of the AJAX request. Anything reading the
    // saved full URL gets the ghost URL.
    return getGhostRequest();
  }

  /**
   * Get GhostRequest URL.
   * 
   * @return String The GhostRequest URL.
   */
  protected String getGhostRequest() {
    return ghostRequest;
  }
}
