/*
 * Declares a marker annotation with no elements, kept at runtime so reflection can detect it on
 * annotated methods.
 */
package com.inet.web.security.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines an annotation for executing user service invocations.
 */
@Documented
@Target( {
        // Only methods may carry it, unlike the role annotation in this package, which also allows
        // constructors.
        ElementType.METHOD
})
@Retention(RetentionPolicy.RUNTIME)
public @interface UserServiceInvocation {

}
