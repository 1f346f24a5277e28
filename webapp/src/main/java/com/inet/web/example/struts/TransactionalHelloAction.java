package com.inet.web.example.struts;

import com.inet.web.core.struts.action.AbstractWebOsTxAction;
import com.inet.web.exception.WebOsException;
import com.inet.web.language.LanguageSupport;
import com.inet.web.util.ForwardPath;

import java.util.Map;

/**
 * Example Struts action run inside the application server's transaction
 * (<code>/example/hello-tx.do</code>): without business beans it goes to its "success" page once
 * the transaction is committed, to its "failure" page when no transaction could be begun.
 */
public class TransactionalHelloAction extends AbstractWebOsTxAction {

	/**
	 * @see com.inet.web.core.struts.action.AbstractAction#getForward(java.util.Map)
	 */
	@Override
	protected ForwardPath getForward(Map<String, ForwardPath> forwards) {
		return ForwardPath.SUCCESS;
	}

	/**
	 * @see com.inet.web.core.struts.action.AbstractAction#getLanguageSupport()
	 */
	@Override
	protected LanguageSupport getLanguageSupport() throws WebOsException {
		return getBean("languageSupport", LanguageSupport.class);
	}
}
