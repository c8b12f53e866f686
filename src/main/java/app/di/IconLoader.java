/*
 * Builds launcher icons as Drawables from an action name, a Uri or a text label, coloring them
 * with a color name resolved through the database's save index. loadIcon tries the Uri first. An
 * android.resource Uri is read through loadResourceDrawable and then either tinted by tintIcon or
 * wrapped in an AlphaDrawable. A content Uri is read as a MediaStore bitmap. If that yields
 * nothing, it draws a coin with the label's first character. With an empty label it draws a
 * bordered link icon.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import dralalio.launcher.R;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.util.SwitchCaseException;

import java.util.List;

public final class IconLoader {

  public static final Companion Companion = new Companion(null);
  public final Context context;
  public final Database database;
  public final AppConfig settings;

  public IconLoader(Context context, Database database, AppConfig settings) {
    this.context = context;
    this.database = database;
    this.settings = settings;
  }

  /**
   * Maps "email", "call" and "sms" to fixed drawables and passes them through tintIcon. Any other
   * action throws SwitchCaseException, and a null action throws NullPointerException from the
   * string switch.
   */
  public final Drawable loadActionIcon(String action, String color) {
    final int iconRes;
    switch (action) {
      case "email":
        iconRes = R.drawable.ic_mail;
        break;
      case "call":
        iconRes = R.drawable.ic_phone_24dp;
        break;
      case "sms":
        iconRes = R.drawable.ic_chat_bubble_outline_24dp;
        break;
      default:
        throw new SwitchCaseException(action);
    }
    return tintIcon(ContextCompat.getDrawable(context, iconRes), color);
  }

  public final Drawable loadIcon(Uri uri, CharSequence label, String color) {
    ContextCompat.getColor(context, R.color.sesame_shortcut_background_color);
    Drawable icon = null;

    // Every exception or OutOfMemoryError in this block is swallowed and leaves icon null, which
    // selects the fallbacks below. This includes a Uri without a scheme, where switching on a null
    // string throws NullPointerException, and any failure from loadResourceDrawable. Schemes other
    // than the two cases also leave icon null.
    try {
      if (uri != null) {
        switch (uri.getScheme()) {
          case ContentResolver.SCHEME_ANDROID_RESOURCE: {
            final Drawable res = loadResourceDrawable(context, uri);
            if (res != null) {
              // Only a Uri carrying commonIcon=true gets tinted with the chosen color; otherwise
              // the resource keeps its own colors inside the AlphaDrawable.
              final boolean commonIcon = uri.getBooleanQueryParameter("commonIcon", false);
              if (commonIcon) {
                icon = tintIcon(res, color);
              } else {
                icon = new AlphaDrawable(res, 0.9166667f);
              }
            }
            break;
          }
          case ContentResolver.SCHEME_CONTENT: {
            final Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),
                uri);
            if (bitmap != null) {
              icon = new IconBitmapDrawable(bitmap, 0.9166667f);
            }
            break;
          }
        }
      }
    } catch (Exception | OutOfMemoryError error) {
      // any failure falls back to the letter or link icon below
    }

    if (icon != null) {
      return icon;
    }

    // The letter fallback uses the resolved color, or the foreground resource color, as the coin
    // color. ContrastColorPicker derives titleTextColor from it, which is used for the letter.
    final Character c = StringsKt.firstOrNull(label);
    if (c != null) {
      final Integer inputColor = loadColor(color);
      final int color1 = inputColor != null ? inputColor
          : ContextCompat.getColor(context, R.color.sesame_shortcut_foreground_color);
      final ContrastColorPicker picker = new ContrastColorPicker(color1, true);
      picker.computeColors();
      return new CoinDrawable(context, c, picker.titleTextColor,
          color1, null, false, 0f, 112);
    }

    // Reached only when the label is empty, so the icon shows a generic link glyph on the default
    // foreground and background colors.
    final Drawable iconLink = ContextCompat.getDrawable(context, R.drawable.ic_link_diagonal);
    final int foregroundColor =
        ContextCompat.getColor(context, R.color.sesame_shortcut_foreground_color);
    final int backgroundColor =
        ContextCompat.getColor(context, R.color.sesame_shortcut_background_color);
    return new BorderedIconDrawable(context, iconLink, foregroundColor, backgroundColor, 0.0f, 16);
  }

  /**
   * mutate() gives the wrapped drawable its own state, so later changes don't reach other
   * drawables loaded from the same resource. The chosen color is not applied directly.
   * findMaxChroma derives the border color from it and the background color.
   */
  public final Drawable tintIcon(Drawable src, String iconColorName) {
    final Drawable icon = DrawableCompat.wrap(src).mutate();
    final Integer inputColor = loadColor(iconColorName);
    final int foreground = inputColor != null ? inputColor
        : ContextCompat.getColor(context, R.color.sesame_shortcut_foreground_color);
    final int background = ContextCompat.getColor(context, R.color.sesame_shortcut_background_color);
    final int borderColor = AppUtils.INSTANCE.findMaxChroma(foreground, background, true, 2.0);

    return new BorderedIconDrawable(context, icon, borderColor, background, 0.0f, 16);
  }

  /**
   * A null name short-circuits to null. Otherwise the color is looked up by name and the settings'
   * serial number. A stored value of 0 is reported as null, so callers fall back to the foreground
   * resource color.
   */
  public final Integer loadColor(String iconColor) {
    if (iconColor == null) {
      return null;
    }
    final Integer inputColor = this.database.getSaveIndex().findColor(
        iconColor, this.settings.getMySerialNumber());
    return inputColor != null && inputColor == 0 ? null : inputColor;
  }

  /**
   * The Uri authority names the package. A foreign package gets its own package context. If that
   * package is missing, the lookup continues with the current context only when the name starts
   * with the app's own package name; otherwise it throws. One path segment is parsed as a numeric
   * id, e.g. ".../2131230720" gives id 2131230720. Two segments are type and name, looked up in
   * the package and then in the "android" system resources, where id 0 means not found. Any other
   * segment count throws.
   */
  public final Drawable loadResourceDrawable(Context appContext, Uri uri) {
    String pkg = uri.getAuthority();

    if (pkg == null) {
      return null;
    }
    if (!Intrinsics.areEqual(pkg, appContext.getPackageName())) {
      try {
        appContext = appContext.createPackageContext(pkg, 0);
      } catch (PackageManager.NameNotFoundException ex) {
        if (!StringsKt.startsWith(pkg, appContext.getPackageName(), false)) {
          throw new IllegalArgumentException("Failed to obtain context or unrecognized Uri format for: "
              + uri, ex);
        }
      }
    }

    int id;
    switch (uri.getPathSegments().size()) {
      case 1:
        final List<String> pathSegments = uri.getPathSegments();
        try {
          id = Integer.parseInt(pathSegments.get(0));
        } catch (NumberFormatException e) {
          throw new IllegalArgumentException("Unrecognized Uri format: " + uri, e);
        }
        break;
      case 2:
        final List<String> pathSegments1 = uri.getPathSegments();
        final String pkg1 = uri.getAuthority();
        final String resource = pathSegments1.get(0);
        final String name = pathSegments1.get(1);
        id = appContext.getResources().getIdentifier(name, resource, pkg1);
        if (id == 0) {
          id = Resources.getSystem()
              .getIdentifier(name, resource, "android");
          if (id == 0) {
            throw new IllegalArgumentException("Failed to find resource id for: " + uri);
          }
        }
        break;
      default:
        throw new IllegalArgumentException("Unrecognized Uri format: " + uri);
    }
    return ContextCompat.getDrawable(appContext, id);
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}
  }
}
