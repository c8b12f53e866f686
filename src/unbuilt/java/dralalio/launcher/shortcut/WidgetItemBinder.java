package dralalio.launcher.shortcut;

import android.appwidget.AppWidgetProviderInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.di.ActivityScopes;
import app.di.CoroutineBuilders;
import app.di.LambdaBase;
import app.di.TwoArgFunction;
import app.di.UnitObject;

import dralalio.launcher.R;

/**
 * Binds a pinned widget's row view. The first argument is ignored, and the second must be the row
 * view.
 */
public final class WidgetItemBinder extends LambdaBase implements TwoArgFunction {
    public final AddItemActivity activity;

    public WidgetItemBinder(AddItemActivity addItemActivity) {
        super(2);
        this.activity = addItemActivity;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        View view = (View) o1;
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.icon_image_view);
        TextView textView = (TextView) view.findViewById(R.id.content_text_view);
        // The provider info is read with the activity as context.
        AppWidgetProviderInfo appWidgetProviderInfo = this.activity.pinItemRequest.getAppWidgetProviderInfo(this.activity);
        // Loads the widget preview in the activity's scope.
        CoroutineBuilders.launch(ActivityScopes.scopeOf(this.activity), null, 0, new WidgetPreviewLoader(appCompatImageView, textView, this.activity, appWidgetProviderInfo, null), 3, null);
        return UnitObject.instance;
    }
}
