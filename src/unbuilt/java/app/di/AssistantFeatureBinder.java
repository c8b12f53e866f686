/*
 * Binds the auto-apply setting row of a dialog. It is invoked with the dialog and its view, fills
 * in the icon, header text and switch, and then starts a coroutine in the dialog's scope that
 * handles toggling. The switch's initial checked state and the coroutine both start from the same
 * autoApply value passed to the constructor.
 */
package app.di;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class AssistantFeatureBinder extends LambdaBase implements SuspendFunction {
    public final boolean autoApply;

    public AssistantFeatureBinder(boolean z) {
        super(2);
        this.autoApply = z;
    }

    @Override
    public Object invoke(Object simpleDialog, Object view) {
        ComponentScope componentScope = (SimpleDialog) simpleDialog;
        View view2 = (View) view;
        Context context = view2.getContext();
        View view3 = view2;
        // The icon is the magic drawable drawn with the color at index 0 of GradientColors(1).
        BorderedIconDrawable borderedIconDrawable = new BorderedIconDrawable(context, R.drawable.ic_magic, new GradientColors(1).colorAt(context, 0), 0.0f, 8);
        View findViewById = view3.findViewById(R.id.icon_image_view);
        ((ImageView) findViewById).setImageDrawable(borderedIconDrawable);
        findViewById = view3.findViewById(R.id.header_text_view);
        ((TextView) findViewById).setText(R.string.icon_assistant_feature_auto_apply_title);
        findViewById = view3.findViewById(R.id.compound_button);
        ((SwitchMaterial) findViewById).setChecked(this.autoApply);
        // The coroutine is launched after the views are set up, so it starts with the switch
        // already showing autoApply; it receives the bound view and that starting value.
        CoroutineBuilders.launch(componentScope.scope, null, 0, new ToggleLambda(view3, this.autoApply, null), 3, null);
        return UnitObject.instance;
    }
}
