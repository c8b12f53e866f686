/*
 * Koin instance factory that hands each create call to the base class's createInstance and runs
 * the bean's onClose callback when its scope closes.
 */
package app.di;

import org.koin.core.error.InstanceCreationException;

public final class SingletonInstanceFactory<T> extends BaseInstanceFactory<T> {
    @Override
    public void onClose(InstanceScope scope) {
        final SingleArgFunction<T, UnitValue> onClose = this.beanDefinition.callbacks.onClose;
        if (onClose != null) {
            // The callback is given null, not the created instance.
            onClose.invoke(null);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public T create(CreationContext context) throws InstanceCreationException {
        return createInstance(context);
    }

    public SingletonInstanceFactory(BeanEntry<T> beanDefinition) {
        super(beanDefinition);
    }
}
