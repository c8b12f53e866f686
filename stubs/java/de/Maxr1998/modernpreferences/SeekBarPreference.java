// Stand-in for the slider preference of the ModernAndroidPreferences library
// (de.maxr1998:modernandroidpreferences), which no registry here serves. Written from the launcher's
// one caller (LookPreferences' icon size), with the names it uses.
package de.Maxr1998.modernpreferences;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * An int from min to max in steps, stored under its key in the app's default preferences; the
 * summary shows the formatted value. A click moves one step up, wrapping to min after max.
 */
public class SeekBarPreference extends ActionPreference {
    private int min;
    private int max = 100;
    private int step = 1;
    private int defaultValue;
    private Function1<Object, String> valueFormatter;
    private ChangeListener changeListener;

    public SeekBarPreference(String key) {
        super(key);
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** @param formatter a Function1 from the value to its label */
    @SuppressWarnings("unchecked")
    public void setValueFormatter(Object formatter) {
        this.valueFormatter = (Function1<Object, String>) formatter;
    }

    public void setChangeListener(ChangeListener listener) {
        this.changeListener = listener;
    }

    public int getValue(Context context) {
        return preferences(context).getInt(key, defaultValue);
    }

    @Override
    public void bindViews(PreferencesAdapter.ViewHolder holder) {
        int value = getValue(holder.itemView.getContext());
        summary = valueFormatter != null ? valueFormatter.invoke(value) : String.valueOf(value);
        super.bindViews(holder);
    }

    @Override
    public void onClick(PreferencesAdapter.ViewHolder holder) {
        Context context = holder.itemView.getContext();
        int value = getValue(context) + step;
        if (value > max) {
            value = min;
        }
        if (changeListener == null || changeListener.onChange(this, holder, value)) {
            preferences(context).edit().putInt(key, value).apply();
        }
        bindViews(holder);
    }

    public interface ChangeListener {
        /**
         * @return true to store the new value
         */
        boolean onChange(SeekBarPreference preference, PreferencesAdapter.ViewHolder holder, int value);
    }
}
