/*
 * Holds two shared visibility helpers and a bulk setter that gives every view in a list one
 * visibility value.
 */
package app.di;

import android.view.View;

import java.util.ArrayList;

public class ViewVisibilityUtils {

    public static final ViewVisibilityHelper defaultImpl = new ViewVisibilityHelperBase();
    public static final ViewVisibilityHelper integralMVActionBar;

    // Instantiated reflectively; stays null when the implementation cannot be created.
    static {
        ViewVisibilityHelper tempImpl;
        try {
            // Only an Exception is caught; an Error while constructing still fails class
            // initialization.
            tempImpl = (ViewVisibilityHelper) ViewVisibilityHelperImpl.class.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            tempImpl = null;
        }
        integralMVActionBar = tempImpl;
    }

    public static void setAllVisibility(
        ArrayList<View> views, int visibility) {
        if (views == null) {
            return;
        }

        // Walks from the last index down to 0; a null element throws NullPointerException.
        for (int i = views.size() - 1; i >= 0; --i) {
            View view = views.get(i);
            view.setVisibility(visibility);
        }
    }
}
