/*
 * Runtime-visible marker for types and fields naming an adapter class in value, null-safe unless
 * nullSafe is false.
 */
package app.di;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonAdapterBinding {
    boolean nullSafe() default true;

    Class<?> value();
}
