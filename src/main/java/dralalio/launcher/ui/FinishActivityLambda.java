package dralalio.launcher.ui;

import app.di.DialogResult;
import app.di.SimpleDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The permission details dialog closed, however: the activity that only holds it finishes. */
final class FinishActivityLambda implements Function2<SimpleDialog, DialogResult, Unit> {
    private final PermissionUsageActivity activity;

    FinishActivityLambda(PermissionUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(SimpleDialog dialog, DialogResult result) {
        activity.finish();
        return Unit.INSTANCE;
    }
}
