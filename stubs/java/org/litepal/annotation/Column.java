// Stand-in for LitePal 1.x (org.litepal.android:core, not served by Maven Central): column options
// of a model field.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean unique() default false;

    /** The field is not stored. */
    boolean ignore() default false;
}
