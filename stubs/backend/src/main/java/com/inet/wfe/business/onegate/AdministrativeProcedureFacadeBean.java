/*
 * Stand-in for the workflow engine's administrative procedures (another program): the seeded
 * procedures of the in-memory workflow repository, their e-forms kept by the content grid stand-in.
 */
package com.inet.wfe.business.onegate;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.business.GridFacadeBean;
import com.inet.wfe.business.WorkflowRepository;
import com.inet.wfe.data.search.SearchWrapper;
import com.inet.wfe.data.search.onegate.AdministrativeProcedureBean;
import com.inet.wfe.persistence.onegate.AdministrativeProcedure;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdministrativeProcedureFacadeBean implements AdministrativeProcedureFacadeRemoteSL {

    private final WorkflowRepository repository = WorkflowRepository.get();

    public AdministrativeProcedure loadAP(long id) throws EJBException {
        synchronized (repository) {
            AdministrativeProcedure ap = repository.procedures.get(id);
            if (ap == null) {
                throw new EJBException("no administrative procedure with the id [" + id + "].");
            }
            return ap;
        }
    }

    public String loadHTML(long id) throws EJBException {
        return loadAP(id).getHtml();
    }

    public String loadeForm(long id) throws EJBException {
        AdministrativeProcedure ap = loadAP(id);
        if (ap.geteFormUUID() == null) {
            return null;
        }
        try {
            return new String(new GridFacadeBean().load(ap.geteFormUUID()).getContent(), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new EJBException("could not read the e-form of the procedure [" + id + "].");
        }
    }

    public SearchWrapper<AdministrativeProcedure> advancedSearch(AdministrativeProcedureBean bean) throws EJBException {
        synchronized (repository) {
            String key = bean.getKey() == null ? "" : bean.getKey().toLowerCase(Locale.ROOT);
            List<AdministrativeProcedure> result = new ArrayList<AdministrativeProcedure>();
            for (AdministrativeProcedure ap : repository.procedures.values()) {
                if ((ap.getName().toLowerCase(Locale.ROOT).contains(key) || ap.getCode().toLowerCase(Locale.ROOT).contains(key))
                        && matches(bean.getField(), ap.getField()) && matches(bean.getDept(), ap.getDept())
                        && matches(bean.getAgency(), ap.getAgency())
                        && (bean.getVisible() == null || bean.getVisible().booleanValue() == (ap.getVisible() == 'Y'))) {
                    result.add(ap);
                }
            }
            return new SearchWrapper<AdministrativeProcedure>(result);
        }
    }

    /** an empty criterion matches every value */
    private static boolean matches(String criterion, String value) {
        return criterion == null || criterion.length() == 0 || criterion.equals(value);
    }
}
