/*
 * Adds access to an OnBackPressedDispatcher on top of LiveDataSource.
 */
package app.di;

import androidx.activity.OnBackPressedDispatcher;

public interface BackPressedDispatcherOwner extends LiveDataSource {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
