/*
 * Stand-in for the workflow engine's citizen remote facade (an EJB of another program).
 */
package com.inet.wfe.business.onegate;

import com.inet.base.ejb.exception.EJBException;
import com.inet.wfe.persistence.onegate.Citizen;

public interface CitizenFacadeRemoteSL {

    /**
     * @return the citizen of the identity card number, null when none has it
     */
    Citizen load(String identityCard) throws EJBException;
}
