/*
 * Converts organizations from the collaboration service into UnitSystem records for the paperwork
 * business layer. getAll fetches the whole list from the injected service on each call, copies
 * each organization's name, agency code and parent name, and returns a new list in the service's
 * order; nothing is cached between calls.
 */
package com.inet.web.ws.bo.paperwork;

import com.inet.cs.client.CollaborationService;
import com.inet.cs.client.model.CollaborationOrganization;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.web.bo.process.paperwork.CollaborationOrganizationBO;
import com.inet.wfe.persistence.paperwork.UnitSystem;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CollaborationOrganizationBOSupport implements CollaborationOrganizationBO {
    /** LOG contains log information. */
    private static final Logger LOG = Logger.getLogger(CollaborationOrganizationBOSupport.class);

    private CollaborationService collaborationService;

    public CollaborationOrganizationBOSupport(final CollaborationService collaborationService) {
        this.collaborationService = collaborationService;
    }

    @Override
    public List<UnitSystem> getAll() throws WebOSBOException {
        // get data from collaboration service
        List<CollaborationOrganization> listOrg = collaborationService.getCollaborationOrganization();

        // A null or empty service result gives null, not an empty list, so callers must check for
        // null.
        if ((listOrg == null) || (listOrg.size() == 0)) {
            return null;
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("All state agency size is :" + listOrg.size());
        }

        List<UnitSystem> listSystem = new ArrayList<UnitSystem>();
        for (CollaborationOrganization org : listOrg) {
            UnitSystem uSystem = new UnitSystem();
            uSystem.setNameUnit(org.getName());
            // The organization's agency code becomes the unit code.
            uSystem.setCodeUnit(org.getAgencyCode());
            uSystem.setNameParent(org.getParentName());

            listSystem.add(uSystem);
        }

        return listSystem;
    }

}
