/*
 * Callback that takes a view and its window insets and returns insets.
 */
package app.di;

import androidx.core.view.WindowInsetsCompat;
import android.view.View;

public interface ViewAdjuster {
    WindowInsetsCompat adjust(View view, WindowInsetsCompat insets);
}
