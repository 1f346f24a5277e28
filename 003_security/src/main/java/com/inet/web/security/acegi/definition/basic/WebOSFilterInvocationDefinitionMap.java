/*
 * Supplies the URL-to-role mapping that the ant-path filter definition map loads its entries from.
 * A global map is read from the MappingService, and each URL with a non-empty role list becomes a
 * WebOSURLRoles entry; the superclass calls findMapping when it loads entries and matches request
 * paths against the URLs returned. Failures while reading or converting the map reach the
 * superclass as WebOSAuthenticationException, which it logs or rethrows.
 */
package com.inet.web.security.acegi.definition.basic;

import com.inet.base.logging.INetLogger;
import com.inet.web.exception.WebOsException;
import com.inet.web.security.MappingService;
import com.inet.web.security.WebOSAuthenticationException;
import com.inet.web.security.acegi.definition.AbstractWebOSFilterInvocationDefinitionMap;
import com.inet.web.security.acl.URLRoles;
import com.inet.web.security.acl.basic.WebOSURLRoles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Filter invocation definition map that uses ANT paths and reads the mapping of URLs and roles from a
 * {@link MappingService}.
 */
public class WebOSFilterInvocationDefinitionMap extends AbstractWebOSFilterInvocationDefinitionMap {

    private static final INetLogger logger = INetLogger.getLogger(WebOSFilterInvocationDefinitionMap.class);

    private final MappingService mappingService;

    /**
     * The superclass asserts that rolePrefix has length. The service is not checked here, so a
     * null service only shows up on the first load, as a wrapped exception.
     */
    public WebOSFilterInvocationDefinitionMap(MappingService mappingService, String rolePrefix) {
        super(rolePrefix);
        this.mappingService = mappingService;
    }

    public WebOSFilterInvocationDefinitionMap(MappingService mappingService, String rolePrefix,
            boolean convertUrlToLowercaseBeforeComparison) {
        super(rolePrefix, convertUrlToLowercaseBeforeComparison);
        this.mappingService = mappingService;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    protected List<URLRoles> findMapping() throws WebOSAuthenticationException {
        if (logger.isDebugEnabled()) {
            logger.debug("loading mapping from resource: [" + mappingService.getClass().getName() + "]"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        Map mapping = null;
        // a failing mapping service fails the loading, so no URL is left without its roles
        try {
            mapping = mappingService.findGlobalMapping();
        } catch (Exception e) {
            throw new WebOSAuthenticationException("Could not load the global mapping, message: [" //$NON-NLS-1$
                + e.getMessage() + "]", e); //$NON-NLS-1$
        }
        // Returning an empty list makes the superclass log a warning and keep its former entries
        // instead of clearing them.
        if (mapping == null || mapping.isEmpty()) {
            logger.warning("Could not found any mapping from the resource: [" + mappingService.getClass().getName() //$NON-NLS-1$
                + "]"); //$NON-NLS-1$
            return Collections.EMPTY_LIST;
        }
        try {
            final List<URLRoles> mappings = new ArrayList<URLRoles>(mapping.size());
            // Keys are cast to String and values to List without checks. A key or value of another
            // type raises ClassCastException, which the last handler wraps.
            for (String url : (Set<String>)mapping.keySet()) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Build resource mapping of URL: [" + url + "]");
                }
                final List roles = (List)mapping.get(url);
                // A URL whose role list is null or empty is skipped instead of being given an
                // empty definition, so this URL gets no entry from the map.
                if (roles == null || roles.isEmpty()) {
                    logger.warning("Could not found any resources associate to URL: [" + url + "]"); //$NON-NLS-1$ //$NON-NLS-2$
                    continue;
                }
                final URLRoles urlrole = new WebOSURLRoles(url, roles);
                mappings.add(urlrole);
            }
            return mappings;
        } catch (WebOSAuthenticationException e) {
            logger.error("INTERNAL AUTHENTICATIOn EXCEPTION, message: [" + e.getMessage() + "]", e); //$NON-NLS-1$ //$NON-NLS-2$
            throw e;
        } catch (WebOsException e) {
            logger.error("INTERNAL EXCEPTION, message: [" + e.getMessage() + "]", e); //$NON-NLS-2$ //$NON-NLS-1$
            // Callers of findMapping only see WebOSAuthenticationException, with the cause kept
            // for the log.
            throw new WebOSAuthenticationException("Could not find mapping resources, message: [" //$NON-NLS-1$
                + e.getMessage() + "]", e);
        } catch (Exception e) {
            final String message = "Could not find resources mapping, message: [" + e.getMessage() + "]"; //$NON-NLS-1$//$NON-NLS-2$
            logger.error(message, e);
            throw new WebOSAuthenticationException(message, e);
        }
    }

    /**
     * @return the mappingService
     */
    protected MappingService getMappingService() {
        return mappingService;
    }
}
