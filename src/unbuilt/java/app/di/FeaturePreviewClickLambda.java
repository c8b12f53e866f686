package app.di;

import android.view.View;

/**
 * Click handler that opens the day list anchored to the tapped view, in feature-preview mode.
 */
public final class FeaturePreviewClickLambda extends LambdaBase implements Function1 {
    public final CalendarTilesAdapter this$0;

    public FeaturePreviewClickLambda(CalendarTilesAdapter adapter) {
        super(1);
        this.this$0 = adapter;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        this.this$0.dayList.show(view, NotificationSurface.FEATURE_PREVIEW);
        return UnitObject.instance;
    }
}
