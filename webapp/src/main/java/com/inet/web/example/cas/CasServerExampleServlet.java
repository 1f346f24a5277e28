package com.inet.web.example.cas;

import com.inet.web.application.WebApplicationContext;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jasig.cas.authentication.ImmutableAuthentication;
import org.jasig.cas.authentication.handler.AuthenticationException;
import org.jasig.cas.authentication.handler.AuthenticationHandler;
import org.jasig.cas.authentication.principal.SimplePrincipal;
import org.jasig.cas.authentication.principal.UsernamePasswordCredentials;
import org.jasig.cas.ticket.Ticket;
import org.jasig.cas.ticket.TicketGrantingTicket;
import org.jasig.cas.ticket.TicketGrantingTicketImpl;
import org.jasig.cas.ticket.registry.TicketRegistry;
import org.jasig.cas.ticket.support.TimeoutExpirationPolicy;
import org.jasig.cas.util.DefaultUniqueTicketIdGenerator;
import org.jasig.cas.util.UniqueTicketIdGenerator;

/**
 * Example: plays the CAS server's part for the WebOS CAS server classes, the Spring beans
 * "casAuthenticationHandler" (WebOSAuthenticationHandler over the sign-in service) and
 * "casTicketRegistry" (WebOSTicketRegistry on the WebOS cache), at /example/cas. Answers are
 * plain text.
 * <ul>
 * <li>POST action=login, username, password: authenticates the credentials through the handler; on
 * success adds a ticket granting ticket to the registry and answers its id, otherwise 401.</li>
 * <li>GET action=get, ticket: the ticket id and the user it was granted to, or 404.</li>
 * <li>GET action=list: the ids of the tickets in the registry, one a line.</li>
 * <li>POST action=logout, ticket: deletes the ticket from the registry.</li>
 * </ul>
 */
public class CasServerExampleServlet extends HttpServlet {

	private static final long serialVersionUID = 5021774311836712401L;

	/** how long a ticket granting ticket lives unused, as CAS's default: two hours */
	private static final long TICKET_TIMEOUT = 2L * 60 * 60 * 1000;

	private final UniqueTicketIdGenerator ticketIds = new DefaultUniqueTicketIdGenerator();

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String action = req.getParameter("action");
		PrintWriter out = writer(resp);
		if ("login".equals(action)) {
			UsernamePasswordCredentials credentials = new UsernamePasswordCredentials();
			credentials.setUsername(req.getParameter("username"));
			credentials.setPassword(req.getParameter("password"));
			boolean authenticated;
			try {
				authenticated = getBean("casAuthenticationHandler", AuthenticationHandler.class).authenticate(credentials);
			} catch (AuthenticationException e) {
				authenticated = false;
			}
			if (!authenticated) {
				resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
				out.println("bad credentials");
				return;
			}
			Ticket ticket = new TicketGrantingTicketImpl(ticketIds.getNewTicketId(TicketGrantingTicket.PREFIX),
					new ImmutableAuthentication(new SimplePrincipal(credentials.getUsername())),
					new TimeoutExpirationPolicy(TICKET_TIMEOUT));
			getRegistry().addTicket(ticket);
			out.println(ticket.getId());
		} else if ("logout".equals(action)) {
			getRegistry().deleteTicket(req.getParameter("ticket"));
			out.println("deleted");
		} else {
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "action must be login or logout");
		}
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String action = req.getParameter("action");
		if ("get".equals(action)) {
			Ticket ticket = getRegistry().getTicket(req.getParameter("ticket"));
			if (!(ticket instanceof TicketGrantingTicket)) {
				resp.sendError(HttpServletResponse.SC_NOT_FOUND, "no ticket");
				return;
			}
			writer(resp).println(ticket.getId() + " "
					+ ((TicketGrantingTicket) ticket).getAuthentication().getPrincipal().getId());
		} else if ("list".equals(action)) {
			PrintWriter out = writer(resp);
			for (Ticket ticket : getRegistry().getTickets()) {
				out.println(ticket.getId());
			}
		} else {
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "action must be get or list");
		}
	}

	private static PrintWriter writer(HttpServletResponse resp) throws IOException {
		resp.setContentType("text/plain; charset=UTF-8");
		return resp.getWriter();
	}

	private static TicketRegistry getRegistry() {
		return getBean("casTicketRegistry", TicketRegistry.class);
	}

	private static <T> T getBean(String name, Class<T> type) {
		return WebApplicationContext.getInstance().getObject(name, type);
	}
}
