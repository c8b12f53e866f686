package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * Button of DefaultLauncherPresenter's update dialog: opens the launcher's store listing (the
 * download page when the Play Store is missing).
 */
public final class SetDefaultAction implements Function3<SimpleDialog, View, Continuation<? super Unit>, Object> {
    public final DefaultLauncherPresenter presenter;

    public SetDefaultAction(DefaultLauncherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(SimpleDialog dialog, View view, Continuation<? super Unit> continuation) {
        DefaultLauncherPresenter.openDownloadLink(presenter, view);
        return Unit.INSTANCE;
    }
}
