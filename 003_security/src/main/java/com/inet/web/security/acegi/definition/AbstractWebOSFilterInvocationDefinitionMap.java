package com.inet.web.security.acegi.definition;

import com.inet.base.concurrent.CollectionFactory;
import com.inet.base.jsr305.Nonnull;
import com.inet.base.logging.INetLogger;
import com.inet.base.service.Assert;
import com.inet.web.security.WebOSAuthenticationException;
import com.inet.web.security.acl.Role;
import com.inet.web.security.acl.URLRoles;
import com.inet.web.security.util.Helpers;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.acegisecurity.ConfigAttributeDefinition;
import org.acegisecurity.SecurityConfig;
import org.acegisecurity.intercept.web.AbstractFilterInvocationDefinitionSource;
import org.acegisecurity.intercept.web.FilterInvocationDefinitionMap;
import org.springframework.util.AntPathMatcher;
import org.springframework.util.PathMatcher;

/**
 * Implementation of {@code FilterInvocationDefinitionSource} that uses ant paths. The mapping of URLs and roles
 * is provided by subclasses through {@link #findMapping()}.
 * 
 * @see #findMapping()
 */
public abstract class AbstractWebOSFilterInvocationDefinitionMap extends AbstractFilterInvocationDefinitionSource
    implements FilterInvocationDefinitionMap {

    private static final INetLogger logger = INetLogger.getLogger(AbstractWebOSFilterInvocationDefinitionMap.class);

    private static final PathMatcher PATH_MATCHER = new AntPathMatcher();

    private static final boolean DEFAULT_CONVERT_URL_TO_LOWERCASE_BEFORE_COMPARISON = false;

    private boolean convertUrlToLowercaseBeforeComparison = DEFAULT_CONVERT_URL_TO_LOWERCASE_BEFORE_COMPARISON;

    private String rolePrefix;

    private volatile List<EntryHolder> entries = CollectionFactory.createCopyOnWriteList();

    protected AbstractWebOSFilterInvocationDefinitionMap(@Nonnull String rolePrefix) {
        this(rolePrefix, DEFAULT_CONVERT_URL_TO_LOWERCASE_BEFORE_COMPARISON);
    }

    protected AbstractWebOSFilterInvocationDefinitionMap(@Nonnull String rolePrefix,
            boolean convertUrlToLowercaseBeforeComparison) {
        Assert.hasLength(rolePrefix, "The role prefix must not be null."); //$NON-NLS-1$
        this.rolePrefix = rolePrefix;
        this.convertUrlToLowercaseBeforeComparison = convertUrlToLowercaseBeforeComparison;
    }

    public void setConvertUrlToLowercaseBeforeComparison(boolean convertUrlToLowercaseBeforeComparison) {
        this.convertUrlToLowercaseBeforeComparison = convertUrlToLowercaseBeforeComparison;
    }

    public boolean isConvertUrlToLowercaseBeforeComparison() {
        return convertUrlToLowercaseBeforeComparison;
    }

    /**
     * Sets the role prefix.
     * 
     * @param rolePrefix role prefix
     */
    public void setRolePrefix(String rolePrefix) {
        this.rolePrefix = rolePrefix;
    }

    /**
     * Getter for the role prefix.
     * 
     * @return Returns the rolePrefix.
     */
    public String getRolePrefix() {
        return rolePrefix;
    }

    public void addSecureUrl(@Nonnull String url, @Nonnull ConfigAttributeDefinition definition) {
        Assert.hasLength(url, "The URL must not be null or empty."); //$NON-NLS-1$
        Assert.isNotNull(definition, "The config attribute definition must not be null or empty."); //$NON-NLS-1$
        entries.add(new EntryHolder(url, definition));
    }

    public Iterator<ConfigAttributeDefinition> getConfigAttributeDefinitions() {
        try {
            loadEntries();
        } catch (WebOSAuthenticationException e) {
            logger.warning("Could not load secure entries: [" + e.getMessage() + "]", e);
            return Collections.EMPTY_LIST.iterator();
        }
        if (entries == null || entries.isEmpty()) {
            return Collections.EMPTY_LIST.iterator();
        }
        final List<ConfigAttributeDefinition> attributes = new Vector<ConfigAttributeDefinition>(entries.size());
        for (EntryHolder e : entries) {
            attributes.add(e.getAttributeDefinition());
        }
        return attributes.iterator();
    }

    public ConfigAttributeDefinition lookupAttributes(@Nonnull String url) {
        Assert.isNotNull(url, "The URL must not be null."); //$NON-NLS-1$
        if (logger.isDebugEnabled()) {
            logger.debug("lookup attribute of URL: [" + url + "]");
        }
        if (entries == null || entries.isEmpty()) {
            try {
                loadEntries();
            } catch (WebOSAuthenticationException e) {
                logger.warning("Could not load secure entries: [" + e.getMessage() + "]", e);
                throw e;
            }
            if (entries == null || entries.isEmpty()) {
                return null;
            }
        }
        // Strip anything after a question mark symbol
        final int firstQuestionMarkIndex = url.indexOf('?');
        if (firstQuestionMarkIndex >= 0) {
            url = url.substring(0, firstQuestionMarkIndex);
        }
        ConfigAttributeDefinition ctda = null;
        for (EntryHolder e : entries) {
            if (e.match(url)) {
                if (logger.isDebugEnabled()) {
                    logger.debug("maching entry: [" + e + "], attribute: [" + e.getAttributeDefinition() + "]");
                }
                ctda = e.getAttributeDefinition();
                break;
            }
        }
        return ctda;
    }

    /**
     * Loads the mappings returned by {@link #findMapping()} into this map. The ant paths are used as keys and the
     * roles become the config attributes. The loaded entries replace the former ones at once, so a lookup meanwhile
     * sees the former ones.
     * 
     * @throws WebOSAuthenticationException If something wrong
     */
    protected void loadEntries() throws WebOSAuthenticationException {
        final List<URLRoles> mappings = findMapping();
        if (mappings == null || mappings.isEmpty()) {
            logger.warning("the mapping of ROLE and URL are empty.");
            return;
        }
        final List<EntryHolder> loaded = CollectionFactory.createCopyOnWriteList();
        for (URLRoles ur : mappings) {
            if (logger.isDebugEnabled()) {
                logger.debug("Add security mapping to URL: [" + ur.getUrl() + "].");
            }
            loaded.add(new EntryHolder(ur.getUrl(), createConfigAttribute(ur.getRoles())));
        }
        entries = loaded;
    }

    /**
     * Create a <code>SecurityConfig</code> from a <code>Role</code>, concat this {@link #getRolePrefix} and the name
     * of Role.
     * 
     * @param role the role
     * @return a SecurityConfig
     */
    protected SecurityConfig createSecurityConfig(final Role role) {
        return new SecurityConfig(role.getName(rolePrefix));
    }

    /**
     * Create a ConfigAttributeDefinition instance use Acegi Security Framework.
     * 
     * @param roles list of roles
     * @return {@code ConfigAttributeDefinition}
     */
    private ConfigAttributeDefinition createConfigAttribute(List<Role> roles) {
        final ConfigAttributeDefinition definition = new ConfigAttributeDefinition();
        if (roles == null || roles.isEmpty()) {
            return definition;
        }
        for (Role r : roles) {
            definition.addConfigAttribute(createSecurityConfig(r));
        }
        return definition;
    }

    /**
     * Finds the mapping of URLs and roles.
     * 
     * @return the mapping of global resources and url.
     * @throws WebOSAuthenticationException when something wrong
     */
    protected abstract List<URLRoles> findMapping() throws WebOSAuthenticationException;

    /**
     * EntryHolder for entry of FilterInvocationDefinitionMap includes a URL and one or more config attributes
     * (defined Roles by list of Role node).
     */
    protected class EntryHolder {

        private final String antPath;

        private final ConfigAttributeDefinition attributeDefinition;

        /**
         * Constructor.
         * 
         * @param url the ANT expression of URL pattern
         * @param attributeDefinition the access control strategy configuration
         */
        EntryHolder(String url, ConfigAttributeDefinition attributeDefinition) {
            this.antPath =
                Helpers.normUrl(isConvertUrlToLowercaseBeforeComparison() ? url.toLowerCase() : url);
            this.attributeDefinition = attributeDefinition;
        }

        /**
         * Getter for {@code antPath}, returns the ANT expression of URL pattern.
         * 
         * @return The ANT expression of URL pattern.
         */
        public String getAntPath() {
            return antPath;
        }

        /**
         * Getter for {@code attributeDefinition}, returns the access control strategy configuration.
         * 
         * @return Returns the access control strategy configuration.
         */
        public ConfigAttributeDefinition getAttributeDefinition() {
            return attributeDefinition;
        }

        /**
         * Returns true if the presented URL matches this entry.
         * 
         * @param pathToCompare the URL path to compare
         * @return true if entry matches
         */
        public boolean match(String pathToCompare) {
            final String comparePath =
                (isConvertUrlToLowercaseBeforeComparison()) ? pathToCompare.toLowerCase() : pathToCompare;
            return PATH_MATCHER.match(this.antPath, comparePath);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof EntryHolder)) {
                return false;
            }
            return antPath.equals(((EntryHolder)obj).antPath);
        }

        @Override
        public String toString() {
            final StringBuilder builder = new StringBuilder();
            builder.append(getClass().getName()).append("[").append("AntPath: ").append(antPath).append( //$NON-NLS-1$//$NON-NLS-2$
                "; AttributeDefinition: ").append(attributeDefinition).append("]");
            return builder.toString();
        }
    }
}
