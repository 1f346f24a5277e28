package com.inet.web.example.struts;

import com.inet.web.core.struts.action.AbstractWebOsAction;
import com.inet.web.core.struts.bean.AbstractBean;
import com.inet.web.exception.WebOsException;
import com.inet.web.language.LanguageSupport;
import com.inet.web.util.ForwardPath;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Example Struts action (<code>/example/hello.do</code>): its business bean "greeting" reads the
 * greeting from the message resources in the language of the request parameter <code>lang</code>
 * (the Spring bean "languageSupport"); the action then goes to its "success" page with the greeting.
 */
public class HelloAction extends AbstractWebOsAction {

	/**
	 * The name of the business bean, under which its greeting is kept.
	 */
	private static final String GREETING = "greeting";

	/**
	 * Creates the action with its business bean.
	 */
	public HelloAction() {
		addBusiness(new AbstractBean(GREETING, null) {
			@Override
			public Object handleRequest(HttpServletRequest request, HttpServletResponse response) throws WebOsException {
				return getMessage("hello.greeting");
			}
		});
	}

	/**
	 * @see com.inet.web.core.struts.action.AbstractAction#getForward(java.util.Map)
	 */
	@Override
	protected ForwardPath getForward(Map<String, ForwardPath> forwards) {
		try {
			return new ForwardPath(SUCCESS, "/example/hello.html?greeting="
					+ URLEncoder.encode((String) getHelper().getAttribute(GREETING), "UTF-8"));
		} catch (UnsupportedEncodingException ex) {
			throw new WebOsException("could not encode the greeting", ex);
		}
	}

	/**
	 * @see com.inet.web.core.struts.action.AbstractAction#getLanguageSupport()
	 */
	@Override
	protected LanguageSupport getLanguageSupport() throws WebOsException {
		return getBean("languageSupport", LanguageSupport.class);
	}
}
