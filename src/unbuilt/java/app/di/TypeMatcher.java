/*
 * Interface for testing whether a class or a ConfigService is accepted.
 */
package app.di;

public interface TypeMatcher {
    boolean acceptsClass(Class<?> cls);

    boolean acceptsType(ConfigService configService);
}
