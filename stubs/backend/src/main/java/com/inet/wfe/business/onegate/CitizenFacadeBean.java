/*
 * Stand-in for the workflow engine's citizens (another program), in the in-memory workflow repository.
 */
package com.inet.wfe.business.onegate;

import com.inet.base.ejb.exception.EJBException;
import com.inet.wfe.business.WorkflowRepository;
import com.inet.wfe.persistence.onegate.Citizen;

public class CitizenFacadeBean implements CitizenFacadeRemoteSL {

    private final WorkflowRepository repository = WorkflowRepository.get();

    public Citizen load(String identityCard) throws EJBException {
        synchronized (repository) {
            return repository.citizenByCard(identityCard);
        }
    }
}
