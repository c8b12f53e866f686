package app.di;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

import dralalio.launcher.R;

/**
 * The "installationtoken" debug command's answer: shows the installation token, or "[UNKNOWN]"
 * when none could be had (the first commit's CrashlyticsCallbacks.logInstallationId, the callback
 * that shared object served here).
 */
public final class InstallationTokenListener implements OnCompleteListener<InstallationTokenResult> {
    public final DebugCommandHandler handler;

    public InstallationTokenListener(DebugCommandHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onComplete(Task<InstallationTokenResult> task) {
        CharSequence title = handler.activity.getText(R.string.dialog_analytics_installation_token_title);
        String str = null;
        // The token is read only from a successful task; failure or a null result shows
        // "[UNKNOWN]".
        if (task.isSuccessful()) {
            InstallationTokenResult result = task.getResult();
            if (result != null) {
                str = result.getToken();
            }
        }
        if (str == null) {
            str = "[UNKNOWN]";
        }
        handler.getDebugSettings().show(true, null, new PageUpdate(title, str));
    }
}
