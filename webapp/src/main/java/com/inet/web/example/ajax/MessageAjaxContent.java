package com.inet.web.example.ajax;

import com.inet.web.core.ajax.AbstractWebOsAjaxContent;
import com.inet.web.exception.WebOsException;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

/**
 * Example ajax content (Spring bean "exampleMessage", run by the request parameter
 * <code>iwct=exampleMessage</code>): answers the message that its business bean holds for the
 * action (parameter <code>iwa</code>), as JSON or as XML, after the content type the servlet has
 * set.
 */
public class MessageAjaxContent extends AbstractWebOsAjaxContent<Properties> {

	/**
	 * @param messages the messages keyed by action.
	 */
	public MessageAjaxContent(Properties messages) {
		super(messages);
	}

	/**
	 * @see com.inet.web.core.ajax.AbstractAjaxContent#executeBusiness(HttpServletRequest, HttpServletResponse)
	 */
	@Override
	protected String executeBusiness(HttpServletRequest request, HttpServletResponse response) throws WebOsException {
		return format(response, getBusinessBean().getProperty(String.valueOf(getAction(request)), ""));
	}

	/**
	 * @see com.inet.web.core.ajax.AbstractAjaxContent#getErrorMessage()
	 */
	@Override
	protected String getErrorMessage() {
		return "";
	}

	/**
	 * @param response the response whose content type the servlet has set.
	 * @param message the message.
	 * @return the message as XML for an XML response, else as JSON.
	 */
	static String format(HttpServletResponse response, String message) {
		String type = response.getContentType();
		if (type != null && type.startsWith("application/xml")) {
			return "<message>" + message + "</message>";
		}
		return new JSONObject().element("message", message).toString();
	}
}
