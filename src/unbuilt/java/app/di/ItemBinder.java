/*
 * Two-argument function that binds a dialog's item view: it looks up the content wrapper, header
 * text and icon views, makes the wrapper fully transparent, then launches a CarouselAnimator
 * coroutine in the dialog's scope with those views and the panel, returning the unit object.
 */
package app.di;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;

public final class ItemBinder extends LambdaBase implements BinaryFunction {
    public final IconAssistantController panel;

    public ItemBinder(IconAssistantController iconAssistantController) {
        super(2);
        this.panel = iconAssistantController;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        SimpleDialog dialog = (SimpleDialog) obj;
        View view = (View) obj2;
        final View contentWrapper = view.findViewById(R.id.content_wrapper);
        final TextView textView = (TextView) view.findViewById(R.id.header_text_view);
        final ImageView imageView = (ImageView) view.findViewById(R.id.icon_image_view);
        // The wrapper starts transparent before the coroutine is launched; a layout without
        // content_wrapper would fail here.
        contentWrapper.setAlpha(0.0f);
        CoroutineBuilders.launch(dialog.scope, null, 0, new CarouselAnimator(dialog, contentWrapper, textView, imageView, this.panel, null), 3, null);
        return UnitObject.instance;
    }
}
