/*
 * Shares one action between two threads, as Struts shares a single instance. A two-party
 * CyclicBarrier inside the business bean keeps either request from finishing its business until
 * the other has entered too. Each request has its own ActionMapping, whose success forward points
 * to a path for that user, and its own user parameter. The assertions check that each thread gets
 * its own forward and its own "user" attribute, so per-request state kept on the shared action
 * would show up as a crossed result.
 */
package com.inet.web.core.struts.action;

import static org.junit.Assert.assertEquals;

import com.inet.web.core.WebDataScope;
import com.inet.web.core.struts.bean.AbstractBean;
import com.inet.web.exception.WebOsException;
import com.inet.web.language.LanguageSupport;
import com.inet.web.util.ForwardPath;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * One action instance, as Struts shares it, serving two requests at the same time.
 */
public class AbstractActionTest {

	/** both requests wait here in their business, after each has set up its own state */
	private final CyclicBarrier bothRunning = new CyclicBarrier(2);

	/**
	 * With REQUEST scope the business result is stored as a request attribute named after the
	 * bean, which is what the final assertions read.
	 */
	private final AbstractAction action = new AbstractWebOsAction(WebDataScope.REQUEST) {
		{
			addBusiness(new AbstractBean("user", null) {
				@Override
				public Object handleRequest(HttpServletRequest request, HttpServletResponse response) throws WebOsException {
					try {
						// The 10-second timeout makes a missing second request fail the test
						// instead of hanging it.
						bothRunning.await(10, TimeUnit.SECONDS);
					} catch (Exception ex) {
						throw new WebOsException("the other request did not come", ex);
					}
					return request.getParameter("user");
				}
			});
		}

		@Override
		protected ForwardPath getForward(Map<String, ForwardPath> forwards) {
			// The forward is always SUCCESS, so the resulting path depends only on which request's
			// mapping the action uses.
			return ForwardPath.SUCCESS;
		}

		@Override
		protected LanguageSupport getLanguageSupport() {
			return null;
		}
	};

	private Callable<ActionForward> request(final String user, final MockHttpServletRequest request) {
		final ActionMapping mapping = new ActionMapping();
		// The success forward's path is built from the user, "/alice.html" or "/bob.html", so a
		// crossed mapping shows up as the other user's page.
		mapping.addForwardConfig(new ActionForward(AbstractAction.SUCCESS, "/" + user + ".html", false));
		request.addParameter("user", user);
		return new Callable<ActionForward>() {
			@Override
			public ActionForward call() throws Exception {
				// No form is used, so null is passed.
				return action.execute(mapping, null, request, new MockHttpServletResponse());
			}
		};
	}

	@Test
	public void concurrentRequestsKeepTheirOwnMappingAndHelper() throws Exception {
		MockHttpServletRequest alice = new MockHttpServletRequest();
		MockHttpServletRequest bob = new MockHttpServletRequest();
		// Two threads are needed for both requests to reach the barrier; with one thread the first
		// request would time out.
		ExecutorService threads = Executors.newFixedThreadPool(2);
		try {
			Future<ActionForward> aliceForward = threads.submit(request("alice", alice));
			Future<ActionForward> bobForward = threads.submit(request("bob", bob));
			assertEquals("/alice.html", aliceForward.get().getPath());
			assertEquals("/bob.html", bobForward.get().getPath());
			assertEquals("alice", alice.getAttribute("user"));
			assertEquals("bob", bob.getAttribute("user"));
		} finally {
			// shutdownNow interrupts any thread still waiting at the barrier after a failure.
			threads.shutdownNow();
		}
	}
}
