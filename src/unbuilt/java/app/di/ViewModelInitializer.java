/*
 * Pairs a ViewModel class with a function that builds it from ViewModelExtras. The constructor
 * narrows the wildcard function type with an unchecked cast.
 */
package app.di;

import androidx.lifecycle.ViewModel;

public final class ViewModelInitializer<T extends ViewModel> {

    public final Class<T> modelClass;

    public final Function1<ViewModelExtras, T> initializer;

    public ViewModelInitializer(Class<T> modelClass, Function1<? super ViewModelExtras, ? extends T> function1) {
        this.modelClass = modelClass;
        this.initializer = (Function1<ViewModelExtras, T>) (Function1) function1;
    }
}
