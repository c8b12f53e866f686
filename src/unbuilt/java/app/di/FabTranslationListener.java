package app.di;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationListener implements SheetDialog.Listener {
    public final FloatingActionButton button;

    public FabTranslationListener(FloatingActionButton button) {
        this.button = button;
    }

    /**
     * Follows the sheet vertically only; the horizontal translation is ignored.
     */
    @Override
    public final void onTranslationChanged(SheetDialog sheet, float translationY, float translationX) {
        button.setTranslationY(translationY);
    }
}
