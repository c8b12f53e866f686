package dralalio.launcher.shortcut;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.di.ActivityScopes;
import app.di.Analytics;
import app.di.CoroutineBuilders;
import app.di.LambdaBase;
import app.di.ShortcutInfoAdapter;
import app.di.ShortcutLabels;
import app.di.TwoArgFunction;
import app.di.UnitObject;
import app.di.UserResolver;

import dralalio.launcher.R;

/**
 * Binds the pinned shortcut's label and icon into a row view. The first argument is ignored, and
 * the second must be that row view.
 */
public final class ShortcutIconBinder extends LambdaBase implements TwoArgFunction {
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
        // A new adapter is built on every bind from the activity's lazy user resolver and
        // analytics and the pin request's shortcut info.
        ShortcutInfoAdapter shortcutInfoAdapter = new ShortcutInfoAdapter((UserResolver) this.activity.lazyUserResolver.getValue(), (Analytics) this.activity.lazyAnalytics.getValue(), this.activity.pinItemRequest.getShortcutInfo());
        // The label is set right away, while the icon arrives later from the coroutine.
        textView.setText(ShortcutLabels.Companion.labelOf(shortcutInfoAdapter));
        // Loads the shortcut icon in the activity's scope.
        CoroutineBuilders.launch(ActivityScopes.scopeOf(this.activity), null, 0, new ShortcutIconLoader(appCompatImageView, this.activity, shortcutInfoAdapter, null), 3, null);
        return UnitObject.instance;
    }
}
