package app.di;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

public final class IconShapeSettings
  extends Lambda
  implements Function1 {
  
  public final SharedPreferences preferences;
  
  public final ShapeProvider settings;
  
  public IconShapeSettings(ShapeProvider paramSettings, SharedPreferences paramSharedPreferences) {
    super(1);
    this.settings = paramSettings;
    this.preferences = paramSharedPreferences;
  }
  
  @Override
  public final Object invoke(Object builder) {
    ListBuilder.Builder displayManager = (ListBuilder.Builder) builder;
    displayManager.setTitleRes(dralalio.launcher.R.string.icon_shape);

    // Show notice if an icon pack is in use
    if (settings.instance.getRememberedIconPackPackage() != null) {
      // The notice shows only while an icon pack is set: its icons keep their own shape.
      ListBuilder.Builder.addMessageRes$default(displayManager, dralalio.launcher.R.string.icon_shape_notice, false, 2, null);
    }

    GradientColors gradientColors = new GradientColors(3);
    int index = 0;
    // This list sets the order the tiles show in, and index tracks that order for each tile's
    // gradient color.
    for (int shapeId : ArraysKt.asList(new Integer[]{2, 3, 4, 1})) {
      Integer iconResId;
      switch (shapeId) {
        case 2:
          iconResId = R.drawable.ic_circle_24dp;
          break;
        case 3:
          iconResId = R.drawable.ic_squircle_24dp;
          break;
        case 4:
          iconResId = R.drawable.ic_rounded_rectangle_24dp;
          break;
        // Shape 1 gets a tile with no icon, yet still advances the index, so the later tiles keep
        // their color slots.
        case 1:
          // No icon for this shape
          iconResId = null;
          break;
        default:
          // Any id outside the four listed stops the build, so a new shape needs its own case
          // here.
          throw new SwitchCaseException(shapeId);
      }

      // Add an option for the shape with its icon, if any
      ListBuilder.Builder.addTile$default(
          displayManager,
          shapeId,
          settings.getLabel(shapeId),
          null,
          shapeId == 3 ? R.string.option_default : 0,
          null,
          iconResId != null ? displayManager.createTileFactory(iconResId, gradientColors, index) : null,
          null,
          false,
          212,
          null);

      index++;
    }

    // Mark the current shape as selected
    int selectedShapeId = settings.instance.getIconShape();
    // Selection is applied only after all tiles are added, so the selected id must be one of the
    // four shape ids.
    displayManager.markSelected(selectedShapeId);

    boolean isReshapeEnabled = settings.instance.isReshapeNonAdaptiveIcons();
    ListBuilder.Builder.addSwitch$default(
        displayManager,
        Integer.MIN_VALUE,
        R.string.icon_shape_reshape_toggle_title,
        null,
        R.string.icon_shape_reshape_toggle_summary,
        null,
        null,
        null,
        isReshapeEnabled,
        116,
        null);

    // Add the custom item built from the current selection and toggle state
    ListBuilder.Builder.setMultiSelectionCompleteCallback$default(
        displayManager,
        false,
        new IconShapeCustomItem(selectedShapeId, isReshapeEnabled, preferences, settings),
        1,
        null);

    return Unit.INSTANCE;
  }
}
