/*
 * Callback bound to one BottomAppBar and one alignment mode. When WxSraNmVWb3V88HqB runs with a
 * button, it sets the button's X translation from the bar's value for that mode. It then passes
 * fab.TE9wLd8ZkZTrd9dK a nested callback of the same type, together with true, and that nested
 * callback hands the bar to BottomAppBar.sPnee9az79a.
 */
package app.di;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A Listener that handles translating and animating a {@link BottomAppBar}'s attached activity
 * button (FAB).
 */
public class BottomAppBarFabTranslationListener extends FloatingActionButton.UvjfHm8MvS8gx4fdfteH {

    public final BottomAppBar bar;
    /**
     * Passed unchanged to the bar on each call to get the translation for this mode.
     */
    public final int fabAlignmentMode;

    public BottomAppBarFabTranslationListener(BottomAppBar bar, int fabAlignmentMode) {
        this.bar = bar;
        this.fabAlignmentMode = fabAlignmentMode;
    }

    @Override
    public void WxSraNmVWb3V88HqB(FloatingActionButton fab) {
        fab.setTranslationX(bar.ntD1mFwgSoX5aq4(this.fabAlignmentMode));
        fab.TE9wLd8ZkZTrd9dK(
                new FloatingActionButton.UvjfHm8MvS8gx4fdfteH() {
                    @Override
                    public void X6KPiWby3T149A(FloatingActionButton fab) {
                        BottomAppBar.sPnee9az79a(bar);
                    }
                },
                true);
    }
}
