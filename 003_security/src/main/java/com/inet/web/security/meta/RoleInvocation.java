package com.inet.web.security.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines an annotation for executing role invocations for pre-processing the user raw data.
 */
@Documented
@Target( {
        // Runtime retention keeps it visible to pointcuts and reflection. It is allowed on methods
        // and constructors.
        ElementType.METHOD, ElementType.CONSTRUCTOR
})
@Retention(RetentionPolicy.RUNTIME)
public @interface RoleInvocation {

}
