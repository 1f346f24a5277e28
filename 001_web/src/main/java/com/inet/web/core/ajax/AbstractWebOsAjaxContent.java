package com.inet.web.core.ajax;

import com.inet.web.exception.WebOsException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs the business logic of a business bean without a transaction.
 *
 * @param <T> type of the business bean
 */
public abstract class AbstractWebOsAjaxContent<T> extends AbstractAjaxContent {
	private static final Logger LOG = LoggerFactory.getLogger(AbstractWebOsAjaxContent.class);

	private T businessBean;

	protected AbstractWebOsAjaxContent(T businessBean){
		this.businessBean = businessBean;
	}

	/**
	 * Executes the business logic if the request has the right to; failures are logged
	 * and yield an empty result.
	 */
	public String execute(HttpServletRequest request, HttpServletResponse response) throws WebOsException {
		// Stays empty on any failure, so callers get "" rather than an exception.
		String result = "";
		try {
			if (LOG.isDebugEnabled()) LOG.debug("Prepare executing business logic...");
			
			if(hasRight(request)) {
				if (LOG.isDebugEnabled()) LOG.debug("Running business logic.");
				try {
					result = executeBusiness(request, response);
				}
				catch (RuntimeException rex) {
					// A WebOsException is rethrown unwrapped; any other runtime exception is
					// wrapped so the catch below logs it.
					if (rex instanceof WebOsException) throw rex;
					
					throw new WebOsException("Unknown problems, please see log for more details.", rex);
				}
			}
			else {
				result = getErrorMessage();
			}
		}
		catch (WebOsException e) {
			// Logged only, so despite the throws clause no WebOsException leaves this method.
			LOG.error("The problems occur when executing business logic.", e);
		}
		
		return result;
	}
	
	protected T getBusinessBean() {
		return this.businessBean;
	}
}
