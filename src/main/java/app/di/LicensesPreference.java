package app.di;

import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;

import dralalio.launcher.R;

import de.Maxr1998.modernpreferences.PreferenceScreen;

public final class LicensesPreference extends BasePreferenceController {
  public LicensesPreference(BasePreferenceController.Payload payload) {
    // context and remoteConfigManager, used throughout this class, come from the base controller
    // built with this payload.
    super(payload, "KEY_LICENSES");
  }

  public final String getMitLicense(int licen) {
    return context.getString(R.string.license_mit, context.getString(licen));
  }

  /**
   * Entries are added in the order written here, which is the order they appear on the screen.
   */
  @Override
  public PreferenceScreen createRequest(BaseLauncherActivity fragment, PreferenceScreen.Builder visitor) {
    // The sub-screen takes the parent builder's context and this controller's key, and shows
    // dividers between entries.
    PreferenceScreen.Builder screen = new PreferenceScreen.Builder(visitor.context, key);
    screen.titleRes = R.string.pref_licenses;
    screen.divider = true;

    LicenseEntry addLicense;
    // The parsed HTML is turned into a Spannable so an alignment span can be attached; this one
    // object is then reused as the license of every Apache entry, so the centering applies to all
    // of them.
    Spannable apache = SpannableString.valueOf(Html.fromHtml(context.getString(R.string.license_apache_20)));
    // Center the first 70 characters of the Apache license text.
    apache.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 70, 0);

    // The single addLicense variable is reassigned to a fresh LicenseEntry before each
    // addPreference, so entries share no state apart from the shared Apache text.
    addLicense = new LicenseEntry("license_aosp");
    addLicense.titleRes = R.string.license_aosp;
    addLicense.summaryRes = R.string.license_aosp_author;
    addLicense.license = apache;
    screen.addPreference(addLicense);

    addLicense = new LicenseEntry("license_androidx");
    addLicense.titleRes = R.string.license_androidx;
    addLicense.summaryRes = R.string.license_androidx_author;
    addLicense.license = apache;
    screen.addPreference(addLicense);

    // The coin flip sound entry appears only while isAprilFoolsStarted returns true for the remote
    // config; it sets textRes rather than license, so its text comes from a resource id instead of
    // a prepared CharSequence.
    if (FabIconController.Companion.isAprilFoolsStarted(remoteConfigManager)) {
      addLicense = new LicenseEntry("license_coin_flip_sound");
      addLicense.titleRes = R.string.license_coin_flip_sound;
      addLicense.summaryRes = R.string.license_coin_flip_sound_author;
      addLicense.textRes = R.string.license_coin_flip_sound_text;
      screen.addPreference(addLicense);
    }

    addLicense = new LicenseEntry("license_feather_icons");
    addLicense.titleRes = R.string.license_feather_icons;
    addLicense.summaryRes = R.string.license_feather_icons_author;
    CharSequence icons = Html.fromHtml(getMitLicense(R.string.license_feather_icons_copyright));
    addLicense.license = icons;
    screen.addPreference(addLicense);

    addLicense = new LicenseEntry("license_jwt_decode");
    addLicense.titleRes = R.string.license_jwt_decode;
    addLicense.summaryRes = R.string.license_jwt_decode_author;
    CharSequence decode = Html.fromHtml(getMitLicense(R.string.license_jwt_decode_copyright));
    addLicense.license = decode;
    screen.addPreference(addLicense);

    addLicense = new LicenseEntry("license_kotlin");
    addLicense.titleRes = R.string.license_kotlin;
    addLicense.summaryRes = R.string.license_kotlin_author;
    addLicense.license = apache;
    screen.addPreference(addLicense);

    addLicense = new LicenseEntry("license_launcher_3");
    addLicense.titleRes = R.string.license_launcher_3;
    addLicense.summaryRes = R.string.license_launcher_3_author;
    addLicense.license = apache;
    screen.addPreference(addLicense);

    addLicense = new LicenseEntry("license_libsu");
    addLicense.titleRes = R.string.license_libsu;
    addLicense.summaryRes = R.string.license_libsu_author;
    addLicense.license = apache;
    screen.addPreference(addLicense);

    addLicense = new LicenseEntry("license_muzei");
    addLicense.titleRes = R.string.license_muzei;
    addLicense.summaryRes = R.string.license_muzei_author;
    addLicense.license = apache;
    screen.addPreference(addLicense);

    addLicense = new LicenseEntry("license_modern_android_preferences");
    addLicense.titleRes = R.string.license_modern_android_preferences;
    addLicense.summaryRes = R.string.license_modern_android_preferences_author;
    addLicense.license = apache;
    screen.addPreference(addLicense);

    addLicense = new LicenseEntry("license_ok_http");
    addLicense.titleRes = R.string.license_ok_http;
    addLicense.summaryRes = R.string.license_ok_http_author;
    addLicense.license = apache;
    screen.addPreference(addLicense);

    addLicense = new LicenseEntry("license_oklab");
    addLicense.titleRes = R.string.license_oklab;
    addLicense.summaryRes = R.string.license_oklab_author;
    // The Oklab entry puts its own text before the MIT wording ahead of HTML parsing, so both
    // render as one block; toString is needed because fromHtml takes a String.
    CharSequence copyright = context.getString(R.string.license_oklab_text) + getMitLicense(R.string.license_oklab_copyright);
    CharSequence oklab = Html.fromHtml(copyright.toString());
    addLicense.license = oklab;
    screen.addPreference(addLicense);

    addLicense = new LicenseEntry("license_phosphor");
    addLicense.titleRes = R.string.license_phosphor_icons;
    addLicense.summaryRes = R.string.license_phosphor_icons_author;
    CharSequence phosphor = Html.fromHtml(getMitLicense(R.string.license_phosphor_icons_copyright));
    addLicense.license = phosphor;
    screen.addPreference(addLicense);

    addLicense = new LicenseEntry("license_rounded_image_view");
    addLicense.titleRes = R.string.license_rounded_plaid;
    addLicense.summaryRes = R.string.license_rounded_plaid_author;
    addLicense.license = apache;
    screen.addPreference(addLicense);

    addLicense = new LicenseEntry("license_plaid");
    addLicense.titleRes = R.string.license_rounded_image_view;
    addLicense.summaryRes = R.string.license_rounded_image_view_author;
    addLicense.license = apache;
    screen.addPreference(addLicense);

    addLicense = new LicenseEntry("license_timber");
    addLicense.titleRes = R.string.license_timber;
    addLicense.summaryRes = R.string.license_timber_author;
    addLicense.license = apache;
    screen.addPreference(addLicense);

    // The built screen is both attached to the parent builder and returned, so the caller gets the
    // same instance that now lives in the parent.
    PreferenceScreen build = screen.build();
    visitor.addPreference(build);
    return build;
  }

  @Override
  public String getKey() {
    return null;
  }
}
