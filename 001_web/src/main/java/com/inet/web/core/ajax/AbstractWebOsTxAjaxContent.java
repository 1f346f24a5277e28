package com.inet.web.core.ajax;

import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.exception.WebOsException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs the business logic of a business bean inside an application server transaction,
 * committing on success and rolling back on failure.
 *
 * @param <T> type of the business bean
 */
public abstract class AbstractWebOsTxAjaxContent<T> extends AbstractAjaxContent {
	/** Logger for this class. */
	private static final Logger LOG = LoggerFactory.getLogger(AbstractWebOsTxAjaxContent.class);

	private T businessBean;

	protected AbstractWebOsTxAjaxContent(T businessBean){
		this.businessBean = businessBean;
	}
	

	/**
	 * Final, so subclasses cannot run business logic outside the transaction handling.
	 */
	public final String execute(HttpServletRequest request, HttpServletResponse response) throws WebOsException {
		String result = "";
		try {
			if (LOG.isDebugEnabled()) LOG.debug("Prepare executing business logic...");
			
			if(hasRight(request)) {
				UserTransaction jotm = this.getTransaction();
				// Business logic never runs without a transaction; this failure ends in the log
				// and an empty result.
				if (jotm == null) {
					throw new WebOsException("Could not create new transaction to execute business logic.");
				}
				try {
					jotm.begin();
					
					try {
						String value = executeBusiness(request, response);

						// The result is taken only once commit succeeds; a failed commit ends in
						// the log and an empty result.
						jotm.commit();
						result = value;
					}
					catch (WebOsException wex) {
						// If rollback itself throws, that exception replaces the original and is
						// wrapped below.
						jotm.rollback();
						throw wex;
					}
					catch (RuntimeException rex) {
						jotm.rollback();
						throw new WebOsException("Unknown problems, please see log for more details.", rex);
					}
				}
				catch (Exception ex) {
					// Checked exceptions from begin, commit or rollback are wrapped so the outer
					// catch can log them.
					if (ex instanceof WebOsException) {
						throw (WebOsException) ex;
					}
					throw new WebOsException("Unknown problems, please see log for more details.", ex);
				}
			}
			else {
				result = getErrorMessage();
			}
		}
		catch (WebOsException e) {
			LOG.error("The problems occur when executing business logic.", e);
		}
		
		return result;
	}
	
	/**
	 * Returns null whenever the provider chain is incomplete or the lookup fails; execute then
	 * refuses to run.
	 */
	protected UserTransaction getTransaction() {
		AbstractApplicationServerProvider provider = this.getApplicationServerProvider();
		if (provider == null) {
			return null;
		}
		if (provider.getContext() == null) {
			return null;
		}
		if (provider.getContext().getContext() == null) {
			return null;
		}
		try {
			// A wrong context type raises ClassCastException, which is caught and logged below.
			return provider.getContext().getContext().getTransaction();
		}
		catch (Exception ex) {
			LOG.error("Unable to turn on application server transaction...", ex);
		}
		return null;
	}
	
	protected T getBusinessBean() {
		return this.businessBean;
	}
	
}
