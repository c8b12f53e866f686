package app.di;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class BindIconAndTextFunction extends LambdaBase implements Function2 {
    public final LauncherItem model;
    public final Drawable icon;

    public BindIconAndTextFunction(LauncherItem model, Drawable icon) {
        super(2);
        this.model = model;
        this.icon = icon;
    }

    @Override
    public Object invoke(Object dialog, Object view) {
        // The view argument must be inflated from a layout holding both icon_image_view and
        // content_text_view, otherwise the lookups return null and the casts or calls fail.
        AppCompatImageView imageView = ((AppCompatImageView) ((View) view).findViewById(dralalio.launcher.R.id.icon_image_view));
        ((TextView) ((View) view).findViewById(dralalio.launcher.R.id.content_text_view)).setText(model.description);
        imageView.setImageDrawable(icon);
        return UnitObject.instance;
    }
}
