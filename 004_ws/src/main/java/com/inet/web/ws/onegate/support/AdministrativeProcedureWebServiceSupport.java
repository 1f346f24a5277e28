/*
 * Serves administrative procedures over JAX-RS as XML under ws/adprocedure. Each endpoint
 * delegates to the injected AdministrativeProcedureBO and turns persistence objects into
 * web-service data objects. The detail endpoint combines stored HTML with the procedure's
 * materials, and the e-form endpoint returns form content. Two search endpoints run advancedSearch
 * with different filters and map the hits through private converters. Business-object failures
 * never reach the client: each handler logs the WebOSBOException and returns an empty or partly
 * filled result instead.
 */
package com.inet.web.ws.onegate.support;

import com.inet.base.service.StringService;
import com.inet.web.bo.admin.onegate.AdministrativeProcedureBO;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.web.ws.AbstractWebService;
import com.inet.web.ws.onegate.AdministrativeProcedureWebService;
import com.inet.web.ws.onegate.data.ap.AdministrativeProcedureDetail;
import com.inet.web.ws.onegate.data.ap.AdministrativeProcedureResultSet;
import com.inet.web.ws.onegate.data.ap.ElectronicForm;
import com.inet.web.ws.onegate.data.ap.Material;
import com.inet.web.ws.onegate.data.ap.SimpleAdministrativeProcedure;
import com.inet.web.ws.onegate.data.ap.SimpleAdministrativeProcedureResultSet;
import com.inet.wfe.data.search.SearchWrapper;
import com.inet.wfe.data.search.onegate.AdministrativeProcedureBean;
import com.inet.wfe.persistence.onegate.AdministrativeProcedure;
import com.inet.wfe.persistence.onegate.MaterialForm;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * Supporting administrative procedure web service.
 */
@Path("ws/adprocedure")
public class AdministrativeProcedureWebServiceSupport extends AbstractWebService implements AdministrativeProcedureWebService {
    /**
     * Set once by the constructor and used by every endpoint; it is protected so subclasses can
     * reach it.
     */
    protected AdministrativeProcedureBO administrativeProcedureBO;

