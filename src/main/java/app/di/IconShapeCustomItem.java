package app.di;

import android.content.SharedPreferences;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * What the icon shape sheet (IconShapeSettings) does with its selection when it closes: a shape
 * checked besides the one selected on opening becomes ICON_SHAPE, and the reshape switch (id
 * Integer.MIN_VALUE) is stored when it was turned. IconShapeManager hears both keys and redraws
 * the icons.
 */
public final class IconShapeCustomItem extends Lambda implements Function2 {
    public final int selectedShapeId;
    public final boolean reshapeEnabled;
    public final SharedPreferences preferences;
    public final ShapeProvider settings;

    public IconShapeCustomItem(int selectedShapeId, boolean reshapeEnabled, SharedPreferences preferences, ShapeProvider settings) {
        super(2);
        this.selectedShapeId = selectedShapeId;
        this.reshapeEnabled = reshapeEnabled;
        this.preferences = preferences;
        this.settings = settings;
    }

    @Override
    public Object invoke(Object controller, Object selectedIds) {
        Collection<?> ids = (Collection<?>) selectedIds;
        SharedPreferences.Editor editor = preferences.edit();
        for (Object id : ids) {
            int shapeId = (Integer) id;
            if (shapeId != Integer.MIN_VALUE && shapeId != selectedShapeId) {
                editor.putInt("dralalio.launcher.key.ICON_SHAPE", shapeId);
            }
        }
        boolean reshape = ids.contains(Integer.MIN_VALUE);
        if (reshape != reshapeEnabled) {
            editor.putBoolean("dralalio.launcher.key.RESHAPE_NON_ADAPTIVE_ICONS", reshape);
        }
        editor.apply();
        return Unit.INSTANCE;
    }
}
