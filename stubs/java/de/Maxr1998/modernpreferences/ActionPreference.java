// Stand-in for the Preference class of the ModernAndroidPreferences library
// (de.maxr1998:modernandroidpreferences), which no registry here serves. Written from the launcher's
// settings screens only: class and member names are the ones those callers use (ActionPreference,
// actionListener, ActionListener.onClick).
package de.Maxr1998.modernpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a preference screen: title, summary and icon, each given as text or as a resource
 * (-1 means none), and a click listener.
 */
public class ActionPreference {
    public final String key;
    public CharSequence title = "";
    public int titleRes = -1;
    public CharSequence summary;
    public int summaryRes = -1;
    public Drawable icon;
    public int iconRes = -1;
    public boolean visible = true;
    public ActionListener actionListener;
    /** The row this preference was last bound to (notifyChanged binds it again). */
    private PreferencesAdapter.ViewHolder boundHolder;

    public ActionPreference(String key) {
        this.key = key;
    }

    /**
     * Shows this preference's texts and icon in the row; a hidden preference gets a row of zero
     * height.
     */
    public void bindViews(PreferencesAdapter.ViewHolder holder) {
        boundHolder = holder;
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null) {
            params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        }
        holder.itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (iconRes != -1) {
            holder.icon.setImageResource(iconRes);
        } else {
            holder.icon.setImageDrawable(icon);
        }
        holder.icon.setVisibility(iconRes != -1 || icon != null ? View.VISIBLE : View.GONE);
        holder.title.setMaxLines(Config.titleMaxLines);
        holder.summary.setMaxLines(Config.summaryMaxLines);
        if (titleRes != -1) {
            holder.title.setText(titleRes);
        } else {
            holder.title.setText(title);
        }
        CharSequence text = summaryRes != -1 ? holder.itemView.getContext().getText(summaryRes) : summary;
        holder.summary.setText(text);
        holder.summary.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }

    public void onClick(PreferencesAdapter.ViewHolder holder) {
    }

    /** The app's default preferences, where the value rows store their values under their keys. */
    protected static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Binds the row again after the texts changed, if a row still shows this preference. */
    public void notifyChanged() {
        if (boundHolder != null && boundHolder.preference == this) {
            bindViews(boundHolder);
        }
    }

    /**
     * Runs onClick and then the listener; the row is bound again when the listener reports a
     * change.
     */
    public final void performClick(PreferencesAdapter.ViewHolder holder) {
        onClick(holder);
        if (actionListener != null && actionListener.onClick(this, holder)) {
            bindViews(holder);
        }
    }

    /** Line limits of every row's title and summary (the library's Preference.Config). */
    public static final class Config {
        public static int titleMaxLines = 1;
        public static int summaryMaxLines = 3;

        private Config() {
        }
    }

    public interface ActionListener {
        /**
         * @return true if the preference changed and its row must be bound again
         */
        boolean onClick(ActionPreference preference, PreferencesAdapter.ViewHolder holder);
    }
}
