/*
 * When the class loads, it tries to create kotlin-reflect's ReflectionFactoryImpl by name, and
 * uses a plain ReflectionFactory if that fails. createKotlinClass wraps a Java class in a
 * KotlinClassReference.
 */
package app.di;

import java.util.Objects;

public class QualifierHelper {
    public static final ReflectionFactory reflectionFactory;
    public static final KotlinClass[] EMPTY_ARRAY;

    public static KotlinClass createKotlinClass(Class jClass) {
        Objects.requireNonNull(reflectionFactory);
        return new KotlinClassReference(jClass);
    }

    static {
        ReflectionFactory factory = null;
        // Each caught failure, including the class being absent, leaves factory null so that the
        // fallback below applies.
        try {
            factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException e) {
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
        if (factory == null) {
            factory = new ReflectionFactory();
        }
        reflectionFactory = factory;
        EMPTY_ARRAY = new KotlinClass[0];
    }
}