    public AdministrativeProcedureWebServiceSupport(AdministrativeProcedureBO administrativeProcedureBO) {
        this.administrativeProcedureBO = administrativeProcedureBO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @GET
    @Path("/detail/{id}")
    @Produces(MediaType.APPLICATION_XML)
    public AdministrativeProcedureDetail loadAdministrativeProcedureDetail(@PathParam("id") long id) {
        // Created before the try, so the caller still gets an object, possibly half filled, when a
        // load fails.
        AdministrativeProcedureDetail administrativeProcedureDetail = new AdministrativeProcedureDetail();
        try {
            // HTML is loaded first and kept even if the procedure itself turns out to be missing;
            // in that case the detail carries HTML but no materials list.
            administrativeProcedureDetail.setHtml(administrativeProcedureBO.loadHTML(id));
            AdministrativeProcedure administrativeProcedure = administrativeProcedureBO.loadAP(id);
            if (administrativeProcedure == null) {
                return administrativeProcedureDetail;
            }
            // only materials that have stored content are exposed
            List<Material> materials = new ArrayList<Material>();
            for (MaterialForm materialForm : administrativeProcedure.getMaterials()) {
                // A form whose content UUID is null or empty is skipped, so a procedure with three
                // forms, only one of which has stored content, yields a list of one.
                if (StringService.hasLength(materialForm.getContentUUID())) {
                    Material material = new Material();
                    material.setId(materialForm.getId());
                    material.setName(materialForm.getName());
                    material.setExtension(materialForm.getExtension());
                    material.setUuid(materialForm.getContentUUID());
                    materials.add(material);
                }
            }
            // set materials
            administrativeProcedureDetail.setMaterials(materials);
        } catch (WebOSBOException e) {
            // This only logs; the detail built so far is still returned below.
            log.warn("Cannot call the load administrative procedure from the business object. Please see log for mor details", e);
        }
        return administrativeProcedureDetail;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @GET
    @Path("/eform/{id}")
    @Produces(MediaType.APPLICATION_XML)
    public ElectronicForm loadeFormContent(@PathParam("id") long id) {
        ElectronicForm form = new ElectronicForm();
        try {
            String content = administrativeProcedureBO.loadeForm(id);
            // Null or empty content becomes an empty string, so once the load succeeds the XML
            // carries a content value.
            form.setContent(StringService.hasLength(content) ? content : "");
        } catch (WebOSBOException e) {
            // On failure the form is returned without content set, and the exception itself is not
            // passed to the log.
            log.warn("Can not load e-form content. Please see log for more details");
        }
        return form;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @GET
    @Path("/search")
    @Produces(MediaType.APPLICATION_XML)
    public AdministrativeProcedureResultSet search(@QueryParam("key") String key, @QueryParam("field") String field, @QueryParam("agency") String agency) {
        AdministrativeProcedureResultSet resultSet = new AdministrativeProcedureResultSet();
        try {
            // The key, field and agency query parameters go into the search bean unchanged, with
            // the third argument left null.
            AdministrativeProcedureBean bean = new AdministrativeProcedureBean(key, field, null, agency);
            bean.setVisible(true); // only get visible procedures
            SearchWrapper wrapper = administrativeProcedureBO.advancedSearch(bean);
            // If there is no wrapper, or its total is zero, the result set is returned with
            // nothing set on it.
            if (wrapper == null || wrapper.getTotal() == 0) {
                return resultSet;
            }
            // The count comes from the wrapper's total, not from the size of the list converted
            // next, so the two can differ.
            resultSet.setCount(wrapper.getTotal());
            resultSet.setItems(convertToAdministrativeProcedureCollection(wrapper.getList()));

        } catch (WebOSBOException e) {
            log.warn("Cannot call the load administrative procedure from the business object. Please see log for mor details", e);
        }
        return resultSet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @GET
    @Path("/find-by-field")
    @Produces(MediaType.APPLICATION_XML)
    public SimpleAdministrativeProcedureResultSet findByField(@QueryParam("field") String field) {
        try {
            // Only the field acts as a filter here: the key is empty, agency is null and, unlike
            // search, setVisible is never called.
            AdministrativeProcedureBean bean = new AdministrativeProcedureBean("", field, null, null);
            SearchWrapper wrapper = administrativeProcedureBO.advancedSearch(bean);
            if (wrapper == null || wrapper.getTotal() == 0) {
                // The nullValue result stands for both no hits and a failed search, so callers
                // cannot tell the two apart.
                return SimpleAdministrativeProcedureResultSet.nullValue();
            }
            return convert(wrapper.getList());
        } catch (WebOSBOException e) {
            log.error("Could not search administrative procedure", e);
            return SimpleAdministrativeProcedureResultSet.nullValue();
        }
    }

    // convert AdministrativeProcedure PO to AdministrativeProcedure WS.
    private List<com.inet.web.ws.onegate.data.ap.AdministrativeProcedure> convertToAdministrativeProcedureCollection(List<AdministrativeProcedure> data) {
        // Returns null rather than an empty list, so search sets items to null when the wrapper
        // reports hits but hands back an empty list.
        if (data == null || data.isEmpty()) {
            return null;
        }

        List<com.inet.web.ws.onegate.data.ap.AdministrativeProcedure> retval =
                new ArrayList<com.inet.web.ws.onegate.data.ap.AdministrativeProcedure>();

        for (AdministrativeProcedure ap : data) {
            retval.add(convertToAdministrativeProcedure(ap));
        }

        return retval;
    }

    /**
     * Copies six fields one to one; the persistence getters geteFormUUID and getDept map to
     * eformUUID and department.
     */
    private com.inet.web.ws.onegate.data.ap.AdministrativeProcedure convertToAdministrativeProcedure(AdministrativeProcedure administrativeProcedurePO) {
        com.inet.web.ws.onegate.data.ap.AdministrativeProcedure retval = new com.inet.web.ws.onegate.data.ap.AdministrativeProcedure();

        retval.setId(administrativeProcedurePO.getId());
        retval.setName(administrativeProcedurePO.getName());
        retval.setEformUUID(administrativeProcedurePO.geteFormUUID());
        retval.setField(administrativeProcedurePO.getField());
        retval.setDepartment(administrativeProcedurePO.getDept());
        retval.setAgency(administrativeProcedurePO.getAgency());

        return retval;
    }

    /**
     * Keeps only the id, code and name of each procedure, in search order.
     */
    private SimpleAdministrativeProcedureResultSet convert(List<AdministrativeProcedure> list) {
        List<SimpleAdministrativeProcedure> simpleList = new ArrayList<>();
        for (AdministrativeProcedure po : list) {
            simpleList.add(new SimpleAdministrativeProcedure(po.getId(), po.getCode(), po.getName()));
        }
        return new SimpleAdministrativeProcedureResultSet(simpleList);
    }
}
