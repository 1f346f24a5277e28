package com.inet.web.core.struts.action;

import com.google.inject.Inject;
import com.inet.base.util.StringUtils;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.cache.Region;
import com.inet.web.core.WebDataScope;
import com.inet.web.core.WebHelper;
import com.inet.web.core.struts.bean.AbstractBean;
import com.inet.web.core.support.WebServletContextHelper;
import com.inet.web.core.support.WebServletRequestHelper;
import com.inet.web.core.support.WebSessionHelper;
import com.inet.web.exception.WebOsException;
import com.inet.web.language.LanguageSupport;
import com.inet.web.util.ForwardPath;
import com.inet.web.util.ResourceLocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The abstract action should be extended for WebOS application or others
 * applications. basically, all actions must be extended from this, otherwise
 * the action maybe not work correctly.
 */
public abstract class AbstractAction extends Action {
    // internal constants.
    protected final Logger LOG                  = LoggerFactory.getLogger( getClass() );
    private static final String HEADER_PRAGMA        = "Pragma";
    private static final String HEADER_EXPIRES       = "Expires";
    private static final String HEADER_CACHE_CONTROL = "Cache-Control";
    /**
     * The success forwarding static constant.
     */
    public static final String  SUCCESS              = "success";
    /**
     * The default parameter key in the request to find what is the language in
     * the request object.
     */
    public static final String  DEFAULT_REQUEST_PARAMETER    = "lang";
    /**
     * The failure forwarding static constant.
     */
    public static final String  FAILURE              = "failure";
    /**
     * this static constant indicate no forwarding & don't execute any forward.
     */
    public static final String  NONE                 = "DC94944F-C6C9-5CEA-F928-43A68CC35007";
    /**
     * The region name in cache system for WebOs. This name is used for
     * dispatching cache in the action.
     */
    public static final String  ACTION_CACHE_REGION  = "action";

    // the member field of this class. Struts shares one action instance among all
    // requests, so the per-request fields are kept for each thread.
    /**
     * The mapping in the action mapping which used by struts for this action.
     */
    private final ThreadLocal<ActionMapping>       mapping  = new ThreadLocal<>();
    /**
     * The action form which access and fill from the action in the operation.
     */
    private final ThreadLocal<ActionForm>          form     = new ThreadLocal<>();
    /**
     * The http servlet request after execute.
     */
    private final ThreadLocal<HttpServletRequest>  request  = new ThreadLocal<>();
    /**
     * The http servlet response after execute.
     */
    private final ThreadLocal<HttpServletResponse> response = new ThreadLocal<>();
    /**
     * The web object which is used for the data scope of the this action. The
     * default scope of the action is {@link HttpServletRequest} object in
     * application server where is running.
     */
    private final ThreadLocal<WebHelper>           helper   = new ThreadLocal<>();
    /**
     * The data scope of the this action.
     */
    private WebDataScope        dataScope;
    /**
     * The request parameter name which holds the language.
     */
    private String              parameter;
    /**
     * The default language which set during initialize the action.
     */
    private String              defaultLanguage;
    /**
     * The boolean for adding the expire header to the page caching.
     */
    private boolean             useExpiresHeader;
    /**
     * The boolean for adding the cache control to the page.
     */
    private boolean             useCacheControlHeader;
    /**
     * the boolean for control flag <code>no-store</code> to the page.
     */
    private boolean             useCacheControlNoStore;
    /**
     * The cache seconds of the action. This cache seconds for caching the page.
     */
    private int                 cacheSeconds;
    /**
     * The list of the all business logic given by user as parameters.
     */
    private List<AbstractBean>                 business;

    /**
     * Init the action with default constructor. the constructor has nothing
     * parameter. This default data scope is <code>REQUEST<code> of the action. the
     * default scope for the user must be set by an constructor with value.
     */
    protected AbstractAction() {
        // With no argument, the data scope is REQUEST, so the helper wraps the current
        // HttpServletRequest.
        this( WebDataScope.REQUEST );
    }

