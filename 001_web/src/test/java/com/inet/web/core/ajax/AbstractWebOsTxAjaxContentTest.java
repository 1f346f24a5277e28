/*
 * An anonymous subclass returns its constructor argument "saved" as the business result and
 * supplies a transaction whose commit throws RollbackException. execute must then answer an empty
 * string, neither the business result nor the error message "denied".
 */
package com.inet.web.core.ajax;

import static org.junit.Assert.assertEquals;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The transactional ajax content answers its business result only when the transaction commits.
 */
public class AbstractWebOsTxAjaxContentTest {

	/** a transaction whose commit fails as one the server rolled back */
	private static class RolledBackTransaction implements UserTransaction {

		/**
		 * begin does nothing, so the business runs and fails only at commit.
		 */
		public void begin() {
		}

		public void commit() throws RollbackException {
			// This commit failure is the case under test, reported as a transaction rolled back by
			// the server.
			throw new RollbackException("rolled back by the server");
		}

		public void rollback() {
		}

		public void setRollbackOnly() {
		}

		public int getStatus() {
			// The status agrees with the failed commit, so any status check also sees a
			// rolled-back transaction.
			return Status.STATUS_ROLLEDBACK;
		}

		public void setTransactionTimeout(int seconds) {
		}
	}

	@Test
	public void failedCommitAnswersNoBusinessResult() {
		AbstractWebOsTxAjaxContent<String> content = new AbstractWebOsTxAjaxContent<String>("saved") {
			@Override
			protected String executeBusiness(HttpServletRequest request, HttpServletResponse response) {
				return getBusinessBean();
			}

			@Override
			protected UserTransaction getTransaction() {
				return new RolledBackTransaction();
			}

			@Override
			protected String getErrorMessage() {
				return "denied";
			}
		};
		// The empty string shows that "saved" is withheld once the commit fails.
		assertEquals("", content.execute(new MockHttpServletRequest(), new MockHttpServletResponse()));
	}
}
