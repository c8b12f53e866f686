/*
 * Gives one component a restricted view of a parent ComponentContainer. The constructor sorts the
 * component's declared dependencies into sets by kind and wraps each set as unmodifiable. Each
 * getter reaches the parent only for a class declared under its own kind and throws
 * DependencyException otherwise. A request for DependencyProvider2 comes back wrapped together
 * with the component's published classes.
 */
package app.di;

import com.google.firebase.components.DependencyException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DependencyContainer extends AbstractStreamCodec {
    public final ComponentContainer parent;
    public final Set<Class<?>> directClasses;
    public final Set<Class<?>> providerClasses;
    public final Set<Class<?>> deferredClasses;
    public final Set<Class<?>> setClasses;
    public final Set<Class<?>> setProviderClasses;
    public final Set<Class<?>> publishedClasses;

    public DependencyContainer(Component<?> component, ComponentContainer parent) {
        HashSet directClasses = new HashSet();
        HashSet providerClasses = new HashSet();
        HashSet deferredClasses = new HashSet();
        HashSet setClasses = new HashSet();
        HashSet setProviderClasses = new HashSet();

        // Injection type 0 is a direct dependency, 2 a deferred one, anything else a provider.
        for (Dependency dependency : component.dependencies) {
            // Set-valued direct dependencies go only to setClasses; for example, a set dependency
            // on X makes get(X) throw while getSet(X) delegates.
            if ((dependency.injectionType == 0)) {
                if (dependency.isSet()) {
                    setClasses.add(dependency.dependencyClass);
                } else {
                    directClasses.add(dependency.dependencyClass);
                }
            } else if (dependency.injectionType == 2) {
                // A deferred dependency is recorded the same way whether or not it is a set.
                deferredClasses.add(dependency.dependencyClass);
            } else if (dependency.isSet()) {
                setProviderClasses.add(dependency.dependencyClass);
            } else {
                providerClasses.add(dependency.dependencyClass);
            }
        }

        // A component that publishes any classes may request DependencyProvider2 directly, even if
        // it never declared it.
        if (!component.publishedClasses.isEmpty()) {
            directClasses.add(DependencyProvider2.class);
        }

        this.directClasses = Collections.unmodifiableSet(directClasses);
        this.providerClasses = Collections.unmodifiableSet(providerClasses);
        this.deferredClasses = Collections.unmodifiableSet(deferredClasses);
        this.setClasses = Collections.unmodifiableSet(setClasses);
        this.setProviderClasses = Collections.unmodifiableSet(setProviderClasses);
        // publishedClasses is assigned as the component's own set, without the unmodifiable
        // wrapper the other sets get.
        this.publishedClasses = component.publishedClasses;
        this.parent = parent;
    }

    @Override
    public <T> T get(Class<T> clz) {
        // Membership uses Class equality, so a request for a supertype or subtype of a declared
        // class is rejected.
        if (!this.directClasses.contains(clz)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", clz));
        } else {
            Object dependency = this.parent.get(clz);
            // The parent's DependencyProvider2 is wrapped with this component's published classes;
            // any other class is returned as the parent produced it, through an unchecked cast to
            // T.
            return !clz.equals(DependencyProvider2.class) ? (T) dependency : (T) (new DependencyContainer.ProviderWrapper(this.publishedClasses, (DependencyProvider2) dependency));
        }
    }

    @Override
    public <T> Set<T> getSet(Class<T> clz) {
        if (!this.setClasses.contains(clz)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Set<%s>.", clz));
        } else {
            return this.parent.getSet(clz);
        }
    }

    @Override
    public <T> Provider<T> getProvider(Class<T> clz) {
        // Provider, set-provider and deferred requests follow the same check-then-delegate
        // pattern, each against its own set, with a message naming the requested form.
        if (!this.providerClasses.contains(clz)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<%s>.", clz));
        } else {
            return this.parent.getProvider(clz);
        }
    }

    @Override
    public <T> Provider<Set<T>> getSetProvider(Class<T> clz) {
        if (!this.setProviderClasses.contains(clz)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<Set<%s>>.", clz));
        } else {
            return this.parent.getSetProvider(clz);
        }
    }

    @Override
    public <T> Deferred<T> getDeferred(Class<T> clz) {
        if (!this.deferredClasses.contains(clz)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Deferred<%s>.", clz));
        } else {
            return this.parent.getDeferred(clz);
        }
    }

    /**
     * Returned in place of the parent's DependencyProvider2, which it keeps in provider.
     */
    public static class ProviderWrapper implements DependencyProvider2 {
        public final DependencyProvider2 provider;

        public ProviderWrapper(Set<Class<?>> publishedClasses, DependencyProvider2 provider) {
            this.provider = provider;
        }
    }
}
