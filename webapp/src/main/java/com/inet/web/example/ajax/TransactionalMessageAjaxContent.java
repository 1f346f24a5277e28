package com.inet.web.example.ajax;

import com.inet.web.core.ajax.AbstractWebOsTxAjaxContent;
import com.inet.web.exception.WebOsException;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.Status;
import javax.transaction.SystemException;

/**
 * Example ajax content run inside the application server's transaction (Spring bean
 * "exampleTxMessage"): answers the message of the action (parameter <code>iwa</code>) while the
 * transaction is active; otherwise the business fails and is rolled back.
 */
public class TransactionalMessageAjaxContent extends AbstractWebOsTxAjaxContent<Properties> {

	/**
	 * @param messages the messages keyed by action.
	 */
	public TransactionalMessageAjaxContent(Properties messages) {
		super(messages);
	}

	/**
	 * @see com.inet.web.core.ajax.AbstractAjaxContent#executeBusiness(HttpServletRequest, HttpServletResponse)
	 */
	@Override
	protected String executeBusiness(HttpServletRequest request, HttpServletResponse response) throws WebOsException {
		try {
			if (getTransaction().getStatus() != Status.STATUS_ACTIVE) {
				throw new WebOsException("the business runs without an active transaction");
			}
		} catch (SystemException ex) {
			throw new WebOsException("could not read the transaction status", ex);
		}
		return MessageAjaxContent.format(response, getBusinessBean().getProperty(String.valueOf(getAction(request)), ""));
	}

	/**
	 * @see com.inet.web.core.ajax.AbstractAjaxContent#getErrorMessage()
	 */
	@Override
	protected String getErrorMessage() {
		return "";
	}
}
