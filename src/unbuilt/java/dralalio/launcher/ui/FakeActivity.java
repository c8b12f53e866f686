package dralalio.launcher.ui;

import app.di.ThemedActivity;

/**
 * Declares no members; all behavior is inherited from ThemedActivity.
 */
public final class FakeActivity extends ThemedActivity {
}
