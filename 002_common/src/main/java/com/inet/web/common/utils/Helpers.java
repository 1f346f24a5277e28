package com.inet.web.common.utils;

import com.inet.base.logging.INetLogger;
import com.inet.base.service.Assert;
import com.inet.base.uuid.UUID;
import com.inet.base.uuid.UUIDGenerator;
import com.inet.base.uuid.UUIDGeneratorFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * common helper class.
 */
public abstract class Helpers {
    private static final INetLogger logger = INetLogger.getLogger(Helpers.class);
    /**
     * the id generator. Name based, so the same name always gives the same id.
     */
    private static final UUIDGenerator UUID_GENERATOR = UUIDGeneratorFactory.getInstance(UUID.UUID_URL, 5);
    /**
     * Name-based version 3 ids in the OID namespace, so the same role name always maps to the same
     * id.
     */
    private static final UUIDGenerator ROLE_UUID_GENERATOR = UUIDGeneratorFactory.getInstance(UUID.UUID_OID, 3);
    private static final String COMPONENT_UUID_SEPARATOR = ".";

    /**
     * generate the  component's id.
     *
     * @param projectId     the project id
     * @param moduleId      module id
     * @param packageId    package id
     * @param computeId     compute id
     * @return components UUID, only named based UUID(version 5).
     */
    public static UUID getComponent(String projectId, String moduleId, String packageId, String computeId) {
        // A null part is appended as the text "null" and still yields an id.
        final String name = projectId + COMPONENT_UUID_SEPARATOR + moduleId + COMPONENT_UUID_SEPARATOR + packageId + COMPONENT_UUID_SEPARATOR + computeId;
        if (logger.isDebugEnabled()) {
            logger.debug("get the component from the name: [" + name + "]");
        }

        // The same four ids always give the same UUID, on every run.
        return UUID_GENERATOR.generate(name);
    }

    /**
     * generate the role's id.
     *
     * @param role      role name
     * @return role uuid, only named based UUID(version 3).
     */
    public static UUID getRole(String role) {
        // Rejects a null or empty role before any id is generated.
        Assert.hasLength(role, "role must be not null or empty.");
        if (logger.isDebugEnabled()) {
            logger.debug("get the role from the role name: [" + role + "]");
        }

        return ROLE_UUID_GENERATOR.generate(role);
    }

    public static <T> List<T> unmodifiedList(Collection<T> col) {
        // A null or empty collection fails here instead of giving an empty list.
        Assert.isNotEmpty(col, "collection must be not null or empty.");
        // Copy first, so later changes to col do not show through the returned view.
        final List<T> list = new ArrayList<T>(col.size());
        list.addAll(col);

        return Collections.unmodifiableList(list);
    }
}
