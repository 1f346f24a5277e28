package com.inet.web.security.acl.basic;

import com.inet.base.jsr305.Nonnull;
import com.inet.base.service.Assert;
import com.inet.web.security.acl.Component;
import com.inet.web.security.util.Helpers;

/**
 * This class is a basic implementation of the component interface.
 *
 */
public class WebOSComponent implements Component
{   

    private static final long serialVersionUID = 4782363162097552958L;
    
    /**
     * The component type.
     */
    private final String type;
    
    /**
     * The component UUID.
     */
    private final String uuid;
    
    /**
     * The component attribute.
     */
    private final char attribute;
    
    /**
     * The component action ID.
     */
    private final String actionId;
    
    /**
     * The component resource.
     */
    private final String resource;
    
    /**
     * A new component.
     * 
     * @param type The component type.
     * @param uuid The component UUID.
     * @param attribute The component attribute.
     */
    public WebOSComponent(@Nonnull String type, @Nonnull String uuid, char attribute)
    {
        this(type,uuid,attribute,null,null);
    }
    
    /**
     * A new component.
     * 
     * @param type The component type.
     * @param uuid The component UUID.
     * @param attribute The component attribute.
     * @param actionId The action ID.
     * @param resource The component resource.
     */
    public WebOSComponent(@Nonnull String type, @Nonnull String uuid, char attribute, String actionId, String resource)
    {
        // Type and UUID are required. Action ID and resource may be null, and the three-argument
        // constructor always passes null for them.
        Assert.hasLength(type, "The component type must be not null or empty. {ASSERTION [line=80,file=com/inet/web/security/acl/basic/WebOSComponent.java]}");
        Assert.hasLength(uuid, "The component UUID must be not null or empty. {ASSERTION [line=81,file=com/inet/web/security/acl/basic/WebOSComponent.java]}");
        
        this.type = type;
        this.uuid = uuid;
        this.attribute = attribute;
        this.actionId = actionId;
        this.resource = resource;
    }

    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getActionId()
    {
        return this.actionId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public char getAttribute()
    {
        return this.attribute;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getResource()
    {
        return this.resource;
    }
    
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getType()
    {
        return this.type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUuid()
    {
        return this.uuid;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasEnabled()
    {
        // Whether the component is enabled is derived only from its attribute character.
        return Helpers.acceptAttribute(this.attribute);
    }
    
    
    /**
     * Hash and equality use only the UUID. Components with the same UUID but a different type,
     * attribute or action are therefore equal, and a set or map keeps just one of them.
     */
    @Override
    public int hashCode()
    {
        return this.uuid.hashCode();
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // The instanceof test also rejects null. Subclass instances compare by UUID too.
        if(obj != null && obj instanceof WebOSComponent)
        {
            WebOSComponent cmp = (WebOSComponent) obj;
            return this.uuid.equals(cmp.uuid);
        }
        
        return false;
    }
    
    @Override
    public String toString()
    {
        // The output leaves out the action ID and the resource.
        StringBuilder s = new StringBuilder();
        s.append(getClass().getName());
        s.append("[");
        s.append("Type: ");
        s.append(this.type);
        s.append("; UUID: ");
        s.append(this.uuid);
        s.append("; Attribute: ");
        s.append(this.attribute);
        s.append("]");
        
        return s.toString();
    }
}
