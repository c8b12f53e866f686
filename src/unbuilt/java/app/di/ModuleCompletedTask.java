/*
 * Reports a finished module to the session's remote service. The call passes the session name, a
 * bundle with the session id and module name, and a ModuleCallback built from the same values plus
 * the request code.
 */
package app.di;

import android.os.Bundle;
import android.os.RemoteException;

public final class ModuleCompletedTask extends SafeRunnable {
    public final ModuleSession session;
    public final int sessionId;
    public final String moduleName;
    public final ResultCallback4 callback;
    public final int requestCode;

    public ModuleCompletedTask(ModuleSession session, ResultCallback4 errorHandler, int sessionId, String moduleName, ResultCallback4 callback, int requestCode) {
        // The error handler goes to SafeRunnable, while the separate callback is only passed on
        // inside the ModuleCallback.
        super(errorHandler);
        this.session = session;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public final void execute() {
        try {
            ModuleSession session = this.session;
            ModuleService service = (ModuleService) session.binder.service;
            String name = session.name;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", this.sessionId);
            bundle.putString("module_name", this.moduleName);
            service.notifyCompleted(name, bundle, ModuleSession.callbackTag(), new ModuleCallback(this.session, this.callback, this.sessionId, this.moduleName, this.requestCode));
        } catch (RemoteException e) {
            ModuleSession.LOG.logError(e, "notifyModuleCompleted");
        }
    }
}
