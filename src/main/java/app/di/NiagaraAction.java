package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The home widget sheet's Pro tile: runs the Pro preview's click (shows what Pro offers).
 */
public final class NiagaraAction extends Lambda implements Function2 {
    public final FeaturePreviewManager.FeaturePreview preview;

    public NiagaraAction(FeaturePreviewManager.FeaturePreview preview) {
        super(2);
        this.preview = preview;
    }

    @Override
    public Object invoke(Object first, Object second) {
        View view = (View) first;
        boolean checked = ((Boolean) second).booleanValue();
        this.preview.clickListener.onClick(view);
        return Unit.INSTANCE;
    }
}
