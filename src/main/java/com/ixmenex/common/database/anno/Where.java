package com.ixmenex.common.database.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the :NAME placeholder the parameter binds. IN takes a list and expands to one value each.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Where {
    String value();

    Type type() default Type.EQUAL;

    enum Type { EQUAL, IN }
}
