package dralalio.launcher.sesame;

import android.os.Bundle;
import android.view.ViewGroup;

import app.di.OverlayType;
import app.di.BaseLauncherActivity;

public final class SesameConfigActivity extends BaseLauncherActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This opens the home screen and finishes at once, so getContainer is never reached
        // from here.
        launchHome();
        finish();
    }

    @Override
    public ViewGroup getContainer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public OverlayType getOverlayHelper() {
        return OverlayType.NONE;
    }
}
