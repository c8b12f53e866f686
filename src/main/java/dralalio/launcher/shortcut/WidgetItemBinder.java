/*
 * Binds an app-widget pin request into an item view. From the view passed as the second argument,
 * it finds the icon and text views and resolves the request's AppWidgetProviderInfo against the
 * activity. It then launches a preview fetch in the activity's lifecycle scope. Unlike the
 * shortcut binder, it sets no text itself; both views are handed to WidgetPreviewFetcher. The
 * first argument is unused.
 */
package dralalio.launcher.shortcut;

import android.appwidget.AppWidgetProviderInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import dralalio.launcher.R;

public final class WidgetItemBinder extends Lambda implements Function2 {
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
        // getAppWidgetProviderInfo needs a Context to resolve the provider, and the activity
        // serves as that Context.
        AppWidgetProviderInfo appWidgetProviderInfo = this.activity.pinItemRequest.getAppWidgetProviderInfo(this.activity);
        // Loads the widget preview in the activity's scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new WidgetPreviewFetcher(appCompatImageView, textView, this.activity, appWidgetProviderInfo).fetch(continuation));
        return Unit.INSTANCE;
    }
}
