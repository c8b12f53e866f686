/*
 * Kotlin two-argument function that fills a dialog's content view: it finds the icon image view
 * and content text view by id, sets the text to the model's description and the image to the given
 * drawable, then returns Unit.
 */
package app.di;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BindIconAndTextFunction extends Lambda<Unit> implements Function2<SimpleDialog, View, Unit> {
    public final LauncherItem model;
    public final Drawable icon;

    public BindIconAndTextFunction(LauncherItem model, Drawable icon) {
        super(2);
        this.model = model;
        this.icon = icon;
    }

    @Override
    public Unit invoke(SimpleDialog dialog, View view) {
        AppCompatImageView imageView = ((AppCompatImageView) ((View) view).findViewById(dralalio.launcher.R.id.icon_image_view));
        ((TextView) ((View) view).findViewById(dralalio.launcher.R.id.content_text_view)).setText(model.getDescription());
        imageView.setImageDrawable(icon);
        return Unit.INSTANCE;
    }
}
