package com.inet.web.core.ajax;

import com.inet.web.exception.WebOsException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Content executed for an ajax request, returning the response content as a string.
 */
public interface AjaxContent {	
	/**
	 * Region used by getCache() without an argument.
	 */
	public static final String AJAX_CACHE_REGION = "ajax";
	
	/**
	 * Key of the ajax action name.
	 */
	public static final String AJAX_ACTION_PARAMETER = "iwa";

	public static final String AJAX_CONTROL_PARAMETER = "iwct";
	
	/**
	 * Key of the ajax module name. 
	 */
	public static final String AJAX_MODULE_PARAMETER = "iwm";
	
	/**
	 * Key of the ajax component name.
	 */
	public static final String AJAX_COMPONENT_PARAMETER = "iwc";
	
	/**
	 * Returns the response content. The shown implementations return "" on failure instead of
	 * throwing.
	 */
	public String execute(HttpServletRequest request, HttpServletResponse response) throws WebOsException;

}
