/*
 * Declares a view model built from the Application; its constructor body is empty.
 */
package app.di;

import android.app.Application;

public class AppViewModel extends androidx.lifecycle.MMsUN5qS6opImPSq {
    public AppViewModel(Application application) {
    }
}
