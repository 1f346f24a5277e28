package com.inet.web.secure.authenticate.support;

import com.inet.web.secure.authenticate.PasswordCredentials;
import com.inet.web.secure.authenticate.Principal;

import java.io.Serializable;

/**
 * Credentials made of a user name and a password. Either may be null; the principal is never null
 * and carries the user name.
 */
public class UsernamePasswordCredentials implements PasswordCredentials, Serializable {

  private static final long serialVersionUID = 3547239361546532707L;

  private final Principal principal;

  private final String password;

  /**
   * @param username the user name, may be null.
   * @param password the password, may be null.
   */
  public UsernamePasswordCredentials(String username, String password) {
    this.principal = new UsernamePrincipal(username);
    this.password = password;
  }

  public Principal getPrincipal() {
    return principal;
  }

  public String getPassword() {
    return password;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof UsernamePasswordCredentials)) {
      return false;
    }
    UsernamePasswordCredentials other = (UsernamePasswordCredentials) obj;
    return principal.equals(other.principal)
      && (password == null ? other.password == null : password.equals(other.password));
  }

  public int hashCode() {
    return principal.hashCode() * 31 + (password == null ? 0 : password.hashCode());
  }

  /**
   * The password is never shown.
   */
  public String toString() {
    return new StringBuilder(getClass().getName()).append("[Principal: ").append(principal.getName())
      .append("; Password: [PROTECTED]]").toString();
  }

  /**
   * The principal of the credentials, identified by the user name.
   */
  private static final class UsernamePrincipal implements Principal, Serializable {

    private static final long serialVersionUID = -2983505373447906207L;

    private final String name;

    private UsernamePrincipal(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }

    public boolean equals(Object obj) {
      if (!(obj instanceof UsernamePrincipal)) {
        return false;
      }
      String other = ((UsernamePrincipal) obj).name;
      return name == null ? other == null : name.equals(other);
    }

    public int hashCode() {
      return name == null ? 0 : name.hashCode();
    }

    public String toString() {
      return String.valueOf(name);
    }
  }
}
