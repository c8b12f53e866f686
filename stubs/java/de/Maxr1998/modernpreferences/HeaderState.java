// Stand-in for the title of the current screen that PreferencesAdapter of the
// ModernAndroidPreferences library (de.maxr1998:modernandroidpreferences, not served here) answers;
// written from its one caller (app.di.SettingsScreen), with the member names it reads.
package de.Maxr1998.modernpreferences;

/**
 * The title of a screen: a string resource ({@code resId}, -1 for none) or the literal text.
 */
public final class HeaderState {
    public final int resId;
    public final CharSequence text;

    public HeaderState(int resId, CharSequence text) {
        this.resId = resId;
        this.text = text;
    }
}
