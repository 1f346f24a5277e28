package com.inet.web.util;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.inet.base.util.StringUtils;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * An mapping encapsulation object which is able to create a new action forward with path information.
 * 
 */
public class ForwardPath {

  /**
   * The URL path to be added to the action forward.
   */
  private String path;

  /**
   * The forward name to be created action.
   */
  private String forward;

  /**
   * OOTB {@link ForwardPath} instance with forward "success".
   */
  public static final ForwardPath SUCCESS = new ForwardPath("success");

  /**
   * OOTB {@link ForwardPath} instance with forward "failure".
   */
  public static final ForwardPath FAILURE = new ForwardPath("failure");

  /**
   * OOTB {@link ForwardPath} instance with no forward.
   */
  public static final ForwardPath NONE = new ForwardPath("DC94944F-C6C9-5CEA-F928-43A68CC35007");

  /**
   * Construct the object with the forward forward path information.
   * 
   * @param forward The name of the forward forward.
   */
  public ForwardPath(String forward) {
    this.forward = forward;
  }

  /**
   * Construct the object with the forward forward and its path information to appended to the forward when it is
   * created.
   * 
   * @param forward The name of the {@link ActionForward} to be created
   * @param path The URL path address to be added to the action forward
   */
  @Inject
  public ForwardPath(@Named("forward") String forward, @Named("path") String path) {
    this.forward = forward;
    this.path = path;
  }

  /**
   * @return Returns the path information attached to this {@link ForwardPath} instance.
   */
  public String getPath() {
    return this.path;
  }

  /**
   * @return Returns the action forward attached to this {@link ForwardPath} instance.
   */
  public String getForward() {
    return this.forward;
  }

  /**
   * Sets a new URL address as the forward path attached to the forward.
   * 
   * @param path The forward path attached to the forward.
   */
  public void setPath(String path) {
    this.path = path;
  }

  /**
   * Set the forward of this {@link ForwardPath} instance.
   * 
   * @param forward The forward name to be created.
   */
  public void setForward(String forward) {
    this.forward = forward;
  }

  /**
   * Construct a new action forward using this {@link ForwardPath} values and the specified action forward.
   * 
   * @param forward The action forward, which is used as template to create a new {@link ActionForward} instance. If
   *        this variable is null , then a new {@link ActionForward} instance will be created.
   * @return Returns the created action forward either based on an existing forward or completely new constructed.
   */
  public ActionForward createForward(ActionForward forward) {
    // The template is copied so that setting path and redirect below leaves the caller's forward
    // unchanged.
    ActionForward actionForward = (forward == null ? new ActionForward() : new ActionForward(forward));

    // A non-empty path always turns the forward into a redirect. A null or empty path leaves the
    // copied path and redirect flag as they were.
    if (StringUtils.hasLength(this.path)) {
      actionForward.setPath(this.path);
      actionForward.setRedirect(true);
    }
    return actionForward;
  }

  /**
   * Construct a new action forward using the mapping and the forward attached to this forward path instance.
   * <p>
   * The forward target is extracted from the defined configuration of the given action mapping. The action mapping holds
   * all defined action forwards and in this case the forward is to be found inside this mapping. This expects that the
   * forward must be configured at the definition of the action mapping in the struts configuration.
   * </p>
   * 
   * @param mapping The action mapping, which is used to find the action forward configured as target of this path. If
   *        the mapping has no valid forward and no path is set then the result of this method can be null.
   * @return Returns the created action forward either based on an existing forward or completely new constructed.
   */
  public ActionForward createForward(ActionMapping mapping) {
    // This literal is the forward name of NONE. For that instance the mapping is not consulted,
    // and without a path the result is null. The mapping must not be null for any other forward
    // name.
    ActionForward actionForward = ("DC94944F-C6C9-5CEA-F928-43A68CC35007".equals(this.forward) ? null
        : mapping.findForward(this.forward));

    if (StringUtils.hasLength(this.path)) {
      // When the mapping has no forward of that name, a bare forward is created so the path can
      // still be used. A configured forward is frozen and shared, so it is copied first.
      actionForward = (actionForward == null ? new ActionForward() : new ActionForward(actionForward));
      actionForward.setPath(this.path);
      actionForward.setRedirect(true);
    }
    return actionForward;
  }

  /**
   * Construct a new action forward using the information contained by this {@link ForwardPath} instance.
   * 
   * @return Returns the created action forward.
   */
  public ActionForward createForward() {

    // The path is required here. The forward name is optional and only becomes the name of the new
    // forward. Both branches create a redirect.
    if (!StringUtils.hasLength(this.path)) {
      throw new IllegalStateException("Could not create action forward without path.");
    }

    if (!StringUtils.hasLength(this.forward)) {
      return (new ActionForward(this.path, true));
    } else {
      return (new ActionForward(this.forward, this.path, true));
    }
  }
}
