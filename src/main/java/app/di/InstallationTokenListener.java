package app.di;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

import dralalio.launcher.R;

/**
 * The "installationtoken" debug command's answer: shows the installation token, or an error toast
 * when none could be had.
 */
public final class InstallationTokenListener implements OnCompleteListener<InstallationTokenResult> {
    public final DebugCommandHandler handler;

    public InstallationTokenListener(DebugCommandHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onComplete(Task<InstallationTokenResult> task) {
        if (!task.isSuccessful()) {
            Toast.makeText(handler.context, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            return;
        }
        String token = task.getResult().getToken();
        handler.getDebugSettings().show(true, null, new PageUpdate("Installation token", token));
    }
}
