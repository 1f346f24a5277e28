/*
 * Holds one named module with an attribute char, an optional link and a set of components keyed by
 * their UUID strings, and answers permission checks against that set. A check derives a component
 * UUID from the scope id, the module name, a type and an action id through Helpers.getComponent.
 * It then reports whether a component is stored under that UUID. Components come from the
 * constructor or from later add calls. Equality and hash code depend on the name alone.
 */
package com.inet.web.security.acl.basic;

import com.inet.base.jsr305.Nonnull;
import com.inet.base.jsr305.Nullable;
import com.inet.base.service.Assert;
import com.inet.base.service.StringService;
import com.inet.base.uuid.UUID;
import com.inet.web.security.acl.Component;
import com.inet.web.security.acl.Module;
import com.inet.web.security.util.Helpers;

import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * This is a basic implementation of the module interface.
 *
 */
public class WebOSModule implements Module
{

    private static final long serialVersionUID = 7463813732743599304L;
    
    private final String           name;
    private final String           link;
    /**
     * Read only through Helpers.acceptAttribute in hasEnabled; toString prints it raw.
     */
    private final char             attribute;
    /**
     * Null until the first component arrives, either from a non-empty constructor collection or
     * from add; readers treat null and empty alike. Keys are component UUID strings, so a later
     * component with the same UUID replaces the earlier one.
     */
    private Map<String, Component> components;

    /**
     * A new module.
     * 
     * @param name The name.
     * @param attribute The attribute.
     */
    public WebOSModule(@Nonnull String name, char attribute)
    {
        this(name,attribute,null,null);
    }
    
    /**
     * A new module.
     * 
     * @param name The name.
     * @param attribute The attribute.
     * @param components A list of components.
     */
    public WebOSModule(@Nonnull String name, char attribute, @Nullable Collection<Component> components)
    {
        this(name, attribute, null, components);
    }
    
    /**
     * A new module.
     * 
     * @param name The name.
     * @param attribute The attribute.
     * @param link The link.
     * @param components A list of components.
     */
    public WebOSModule(@Nonnull String name, char attribute, @Nullable String link, @Nullable Collection<Component> components)
    {
        Assert.hasLength(name, "The name of module must not be null or empty. {ASSERTION [line=96, file=com/inet/web/security/acl/basic/WebOSModule.java]}");
        
        this.name = name;
        this.attribute = attribute;
        this.link = link;

        // An empty collection leaves the map null rather than allocating it. Hashtable rejects
        // null keys and values, so a component whose getUuid returns null makes put throw
        // NullPointerException, here and in add.
        if(components != null && components.size() > 0)
        {
            this.components = new Hashtable<String, Component>(components.size());
            for(Component cmp : components)
            {
                this.components.put(cmp.getUuid(),cmp);
            }
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void add(@Nonnull Component component)
    {
        Assert.isNotNull(component,"The component must be not null. {ASSERTION [line=114, file=com/inet/web/security/acl/basic/WebOSModule.java]}");
        
        if(this.components == null)
        {
            this.components = new Hashtable<String, Component>();
        }
        
        this.components.put(component.getUuid(), component);
    }

    @Override
    public boolean canPerform(@Nonnull String scopeId, @Nonnull String type, @Nonnull String actionId)
    {
        
        // Any null or empty argument yields false instead of an exception, despite the Nonnull
        // annotations.
        if(StringService.hasLength(scopeId) && StringService.hasLength(type) && StringService.hasLength(actionId))
        {   
            if(components == null || components.size() == 0)
            {
                return false;
            }
            else
            {
                // The lookup key is a UUID derived from scopeId, module name, type and actionId. A
                // match needs a stored component whose UUID equals that derived value's string form.
                UUID componentUuid = Helpers.getComponent(scopeId, this.name, type, actionId);
                return this.components.containsKey(componentUuid.toString());
            }
        }
        
        return false;
    }
    
    @Override
    public boolean canPerform(@Nonnull String scopeId, @Nonnull Component component, @Nonnull String actionId)
    {
        
        // Only the given component's type feeds the lookup; its own UUID is never compared.
        // Example: a component of type T checked with action A matches whenever this module holds
        // the UUID derived from scopeId, this module's name, T and A, even if the passed object is
        // not itself stored.
        if(StringService.hasLength(scopeId) && component != null && StringService.hasLength(actionId))
        {   
            if(components == null || components.size() == 0)
            {
                return false;
            }
            else
            {
                UUID componentUuid = Helpers.getComponent(scopeId, this.name, component.getType(), actionId);
                return this.components.containsKey(componentUuid.toString());
            }
        }
        
        return false;
    }

    
    @Override
    public char getAttribute()
    {
        return this.attribute;
    }

    @Override
    public List<Component> getComponents()
    {
        // A null map gives an empty list. Otherwise the list is built by Helpers.unmodifiedList
        // from the map's values, in Hashtable iteration order, which does not follow insertion
        // order.
        if(this.components == null)
        {
            return Collections.emptyList();
        }
        else
        {
            return Helpers.unmodifiedList(this.components.values());
        }
    }

    @Override
    public String getLink()
    {
        return this.link;
    }
    
    @Override
    public String getName()
    {
        return this.name;
    }

    @Override
    public boolean hasEnabled()
    {
        return Helpers.acceptAttribute(this.attribute);
    }
    
    
    /**
     * Two modules with the same name are equal even if their attributes, links or components
     * differ. hashCode uses the same name, so the two stay consistent.
     */
    @Override
    public boolean equals(Object obj)
    {
        if(obj != null && obj instanceof WebOSModule)
        {
            WebOSModule other = (WebOSModule) obj;
            return this.name.equals(other.name);
        }
        
        return false;
    }
    
    @Override
    public int hashCode()
    {
        return this.name.hashCode();
    }
    
    @Override
    public String toString()
    {
        StringBuilder s = new StringBuilder();
        s.append(getClass().getName());
        s.append("[");
        s.append("Name: ");
        s.append(this.name);
        s.append("; Attribute: ");
        s.append(this.attribute);
        s.append("; Link: ");
        // A null or empty link prints as nothing.
        s.append(StringService.hasLength(this.link) ? this.link : "");
        s.append("]");
        
        return s.toString();
    }
}
