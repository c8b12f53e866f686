package app.di;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

/**
 * Spinner adapter that also lets callers set and read the theme for its drop-down views.
 */
public interface ThemedSpinnerAdapter extends SpinnerAdapter {

    void setDropDownViewTheme(Resources.Theme theme);

    Resources.Theme getDropDownViewTheme();
}
