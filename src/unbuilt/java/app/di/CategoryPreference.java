/*
 * An ActionPreference built from a key whose getSummaryRes returns the fixed value -2, with the
 * ResourceType lint check suppressed.
 */
package app.di;

import android.annotation.SuppressLint;

public final class CategoryPreference extends ActionPreference {
    @SuppressLint({ "ResourceType" })
    @Override
    public int getSummaryRes() {
        return -2;
    }

    public CategoryPreference(String key) {
        super(key);
    }
}
