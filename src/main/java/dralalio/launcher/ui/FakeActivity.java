package dralalio.launcher.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Declares no members; all behavior is inherited from AppCompatActivity.
 */
public final class FakeActivity extends AppCompatActivity {
}
