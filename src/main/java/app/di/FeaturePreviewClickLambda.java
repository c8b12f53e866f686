package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler of the agenda promotion tiles: opens the Pro screen from the tapped view, as a feature preview.
 */
public final class FeaturePreviewClickLambda extends Lambda implements Function1 {
    public final ActivityScope this$0;

    public FeaturePreviewClickLambda(ActivityScope adapter) {
        super(1);
        this.this$0 = adapter;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        this.this$0.previewManager.openProActivity(view, NotificationSurface.FEATURE_PREVIEW);
        return Unit.INSTANCE;
    }
}
