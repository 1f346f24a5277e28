/*
 * Stand-in for the workflow engine's administrative procedure remote facade (an EJB of another program).
 */
package com.inet.wfe.business.onegate;

import com.inet.base.ejb.exception.EJBException;
import com.inet.wfe.data.search.SearchWrapper;
import com.inet.wfe.data.search.onegate.AdministrativeProcedureBean;
import com.inet.wfe.persistence.onegate.AdministrativeProcedure;

public interface AdministrativeProcedureFacadeRemoteSL {

    AdministrativeProcedure loadAP(long id) throws EJBException;

    String loadHTML(long id) throws EJBException;

    /**
     * @return the content of the procedure's e-form, null when it has none
     */
    String loadeForm(long id) throws EJBException;

    /**
     * @return the procedures whose name or code contains the key (ignoring case) and whose field,
     *         department, agency and visibility are those of the bean (where it gives them)
     */
    SearchWrapper<AdministrativeProcedure> advancedSearch(AdministrativeProcedureBean bean) throws EJBException;
}
