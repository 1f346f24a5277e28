package com.inet.web.security.acegi;

import com.inet.base.exception.DataAccessException;
import com.inet.base.logging.INetLogger;
import com.inet.web.exception.WebOsException;
import com.inet.web.security.AbstractWebOSUserDetailsService;
import com.inet.web.security.ModuleService;
import com.inet.web.security.UserService;
import com.inet.web.security.WebOSAuthenticationException;
import com.inet.web.security.acl.Role;
import com.inet.web.security.user.User;

import java.util.Iterator;
import java.util.List;

import org.acegisecurity.GrantedAuthority;
import org.acegisecurity.GrantedAuthorityImpl;
import org.acegisecurity.userdetails.UserDetails;
import org.acegisecurity.userdetails.UserDetailsService;
import org.acegisecurity.userdetails.UsernameNotFoundException;

/**
 * Acegi <code>UserDetailsService</code> that loads the user details from the WebOS <code>UserService</code>.
 */
public abstract class AbstractAcegiWebOSUserDetailsService<T extends UserService> extends AbstractWebOSUserDetailsService<T>
    implements UserDetailsService {

  /** logger */
  private final static INetLogger logger = INetLogger.getLogger( AbstractAcegiWebOSUserDetailsService.class);

  /**
   * Constructor of this <code>AbstractAcegiWebOSUserDetailsService</code>.
   * 
   * @param userService
   */
  protected AbstractAcegiWebOSUserDetailsService(T userService) {
    super(userService);
  }

  /**
   * Constructor of this <code>AbstractAcegiWebOSUserDetailsService</code>.
   * 
   * @param userService
   * @param rolePrefix
   */
  protected AbstractAcegiWebOSUserDetailsService(T userService, String rolePrefix) {
    super(userService, rolePrefix);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException, DataAccessException {

    // Every failure in this block, including the UsernameNotFoundException thrown below for a
    // missing user, is caught by the last catch and rethrown wrapped in a new
    // UsernameNotFoundException, so each failure is logged twice and the caller sees the first
    // exception as the cause.
    try {
      // find the user by name.
      User user = getUserService().findByName( username);

      // if user is null.
      if (user == null) {
        // throw the UsernameNotFoundException exception
        logger.error( "The given login name: [" + username + "] not found");
        throw new UsernameNotFoundException( "The given username: [" + username + "] not found");
      }

      if (logger.isDebugEnabled()) {
        logger.debug( "cache list of modules...");
      }
      // find the modules for user.
      List modules = getUserService().findModulesByName( username);
      // Modules are cached only for a non-empty list; a null or empty result leaves whatever
      // ModuleService already holds for this name untouched.
      if (modules != null && modules.size() > 0) {
        ModuleService.getInstance().put( username, modules);
      }

      if (logger.isDebugEnabled()) {
        logger.debug( "create list of authorities object...");
      }

      // create the authorities object.
      GrantedAuthority[] authorities = null;
      // With null roles, authorities stays null and is handed to the Acegi User as is. A locked
      // user gets both enabled and account-non-locked set to false; both expiry flags are always
      // true.
      List roles = user.getRoles();
      if (roles != null) {
        // The array is sized once from the list, so the iterator must yield exactly roles.size()
        // entries.
        authorities = new GrantedAuthorityImpl[roles.size()];
        int index = 0;
        for (Iterator iter = roles.iterator(); iter.hasNext();) {
          // get the role.
          Role role = (Role) iter.next();

          if (logger.isDebugEnabled()) {
            logger.debug( new StringBuilder().append( "mapping the role: [").append( role).append(
                "] to user: [").append( username).append( "]").toString());
          }

          // create the authority.
          authorities[index++] = createAuthority( role);
        }
      }

      // create the user details object.
      return new org.acegisecurity.userdetails.User(username, user.getPassword(), !user.isLocked(), true, true, !user
          .isLocked(), authorities);
    } catch (WebOSAuthenticationException wex) {
      // Authentication errors from the user service are reported to Acegi as an unknown user, so
      // callers cannot tell them apart from a missing account.
      logger.error( "The given username: [" + username + "] not found", wex);
      throw new UsernameNotFoundException( "The given username: [" + username + "] not found", wex);
    } catch (WebOsException wex) {
      logger.error( "The given username: [" + username + "] not found", wex);
      throw new UsernameNotFoundException( "The given username: [" + username + "] not found", wex);
    } catch (Exception ex) {
      logger.error( "The given username: [" + username + "] not found", ex);
      throw new UsernameNotFoundException( "The given username: " + username + " not found", ex);
    }
  }

  /**
   * Create the Acegi <code>GrantedAuthority</code> object by the given role.<br>
   * This method need implements by the user application service.
   * 
   * @param role The role.
   * @return GrantedAuthority Acegi <code>GrantedAuthority</code> object.
   * @throws WebOSAuthenticationException If mapping user role to Acegi authority fail.
   */
  protected abstract GrantedAuthority createAuthority(Role role) throws WebOSAuthenticationException;
}
