/*
 * Sign-in stand-in: serves the user, password, role, module and URL rule look-ups of the sign-in
 * back end (a database or LDAP directory in the real system) from a plain file on the classpath,
 * webos-signin.txt by default. Password changes are kept in memory.
 */
package com.inet.signin;

import com.inet.base.util.DigestUtils;
import com.inet.web.exception.WebOsException;
import com.inet.web.security.AbstractUserService;
import com.inet.web.security.AuthenticationService;
import com.inet.web.security.ChangePasswdService;
import com.inet.web.security.MappingService;
import com.inet.web.security.Principal;
import com.inet.web.security.WebOSAuthenticationException;
import com.inet.web.security.WebOSUsernameNotFoundException;
import com.inet.web.security.acl.Component;
import com.inet.web.security.acl.Module;
import com.inet.web.security.acl.Role;
import com.inet.web.security.acl.basic.WebOSComponent;
import com.inet.web.security.acl.basic.WebOSModule;
import com.inet.web.security.acl.basic.WebOSRole;
import com.inet.web.security.user.User;
import com.inet.web.security.user.basic.WebOSUser;
import com.inet.web.security.util.Helpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.acegisecurity.Authentication;
import org.acegisecurity.context.SecurityContextHolder;

/**
 * The sign-in service read from a file: users with their passwords, roles and modules, and the
 * roles each URL needs.
 */
public class FileSignInService extends AbstractUserService implements AuthenticationService, MappingService,
		ChangePasswdService {

	/** the file read by the no-argument constructor */
	public static final String DEFAULT_RESOURCE = "webos-signin.txt";

	private static final String LIST_SEPARATOR = ",";

	/** user name -> fields of its line: name, password, code, locked, roles[, modules] */
	private final Map<String, String[]> users = new LinkedHashMap<String, String[]>();

	/** user name -> current password */
	private final Map<String, String> passwords = new ConcurrentHashMap<String, String>();

	/** module name -> fields of its line: name, attribute, link[, components] */
	private final Map<String, String[]> modules = new LinkedHashMap<String, String[]>();

	/** ant path -> role names, in file order */
	private final Map<String, String> urls = new LinkedHashMap<String, String>();

	/**
	 * Reads {@link #DEFAULT_RESOURCE}.
	 */
	public FileSignInService() {
		this(DEFAULT_RESOURCE);
	}

	/**
	 * @param resource the classpath resource to read
	 */
	public FileSignInService(String resource) {
		InputStream in = FileSignInService.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new IllegalArgumentException("The sign-in file [" + resource + "] is not on the classpath.");
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			try {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					line = line.trim();
					if (line.length() == 0 || line.startsWith("#")) {
						continue;
					}
					String[] fields = line.split("\\s+");
					String[] rest = new String[fields.length - 1];
					System.arraycopy(fields, 1, rest, 0, rest.length);
					if ("user".equals(fields[0]) && rest.length >= 5) {
						users.put(rest[0], rest);
						passwords.put(rest[0], rest[1]);
					} else if ("module".equals(fields[0]) && rest.length >= 3) {
						modules.put(rest[0], rest);
					} else if ("url".equals(fields[0]) && rest.length == 2) {
						urls.put(rest[0], rest[1]);
					} else {
						throw new IllegalArgumentException("Bad line in [" + resource + "]: " + line);
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Could not read the sign-in file [" + resource + "].", e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean authenticate(Principal userName, Object credentials) throws WebOSAuthenticationException {
		String password = (userName == null ? null : passwords.get(userName.getName()));
		if (password == null || credentials == null) {
			return false;
		}
		return verify(credentials.toString(), password);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected User findUserByName(String name) throws WebOSAuthenticationException, WebOsException {
		String[] user = getUser(name);
		return new WebOSUser(user[0], passwords.get(name), user[2], Boolean.parseBoolean(user[3]), roles(user[4]));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Module> findModulesByName(String username) throws WebOSUsernameNotFoundException, WebOsException {
		String[] user = getUser(username);
		List<Module> result = new ArrayList<Module>();
		if (user.length > 5) {
			for (String name : user[5].split(LIST_SEPARATOR)) {
				String[] module = modules.get(name);
				if (module == null) {
					throw new WebOsException("The module [" + name + "] of user [" + username + "] is not defined.");
				}
				List<Component> components = new ArrayList<Component>();
				if (module.length > 3) {
					for (String component : module[3].split(LIST_SEPARATOR)) {
						// scope/component/action, keyed as WebOSModule.canPerform looks it up
						String[] parts = component.split("/");
						components.add(new WebOSComponent(parts[1], Helpers.getComponent(parts[0], name, parts[1],
								parts[2]).toString(), module[1].charAt(0), parts[2], null));
					}
				}
				result.add(new WebOSModule(name, module[1].charAt(0), module[2], components));
			}
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<String, List<Role>> findGlobalMapping() throws WebOSAuthenticationException {
		Map<String, List<Role>> mapping = new LinkedHashMap<String, List<Role>>();
		for (Map.Entry<String, String> url : urls.entrySet()) {
			mapping.put(url.getKey(), roles(url.getValue()));
		}
		return mapping;
	}

	/**
	 * Checks the password of the user logged in to Acegi.
	 * 
	 * {@inheritDoc}
	 */
	public boolean verifyPassword(String password) throws WebOsException {
		String current = passwords.get(currentUser());
		return current != null && verify(password, current);
	}

	/**
	 * Changes the password of the user logged in to Acegi.
	 * 
	 * {@inheritDoc}
	 */
	public void changePassword(String oldPassword, String newPassword) throws WebOsException {
		if (!verifyPassword(oldPassword)) {
			throw new WebOSAuthenticationException("The old password is wrong.");
		}
		passwords.put(currentUser(), newPassword);
	}

	/**
	 * {@inheritDoc}
	 */
	public void resetPassword(String user, String newPassword) throws WebOsException {
		getUser(user);
		passwords.put(user, newPassword);
	}

	private String[] getUser(String name) throws WebOSUsernameNotFoundException {
		String[] user = (name == null ? null : users.get(name));
		if (user == null) {
			throw new WebOSUsernameNotFoundException("No user [" + name + "].");
		}
		return user;
	}

	private String currentUser() throws WebOSAuthenticationException {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		if (authentication == null || !users.containsKey(authentication.getName())) {
			throw new WebOSAuthenticationException("No user is logged in.");
		}
		return authentication.getName();
	}

	private static List<Role> roles(String names) {
		List<Role> roles = new ArrayList<Role>();
		for (String name : names.split(LIST_SEPARATOR)) {
			roles.add(new WebOSRole(name));
		}
		return Collections.unmodifiableList(roles);
	}

	private static boolean verify(String plain, String stored) throws WebOSAuthenticationException {
		try {
			return DigestUtils.verify(plain, stored);
		} catch (Exception e) {
			throw new WebOSAuthenticationException("Could not verify the password.", e);
		}
	}
}
