// Stand-in for the maker's base library class com.inet.base.jsr305.Nullable.
package com.inet.base.jsr305;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated element may be <code>null</code> (documentation only).
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
