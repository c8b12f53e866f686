/*
 * Lazily obtains a view model. The first getValue builds a ViewModelFactoryHelper from the store
 * and extras supplied by the callbacks, plus the app's default factory. It then requests the class
 * derived from storeProvider and caches the result in value for later calls.
 */
package app.di;

public final class LazyViewModel<VM extends androidx.lifecycle.ViewModel> implements LazyValue {
    public final SqlSpecification<VM> storeProvider;
    public final Callback<androidx.lifecycle.ViewModelStore> owner;
    public final Callback<ViewModelFactoryHelper.Extras> extrasFactory;
    public VM value;

    public LazyViewModel(SqlSpecification<VM> storeProvider, Callback<? extends androidx.lifecycle.ViewModelStore> owner, Callback<? extends ViewModelFactoryHelper.Extras> extrasFactory) {
        this.storeProvider = storeProvider;
        this.owner = (Callback<androidx.lifecycle.ViewModelStore>) owner;
        this.extrasFactory = (Callback<ViewModelFactoryHelper.Extras>) extrasFactory;
    }

    // Creates the view model on first access and reuses it afterwards.
    @Override public Object getValue() {
        if (value == null) {
            // Both callbacks run only here, on first access, not at construction.
            ViewModelFactoryHelper.Extras extras = extrasFactory.get();
            androidx.lifecycle.ViewModelStore store = owner.get();
            value = (VM) new ViewModelFactoryHelper(store, extras, AppModule.Defaults.viewModelFactory).get(JavaClassMapping.javaClassOf(storeProvider));
        }
        return value;
    }
}
