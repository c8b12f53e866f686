/*
 * Binds a shortcut pin request into an item view. From the view passed as the second argument, it
 * looks up the icon and text views. It wraps the request's ShortcutInfo with the activity's lazily
 * provided AppConfig and Analytics, shows the label, and starts an asynchronous icon load. The
 * load runs in the activity's lifecycle scope, so it is cancelled when the activity is destroyed.
 * The first argument is not used.
 */
package dralalio.launcher.shortcut;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.di.Analytics;
import app.di.AppConfig;
import app.di.ShortcutInfoItem;
import app.di.ShortcutLabels;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import dralalio.launcher.R;

public final class ShortcutIconBinder extends Lambda implements Function2 {
    public final AddItemActivity activity;

    public ShortcutIconBinder(AddItemActivity addItemActivity) {
        super(2);
        this.activity = addItemActivity;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        View view = (View) o1;
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.icon_image_view);
        TextView textView = (TextView) view.findViewById(R.id.content_text_view);
        // One wrapper object serves both the label lookup and the icon loader, so both read the
        // same shortcut data.
        ShortcutInfoItem shortcutInfoAdapter = new ShortcutInfoItem((AppConfig) this.activity.userHandleProvider.getValue(), (Analytics) this.activity.lazyAnalytics.getValue(), this.activity.pinItemRequest.getShortcutInfo());
        textView.setText(ShortcutLabels.Companion.labelOf(shortcutInfoAdapter));
        // Loads the shortcut icon in the activity's scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ShortcutIconLoader(appCompatImageView, this.activity, shortcutInfoAdapter).load(continuation));
        return Unit.INSTANCE;
    }
}
