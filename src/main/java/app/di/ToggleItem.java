/*
 * A list row for an on/off setting that shows an optional label, a checkbox and an optional drag
 * handle. bind copies the item's label, handle flag and checked state onto a ToggleItemHolder. A
 * click on the touch-bounds button plays a vertical spring bounce and shows a drag-handle hint
 * toast; any other click reports the opposite of the current state to the listener. isContentSame
 * compares the checked and handle flags, so a change to either makes two items differ.
 */
package app.di;

import androidx.dynamicanimation.animation.SpringForce;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import dralalio.launcher.R;

public final class ToggleItem extends ListItemBase implements ItemEvents {

    public final Context appContext;
    public final String label;
    public final StateListener listener;
    public final ItemOptions options;
    public final SpringForce dragConfig;
    public final boolean showHandle;
    public boolean checked;

    public ToggleItem(Context context, LauncherItem tile, String label, long id, LauncherComponent component, StateListener listener, ItemOptions options, boolean checked, boolean showHandle) {
        // View type 11 is used for the alternate layout and 10 otherwise; toggle() checks for 11.
        super(options.alternateLayout ? 11 : 10, tile, id, component);
        appContext = context;
        this.label = label;
        this.listener = listener;
        this.options = options;
        this.checked = checked;
        this.showHandle = showHandle;
        // The spring rests at 0, so the row returns to its original position. A damping ratio
        // below 1 makes it overshoot and bounce before settling.
        SpringForce spring = new SpringForce(0.0F);
        spring.setDampingRatio(0.5F);
        spring.setStiffness(150.0F);
        dragConfig = spring;
    }

    @Override
    public void updateCheckbox(ToggleItemHolder holder) {
        holder.checkBox.setChecked(checked);
    }

    @Override
    public void bind(TileViewHolder holder) {
        if (!(holder instanceof ToggleItemHolder)) throw new IllegalArgumentException("Failed requirement.".toString());
        super.bind(holder);
        ToggleItemHolder toggleHolder = (ToggleItemHolder)holder;
        boolean hasOne;
        AppCompatTextView labelView = toggleHolder.labelView;
        Object obj = this.label;
        // After the xor, hasOne is true only for a non-null, non-empty label. For example, ""
        // gives true on this line and false after the xor, so the label is hidden.
        hasOne = !(obj != null && ((CharSequence) obj).length() != 0);
        hasOne = (hasOne ^= true);
        labelView.setVisibility(hasOne ? View.VISIBLE : View.GONE);
        if (hasOne) labelView.setText((CharSequence) obj);
        // Some layouts have no handle view, so the null check keeps binding from failing on them.
        View controls = toggleHolder.handle;
        if (controls != null) {
            controls.setVisibility(showHandle ? View.VISIBLE : View.GONE);
        }
        toggleHolder.checkBox.setChecked(checked);
    }

    @Override
    public ItemOptions getOptions() {
        return options;
    }

    @Override
    public void toggle() {
        // When viewType is 11 the result is always true, so toggling never turns the item off.
        // Otherwise the value flips, for example from true to false.
        checked = !checked || viewType == 11;
    }

    @Override
    public void onClick(LauncherComponent adapter, TileViewHolder holder, View view) {
        if (view.getId() == R.id.button_touch_bounds) {
            SpringAnimation propertyAnimatorCompat = new SpringAnimation(holder.itemView, DynamicAnimation.TRANSLATION_Y);
            propertyAnimatorCompat.setSpring(dragConfig);
            // The start velocity is ten times the platform's minimum fling velocity. This pushes
            // the row along Y before the spring pulls it back to 0.
            propertyAnimatorCompat.setStartVelocity(ViewConfiguration.get(appContext).getScaledMinimumFlingVelocity() * 10.0F);
            propertyAnimatorCompat.animateToFinalPosition(0.0f);
            Toast.makeText(appContext, R.string.tutorial_drag_handle, Toast.LENGTH_SHORT).show();
        } else {
            // The item's own checked field is left unchanged here. The listener gets the requested
            // new state and is responsible for storing it.
            listener.onStateChanged(entry, !checked, options);
        }
    }

    @Override
    public boolean isContentSame(ListItem2 other) {
        // Only another ToggleItem with the same base content, checked state and handle flag counts
        // as the same.
        boolean hasOne = super.isContentSame(other) && other instanceof ToggleItem;
        ToggleItem item;
        return hasOne && (item = (ToggleItem)other).checked == checked && item.showHandle == showHandle;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    public static final Companion Companion = new Companion(null);
}