    /**
     * Constructor for user actions which targets setting the data scope under
     * the constructor. sending the {@link WebDataScope} as parameter will make
     * the developer to know what is the scope.
     * 
     * @param dataScope the data scope of this action.
     */
    @Inject
    protected AbstractAction( WebDataScope dataScope ) {
        // initialize the cache seconds of this action.
        cacheSeconds = -1;
        // initialize the business list of this action.
        business = new ArrayList<>();
        // initialize the data scope of this action.
        this.dataScope = dataScope;
        // initialize the language support
        // initialize the default language of this action.
        parameter = DEFAULT_REQUEST_PARAMETER;
        // These are the fallbacks kept when getLanguageSupport returns null: the parameter "lang"
        // and the language "en".
        defaultLanguage = "en";
        // This abstract method is called from the constructor. The subclass override runs before
        // the subclass's own fields are assigned and before any request exists, so it must not
        // rely on either.
        LanguageSupport language = getLanguageSupport();
        if( language != null ) {
            // set the default language of this action.
            parameter = language.getParameter();
            // A non-null LanguageSupport replaces both fallbacks. preExecute later reads the
            // locale from the request parameter with this name.
            defaultLanguage = language.getDefaultLanguage();
        }
        // use the expire header by default
        useExpiresHeader = true;
        // use the cache control header by default
        useCacheControlHeader = true;
        // use the no-store cache control by default
        useCacheControlNoStore = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Exception {
        // FAILURE is the default, so a WebOsException anywhere in the try still yields the failure
        // forward. Any other exception propagates out of execute.
        ForwardPath forward = ForwardPath.FAILURE;
        try {
            if( LOG.isDebugEnabled() ) {
                LOG.debug( "Prepare executing business logic.." );
            }
            // Cache headers come from the cacheSeconds field as it stands for this call. They are
            // applied first, so preExecute and the business can still change them.
            applyCacheSeconds( response, cacheSeconds );
            // setting the mapping of the business actions in the struts
            this.mapping.set( mapping );
            // the action form which accessable from the page (jsp) after
            // execution
            this.form.set( form );
            // the request object which is sent from jsp page after execution
            this.request.set( request );
            // the response which redirect from the action to the page.
            this.response.set( response );
            // pre-initialize for user actions.
            preExecute( request, response );
            // after preparing everything the business have to be executed.
            if( LOG.isDebugEnabled() ) {
                LOG.debug( "Executing the business object..." );
            }
            // executing the business object & forwarding the result.
            forward = executeBusiness( request, response );
            // post-execution method.
            if( LOG.isDebugEnabled() ) {
                LOG.debug( "post executing the business logic..." );
            }
            // post execute operation.
            postExecute( request, response );
        }
        catch( WebOsException wex ) {
            // any WebOsException is logged and the failure forward is used.
            LOG.error( "Problems occur during executing business logic.", wex );
        }
        finally {
            // the state of this request is dropped, so the pooled thread keeps none of it.
            this.mapping.remove();
            this.form.remove();
            this.request.remove();
            this.response.remove();
            this.helper.remove();
        }
        // createForward receives the mapping of this call.
        return forward.createForward( mapping );
    }

    /**
     * Use Cache-Control header on response? Default is "true". Note: In
     * contrast to the "Expires" header (which is replaced by HTTP/1.1's
     * "Cache-Control" header), HTTP/1.1+ clients still honor the "Pragma:
     * no-cache" header.
     * 
     * @see #setCacheSeconds
     */
    public void setUseCacheControlHeader( boolean useCacheControlHeader ) {
        this.useCacheControlHeader = useCacheControlHeader;
    }

    /*
     * Getting the status of the using the cache control header in the response
     * of the action.
     */
    public boolean isUseCacheControlHeader() {
        return useCacheControlHeader;
    }

    /**
     * Use the "Expires" HTTP Header on response? Default is "true", to let the
     * cacheSeconds property control the header. "Expires" is only used for
     * HTTP/1.0 clients. Set this to "false" to totally prevent the use of the
     * "Expires" header.
     */
    public void setUseExpiresHeader( boolean useExpiresHeader ) {
        // false means Expires is never set, in either the no-cache or the max-age path.
        this.useExpiresHeader = useExpiresHeader;
    }

    /**
     * Getting the status of using the expires header to the response.
     */
    public boolean isUseExpiresHeader() {
        return useExpiresHeader;
    }

    /**
     * Use the "Cache-Control" HTTP response header's "no-store" directive?
     * Default is "true". Only considered when cache control is active for this
     * action in the first place; see {@link #setUseCacheControlHeader}.
     */
    public void setUseCacheControlNoStore( boolean useCacheControlNoStore ) {
        // This only has an effect while useCacheControlHeader is true, and only in preventCaching.
        this.useCacheControlNoStore = useCacheControlNoStore;
    }

    /**
     * Getting the status of using the no-store on caching.
     */
    public boolean isUseCacheControlNoStore() {
        return useCacheControlNoStore;
    }

    /**
     * Set if caching should be prevented by response contents.
     * <ul>
     * <li>-1: Default, no Cache-Control header will be generated by this
     * action itself;
     * <li>0: "Pragma: no-cache" and "Cache-Control: no-cache" response header
     * will be generated.
     * <li>>0: "Cache-Control: max-age=... " response header will be generated,
     * leading to caching for the specified number of seconds.
     * </ul>
     * 
     * @see #preventCaching
     * @see #cacheForSeconds
     * @see #setUseCacheControlHeader
     */
    public void setCacheSeconds( int cacheSeconds ) {
        // Only values above 0 and exactly 0 are acted on. Any negative value, not just -1, leaves
        // caching headers untouched.
        this.cacheSeconds = cacheSeconds;
    }

    /**
     * Getting the cache seconds of the http response.
     */
    public int getCacheSeconds() {
        return cacheSeconds;
    }

    /**
     * Gets the request of the action from the user.
     * 
     * @return the request of the action.
     */
    public HttpServletRequest getRequest() {
        // This holds the request of the execute call running on this thread and is null outside
        // one. The same applies to getMapping, getForm and getResponse.
        return request.get();
    }

    /**
     * Initialize the web object of this action.
     */
    protected void initHelper( HttpServletRequest request, WebDataScope dataScope ) throws WebOsException {
        // select the web helper by the data scope of the action.
        switch( dataScope ) {
        // create session between customers requests in a stateless abstract.
            case SESSION:
                // set the web helper from the session data which coming from
                // user request.
                // this will be as key-value data which user can able to use for
                // all actions which forwarded from user actions.
                setHelper( new WebSessionHelper( request ) );
                break;
            // create context between all requests in a stateless abstract.
            case CONTEXT:
                // set this helper as context life style.
                setHelper( new WebServletContextHelper( getServlet().getServletContext() ) );
                // The CONTEXT case relies on getServlet(), which Struts sets on the action before
                // it is used.
                break;
            // create context between customer requests in a stateless abstract.
            case REQUEST:
                // set the helper by the request scope.
                // this will be as WebObject which user can able to use this for
                // as store data among actions under single request only.
                setHelper( new WebServletRequestHelper( request ) );
                break;
            // creating web helper from web application context.
            case UNKNOWN:
                // UNKNOWN delegates the choice of helper to WebApplicationContext. This is the
                // default scope of AbstractWebOsAction and AbstractWebOsTxAction.
                setHelper( WebApplicationContext.getInstance().createWebHelper( this ) );
                break;
        }
    }

    /**
     * Pre-execution process which cover language support of this application &
     * other requirement for the all actions in the iWebOS framework.
     * 
     * @param request the request of the client.
     * @param response the response which redirected to the page after execution
     * of this action.
     * @throws WebOsException during execution internal exception.
     */
    protected void preExecute( HttpServletRequest request, HttpServletResponse response ) throws WebOsException {
        // create language support from the application context
        LanguageSupport language = getLanguageSupport();
        // need to set default language if not exists
        String locale = request.getParameter( parameter );
        // If the parameter is present, it overrides the session locale on every request. If it is
        // absent, a locale is stored only when the session has none, so an earlier choice sticks.
        // request.getSession() creates a session when none exists. Without LanguageSupport the JVM
        // default locale is used.
        if( !StringUtils.hasLength( locale ) ) {
            // if default language has been changed by the user during browsing
            // the application
            if( ResourceLocaleUtils.getLocale( request.getSession() ) == null ) {
                // sets the user default language to the session.
                ResourceLocaleUtils.setLocale( request.getSession(), language == null ? Locale.getDefault() : language.getLocale( defaultLanguage ) );
            }
        }
        else {
            // setting the language by parameter of user click a link
            // to change the language of the user screen.
            ResourceLocaleUtils.setLocale( request.getSession(), language == null ? Locale.getDefault() : language.getLocale( locale ) );
        }
        // initialize the web helper for this action
        initHelper( request, dataScope );
    }

    /**
     * The execute business code will be always one of the main operation which
     * must avoid long sequence codes to execute in the domain codes.
     * 
     * @param request the request of user and all parameter which sent in the
     * body.
     * @param response the response which is ready to client side as result of
     * any operation.
     * @return the forward path which is associated with this method execution.
     * @throws WebOsException internal iWebOs exception. NOT strings messages.
     */
    protected abstract ForwardPath executeBusiness( HttpServletRequest request, HttpServletResponse response ) throws WebOsException;

    /**
     * execution the business of this action. this action is invoked after all
     * parameters are checked.
     * 
     * @param request the request form the user & forward to every tasks of it.
     * @param response the response of the caller.
     * @return the forward path for this struts tasks.
     */
    protected ForwardPath execute( HttpServletRequest request, HttpServletResponse response ) throws WebOsException {
        // if no business could be found.
        if( business.size() == 0 ) {
            // With no business registered, the result is SUCCESS and getForward is never called.
            return ForwardPath.SUCCESS;
        }
        // the forward holder for any forwarded action.
        Map<String, ForwardPath> forwards = new HashMap<>( business.size() );
        // the object of the business instance which should be invoked.
        Object value;
        // Beans run in the order they were added. A later bean with the same name overwrites the
        // earlier one's stored value and forward. Unnamed beans still run, but their results are
        // discarded.
        for( AbstractBean bean : business ) {
            // request handler returns any type of object which returned
            // from the action implementation class.
            // for user written actions which not have any named will return
            // value but bot be saved in the session (in the scope), NO WAY to
            // get in other actions, or other page.
            value = bean.handleRequest( request, response );
            // if the bean does not have any name, handler will be
            // ignored with all returned values.
            if( StringUtils.hasLength( bean.getName() ) ) {
                // store the returned value in the helper scope
                if( value != null ) {
                    // This needs the helper created by initHelper in preExecute, so execute must
                    // run after preExecute. A null value leaves any earlier attribute of that name
                    // in place.
                    getHelper().setAttribute( bean.getName(), value );
                }
                if( bean.getForwardPath() != null ) {
                    forwards.put( bean.getName(), bean.getForwardPath() );
                }
            }
        }
        // The map holds only named beans with a non-null forward path, and it may be empty.
        return getForward( forwards );
    }

    /**
     * Resolves the forward path from the forwards collected by the business
     * beans.
     * 
     * @param forwards the forward paths keyed by business bean name.
     * @return the forward path of this action.
     */
    protected abstract ForwardPath getForward( Map<String, ForwardPath> forwards );

    /**
     * The post execution of the business of this action.
     * 
     * @param request the request of the client.
     * @param httpServletResponse the response which should be redirected to the
     * caller.
     */
    protected abstract void postExecute( HttpServletRequest request, HttpServletResponse httpServletResponse ) throws WebOsException;

    /**
     * getting the language support object which is associated with current
     * application. the language support object is parsed and compared with
     * language object which selected from the browser.
     * 
     * @see LanguageSupport
     * @return an instance of language support of this application.
     * @throws WebOsException any error occur during language support creation.
     */
    protected abstract LanguageSupport getLanguageSupport() throws WebOsException;

    /**
     * Getting the action mapping.
     * 
     * @return the action mapping of this action.
     */
    protected ActionMapping getMapping() {
        return mapping.get();
    }

    /**
     * Getting the action form of this action.
     * 
     * @return the action form of this action.
     */
    protected ActionForm getForm() {
        return form.get();
    }

    /**
     * Getting the navigation forward from the action mapping.
     * 
     * @param forward the forward name.
     * @return the forward path object which is found in the mapping or not.
     */
    protected ActionForward getForward( String forward ) {
        // get action forward results from the action mapping.
        return mapping.get().findForward( forward );
    }

    /**
     * Getting the response object of the action. the response will be used for
     * navigation between actions which are forwarding each other
     * 
     * @return the response object of this action.
     */
    protected HttpServletResponse getResponse() {
        return response.get();
    }

    /**
     * Getting the web helper of the action. this method replace the web object
     * which used to hold data on the application server.
     * 
     * @return the {@link WebHelper} of this action instance.
     */
    protected WebHelper getHelper() {
        // This is null until initHelper has run for the request of this thread.
        return helper.get();
    }

    /**
     * Sets the web helper of the action. this method replace the web object
     * which used to hold data on the application server.
     * 
     * @param helper the {@link WebHelper} of this action instance.
     */
    protected void setHelper( WebHelper helper ) {
        this.helper.set( helper );
    }

    /**
     * Getting the bean with the name and value type in the specify scope. The
     * data bean used from the type.
     * 
     * @param name the name of bean which is used previously.
     * @param clazz the value class type which is used with bean.
     * @return the object of the type that pass.
     */
    protected <T> T getBean( String name, Class<T> clazz ) {
        // Unlike the ajax servlet's getBean, these lookups neither catch exceptions nor map them
        // to null; failures propagate to the caller.
        return WebApplicationContext.getInstance().getObject( name, clazz );
    }

    /*
     * Getting an instance of bean in the application context for the name.
     */
    protected Object getBean( String name ) {
        return WebApplicationContext.getInstance().getObject( name );
    }

    /**
     * Getting the bean with the value class type. the value type used with bean.
     * 
     * @param clazz the value class type which is used with bean type.
     * @return the object of the type that pass.
     */
    protected <T> T getBean( Class<T> clazz ) {
        return WebApplicationContext.getInstance().getObject( clazz );
    }

    /**
     * Getting cache object for action in iWebOS abstract action of this
     * application from the action region of the cache system.
     * 
     * @return the regions of the cache for the application.
     * @throws WebOsException during getting the cache if any error occur.
     */
    protected <T> Region<T> getCache() throws WebOsException {
        // The region used here is named "action".
        return getCache( ACTION_CACHE_REGION );
    }

    /**
     * Getting cache object for action in iWebOS abstract action of this
     * application from the given region of the cache system.
     * 
     * @param region the region name in the cache system.
     * @return the regions of the cache for the application.
     * @throws WebOsException during getting the cache if any error occur.
     */
    protected <V> Region<V> getCache( String region ) throws WebOsException {
        // return the cache for the user.
        return WebApplicationContext.getInstance().getCache( region );
    }

    /**
     * This method will return the message for the key from the resource bundle
     * in the request
     * 
     * @param key the key to get the string value in the resource bundle.
     * @return the string of the value in the key that provided.
     */
    protected String getMessage( String key ) {
        // return the value for this key from the request the language.
        // key in resource bundle for each language file.
        MessageResources resources = getResources( request.get() );
        // return the message of the current language
        return resources.getMessage( getLocale( request.get() ), key );
    }

    /**
     * Getting the default application server provider which is generated from
     * the {@link WebApplicationContext}.
     * 
     * @return the application server provider which is generated from the
     * {@link WebApplicationContext}.
     */
    protected AbstractApplicationServerProvider getApplicationServerProvider() {
        // get the provider from the instance of WebApplication Context object.
        return WebApplicationContext.getInstance().getApplicationServerProvider();
    }

    /**
     * This method will return the message for the key from the given resource
     * bundle in the request
     * 
     * @param bundle the resource bundle name.
     * @param key the key to get the string value in the resource bundle.
     * @return the string of the value in the key that provided.
     */
    protected String getMessage( String bundle, String key ) {
        // return the value for this key from the request the language.
        // key in resource bundle for each language file.
        MessageResources resources = getResources( request.get(), bundle );
        // return the message of the current language
        return resources.getMessage( getLocale( request.get() ), key );
    }

    /**
     * Getting the default language which selected by user as the primary
     * language in the application.
     * 
     * @return the default language of all users.
     */
    protected String getDefaultLanguage() {
        // This value is fixed in the constructor, either from LanguageSupport or as the fallback
        // "en". The same holds for getParameter, whose fallback is "lang".
        return defaultLanguage;
    }

    /*
     * The parameter name in the request which used as language.
     */
    protected String getParameter() {
        return parameter;
    }

    /*
     * Getting the data scope which is selected for the action..
     */
    protected WebDataScope getDataScope() {
        return dataScope;
    }

    /**
     * Adding the business logic as handler which is executing after
     * initializing the action.
     * 
     * @param business the business to add as handler.
     */
    protected void addBusiness( AbstractBean business ) {
        // The form attached to the bean is the one of the execute call running on this thread. It
        // is null if business is added outside a request, for example from a constructor.
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "Adding business [{}].", business );
        }
        // adding the action form to the abstract bean for common use.
        business.setForm( getForm() );
        // register the business in this action.
        this.business.add( business );
    }

    /*
     * Prevents the client by caching the page.
     */
    protected final void preventCaching( HttpServletResponse response ) {
        response.setHeader( HEADER_PRAGMA, "no-cache" );
        if( useExpiresHeader ) {
            // Epoch plus 1 ms is a date in the past, so the response is already expired.
            response.setDateHeader( HEADER_EXPIRES, 1 );
        }
        if( useCacheControlHeader ) {
            response.setHeader( HEADER_CACHE_CONTROL, "no-cache" );
            // setting the no-store status for client caching on the page.
            if( useCacheControlNoStore ) {
                // addHeader appends to the Cache-Control value just set, so both no-cache and
                // no-store are sent.
                response.addHeader( HEADER_CACHE_CONTROL, "no-store" );
            }
        }
    }

    /*
     * sets the cahe for seconds when creating the action response.
     */
    protected final void cacheForSeconds( HttpServletResponse response, int seconds, boolean mustRevalidate ) {
        // check the status of the expire headers
        if( useExpiresHeader ) {
            // Set explicit Expires header, for compatibility with HTTP/1.0
            // clients.
            // add the header on the seconds
            response.setDateHeader( HEADER_EXPIRES, System.currentTimeMillis() + seconds * 1000L );
        }
        // set the cache control headers
        if( useCacheControlHeader ) {
            // check for setting the seconds for caching.
            String headerValue = "max-age=" + seconds;
            // set the must revalidate status for this action
            if( mustRevalidate ) {
                // For example, 60 seconds with mustRevalidate gives "max-age=60, must-revalidate".
                // The Expires line multiplies by 1000L so large second counts do not overflow int.
                headerValue += ", must-revalidate";
            }
            // setHeader replaces any earlier Cache-Control value.
            response.setHeader( HEADER_CACHE_CONTROL, headerValue );
        }
    }

    /*
     * sets the cahe for seconds when creating the action response.
     */
    protected final void applyCacheSeconds( HttpServletResponse response, int cacheSeconds ) {
        // setting the cache for request.
        applyCacheSeconds( response, cacheSeconds, false );
    }

    /*
     * sets the cahe for seconds when creating the action response.
     */
    protected final void applyCacheSeconds( HttpServletResponse response, int cacheSeconds, boolean mustRevalidate ) {
        // For example, 300 gives Expires at now plus 300000 ms and "max-age=300". The two-argument
        // overload, used by execute, always passes mustRevalidate as false.
        if( cacheSeconds > 0 ) {
            // cache the response for the given seconds.
            cacheForSeconds( response, cacheSeconds, mustRevalidate );
        }
        // if has been set empty cache seconds => to prevent caching
        else if( cacheSeconds == 0 ) {
            // Negative values fall through and set no header at all.
            preventCaching( response );
        }
        // auto mode.
    }
}
