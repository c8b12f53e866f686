/*
 * Decides whether a view passes the filter while the filter is active.
 */
package app.di;

import android.view.View;

public interface ViewFilter {
    boolean isActive();

    boolean accepts(View view);
}
