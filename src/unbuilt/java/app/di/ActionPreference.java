/*
 * A preference row that binds its title, summary, icon, value badge and widget frame into a
 * PreferencesAdapter view holder. Binding requires the preference to be attached to a
 * PreferenceScreen, whose collapseIcon and centerIcon flags shape the icon frame, and it reads the
 * shared line limits in Defaults. getSummary chooses among the enabled, disabled and fallback
 * summary sources for the summary view. The firstBind flag lets a single bind post delayed toolbar
 * actions, and scrollToSavedPosition asks the screen's adapter to rebind the item at the stored
 * position.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public class ActionPreference extends BasePreference {
    public ActionListener clickListener;
    public boolean enabled = true;
    /**
     * Starts false, so bindViewHolder posts the delayed actions only after something sets this to
     * true, and then only once.
     */
    public AtomicBoolean firstBind = new AtomicBoolean(false);
    public SharedPreferences prefs;
    /**
     * Adapter position that scrollToSavedPosition refreshes.
     */
    public int scrollPosition;
    /**
     * Must be set before binding, or bindViewHolder throws.
     */
    public PreferenceScreen screen;

    public ActionPreference(String key) {
        super(key);
    }

    public void onBindViewHolder(PreferencesAdapter.ViewHolder holder) {
    }

    public int getSummaryRes() {
        return -1;
    }

    /**
     * Enabled rows use summaryRes, or summaryFallback when that is -1. Disabled rows prefer
     * disabledSummaryRes. If it is -1, they use summaryText, and if that is null they fall back to
     * the enabled sources. For example, with enabled false, disabledSummaryRes -1 and summaryText
     * "Off", the result is "Off".
     */
    public CharSequence getSummary(Context context) {
        CharSequence text;
        if (this.enabled || this.disabledSummaryRes == -1) {
            if (this.enabled || (text = this.summaryText) == null) {
                int res = this.summaryRes;
                text = res != -1
                        ? context.getResources().getText(res)
                        : this.summaryFallback;
            }
        } else {
            text = context.getResources().getText(this.disabledSummaryRes);
        }
        return text;
    }

    public void bindViewHolder(PreferencesAdapter.ViewHolder holder) {
        PreferenceScreen preferenceScreen = this.screen;
        if (preferenceScreen == null) {
            throw new IllegalStateException("Trying to bind view for a preference not attached to a screen!".toString());
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        boolean visible = this.visible;
        // A hidden row gets zero height and returns early, so none of the fields below are rebound
        // until it is visible again.
        layoutParams.height = visible ? -2 : 0;
        if (!visible) {
            holder.itemView.setVisibility(8);
            return;
        }
        // The recursive enable pass runs only when the row's state actually differs from this
        // preference.
        if (this.enabled != holder.itemView.isEnabled()) {
            holder.setEnabledStateRecursive(holder.itemView, this.enabled);
        }
        ImageView iconView = holder.icon;
        boolean hasIcon;
        if (iconView != null) {
            // An icon resource wins over a Drawable, and with neither the image is cleared so a
            // recycled holder does not keep an old icon.
            int iconRes = this.iconRes;
            if (iconRes != -1) {
                iconView.setImageResource(iconRes);
                hasIcon = true;
            } else {
                Drawable drawable = this.icon;
                if (drawable == null) {
                    iconView.setImageDrawable(null);
                    hasIcon = false;
                } else {
                    iconView.setImageDrawable(drawable);
                    hasIcon = true;
                }
            }
        } else {
            hasIcon = false;
        }
        // The icon frame is hidden only when there is no icon and the screen collapses empty icons
        View iconFrame = holder.iconFrame;
        iconFrame.setVisibility(hasIcon || !preferenceScreen.collapseIcon ? 0 : 8);
        // Gravity is applied only when the frame is shown and is a LinearLayout, and it follows
        // the screen's centerIcon flag.
        if (iconFrame.getVisibility() == 0 && iconFrame instanceof LinearLayout) {
            ((LinearLayout) iconFrame).setGravity(preferenceScreen.centerIcon ? 17 : 8388627);
        }
        TextView titleView = holder.title;
        int titleRes = this.titleRes;
        // A title resource takes precedence over titleText, the same precedence used for the badge
        // value below.
        if (titleRes != -1) {
            titleView.setText(titleRes);
        } else {
            titleView.setText(this.titleText);
        }
        titleView.setMaxLines(Defaults.titleMaxLines);
        TextView summaryView = holder.summary;
        if (summaryView != null) {
            CharSequence charSequence = this.getSummary(summaryView.getContext());
            summaryView.setText(charSequence);
            summaryView.setMaxLines(Defaults.summaryMaxLines);
            // A null summary hides the view instead of leaving an empty line.
            summaryView.setVisibility(charSequence != null ? 0 : 8);
        }
        TextView badgeView = holder.badge;
        if (badgeView != null) {
            int valueRes = this.valueRes;
            boolean hasValue;
            if (valueRes != -1) {
                badgeView.setText(valueRes);
                hasValue = true;
            } else {
                CharSequence value = this.valueText;
                if (value == null) {
                    badgeView.setText(null);
                    hasValue = false;
                } else {
                    badgeView.setText(value);
                    hasValue = true;
                }
            }
            badgeView.setVisibility(hasValue ? 0 : 8);
        }
        ViewGroup widgetFrame = holder.widgetFrame;
        if (widgetFrame != null) {
            // Seek bar preferences always hide the widget frame. Other preferences show it only
            // when it holds child views.
            widgetFrame.setVisibility(widgetFrame.getChildCount() > 0 && !(this instanceof SeekBarPreference) ? 0 : 8);
        }
        holder.itemView.setVisibility(0);
        // getAndSet clears the flag atomically, so later binds of the same preference skip this
        // block.
        if (this.firstBind.getAndSet(false)) {
            View itemView = holder.itemView;
            ToolbarHideAction action = new ToolbarHideAction(itemView, 6);
            // The same action instance is posted twice, 300 ms and 600 ms after the bind.
            itemView.postDelayed(action, 300L);
            itemView.postDelayed(action, 600L);
        }
    }

    /**
     * Does nothing without a screen or adapter. Otherwise it notifies a change to the one item at
     * scrollPosition, with no payload.
     */
    public final void scrollToSavedPosition() {
        PreferenceScreen preferenceScreen = this.screen;
        if (preferenceScreen != null) {
            int position = this.scrollPosition;
            RecyclerView.Adapter adapter = preferenceScreen.adapter;
            if (adapter != null) {
                adapter.notifyItemRangeChanged(position, 1, null);
            }
        }
    }

    public void onClick() {
    }

    /**
     * Mutable statics read on every bind, so changing them affects later binds of every
     * ActionPreference.
     */
    public static final class Defaults {
        public static int summaryMaxLines = 3;
        public static int titleMaxLines = 1;
        public static final Defaults INSTANCE = new Defaults();

    }

    public interface ActionListener {
        boolean test(ActionPreference preference, PreferencesAdapter.ViewHolder holder);
    }
}
