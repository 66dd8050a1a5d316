/*
 * Runtime-visible annotation for fields, holding an integer level (default 0) and an enabled flag
 * (default false).
 */
package com.solsalor.shared.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD})
public @interface FieldOptions 
{
	int level() default 0;  
    boolean enabled() default false;
}
