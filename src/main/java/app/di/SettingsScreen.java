/*
 * Builds and shows one level of a preference settings UI. It inflates a layout into the launcher
 * container, binds a PreferencesAdapter to the node's PreferenceScreen, and sets up the title, the
 * logo, the toolbar padding and the rubber-band motion. ChildNode links nodes into a parent chain
 * from the current screen back to the root. When WxSraNmVWb3V88HqB receives a PreferenceScreen, it
 * finds the matching child controller in the current node and hands a new ChildNode, pointing back
 * to this one, to the view model. animateDismiss clears this screen from the adapter before
 * shrinking and fading the view.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;
import dralalio.launcher.ui.MotionLayoutRubberBandChild;
import dralalio.launcher.ui.RubberBandLayout;

import de.Maxr1998.modernpreferences.HeaderState;
import de.Maxr1998.modernpreferences.PreferenceScreen;
import de.Maxr1998.modernpreferences.PreferencesAdapter;

import java.util.Iterator;
import java.util.WeakHashMap;

public class SettingsScreen implements PreferencesAdapter.UvjfHm8MvS8gx4fdfteH {
    public static final Companion Companion = new Companion(null);
    public final PreferencesAdapter adapter;
    public final ChildNode screenSpec;
    public final Context context;
    public final CoroutineScope scope;
    public final SessionViewModel viewModel;
    public final ViewGroup container;
    public final ViewGroup screenView;
    public final RecyclerView recyclerView;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Immutable link in the path: item is the controller whose children are searched, child is the
     * PreferenceScreen the adapter shows, and parent is the node one level up.
     */
    public static final class ChildNode {
        public final PreferenceScreen child;
        public final BasePreferenceController item;
        public final ChildNode parent;

        /** A node without a parent (the root of the path). */
        public ChildNode(BasePreferenceController item, PreferenceScreen preferenceScreen) {
            this(item, preferenceScreen, null);
        }

        public ChildNode(BasePreferenceController item, PreferenceScreen preferenceScreen, ChildNode childNode) {
            this.item = item;
            this.child = preferenceScreen;
            this.parent = childNode;
        }

        // Builds a node without a parent; the last two arguments are ignored
        public ChildNode(BasePreferenceController item, PreferenceScreen preferenceScreen, ChildNode childNode, int flags) {
            this.item = item;
            this.child = preferenceScreen;
            this.parent = null;
        }
    }

    /** A screen of [layoutRes] without the logo (the Kotlin callers' default). */
    public SettingsScreen(LauncherContext launcherContext, ChildNode childNode, int layoutRes) {
        // A mask of 8 sets only the showLogo bit, so showLogo becomes false while the given
        // layoutRes is kept.
        this(launcherContext, childNode, layoutRes, false, 8);
    }

    public SettingsScreen(LauncherContext launcherContext, ChildNode childNode, int layoutRes, boolean showLogo, int defaultsMask) {
        // Bits in defaultsMask select the default value for an omitted argument
        if ((defaultsMask & 4) != 0) {
            layoutRes = R.layout.settings_screen_default;
        }
        if ((defaultsMask & 8) != 0) {
            showLogo = false;
        }
        this.screenSpec = childNode;
        this.context = launcherContext.getActivity();
        this.scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(launcherContext.getActivity());
        this.viewModel = launcherContext.getViewModel();
        ViewGroup container = launcherContext.getContainer();
        this.container = container;
        // The view is inflated with attachToRoot false and then added explicitly, so it is the
        // inflated root itself and can be cast to ViewGroup below.
        View view = launcherContext.getActivity().getLayoutInflater().inflate(layoutRes, container, false);
        container.addView(view);
        this.screenView = (ViewGroup) view;
        PreferencesAdapter preferencesAdapter = new PreferencesAdapter(null, 1);
        preferencesAdapter.F1zGSOIqyleAoNxsyJsc(childNode.child);
        preferencesAdapter.dtEFV4nqcKFoJzFJpMmJYH6V = AnimatorInflater.loadStateListAnimator(this.context, dralalio.launcher.R.animator.selection_scale_down);
        // Stores this screen in the adapter's cAoxKQeMgLKwEkhhTQbx7mS field; animateDismiss sets
        // it back to null.
        preferencesAdapter.cAoxKQeMgLKwEkhhTQbx7mS = this;
        this.adapter = preferencesAdapter;
        RecyclerView recyclerView = view.findViewById(dralalio.launcher.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(preferencesAdapter);
        // The toolbar height is only reliable after layout; if the RecyclerView has not been laid
        // out yet, a RecyclerLayoutListener is added to run on layout change instead.
        if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested()) {
            View toolbarBackground = view.findViewById(dralalio.launcher.R.id.toolbar_background);
            if (toolbarBackground != null) {
                int height = toolbarBackground.getHeight();
                // Clipping starts halfway down the toolbar background, while the top padding grows
                // by its full height; for example, a 112-pixel toolbar clips above y=56 and adds
                // 112 to the padding, and scrolling to 0 shows the first item below it.
                recyclerView.setClipBounds(new Rect(0, height / 2, recyclerView.getWidth(), Integer.MAX_VALUE));
                recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop() + height, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                recyclerView.scrollToPosition(0);
            }
        } else {
            recyclerView.addOnLayoutChangeListener(new RecyclerLayoutListener(this, recyclerView));
        }
        this.recyclerView = recyclerView;
        View logo = this.screenView.findViewById(dralalio.launcher.R.id.niagara_logo);
        if (logo != null) {
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden logo still takes up its
            // layout space.
            logo.setVisibility(showLogo ? 0 : 4);
        }
        TextView titleView = this.screenView.findViewById(dralalio.launcher.R.id.header_text_view);
        HeaderState headerState = preferencesAdapter.XMDn20Jkhxbtq8iHus8GBwb9Y();
        // A resId of -1 means no string resource, so the header text is used instead; a header
        // with neither throws IllegalStateException and the constructor fails.
        if (headerState.resId != -1) {
            titleView.setText(titleView.getContext().getString(headerState.resId));
        } else if (headerState.text.length() > 0) {
            titleView.setText(headerState.text);
        } else {
            throw new IllegalStateException();
        }
        MotionLayoutRubberBandChild motionLayoutRubberBandChild = (MotionLayoutRubberBandChild) this.screenView.findViewById(dralalio.launcher.R.id.motion_layout);
        // Default insets are applied to the motion layout, which is then linked to the rubber band
        // layout from the same inflated view.
        AppUtils.attachInsetsListener(motionLayoutRubberBandChild, InsetType.DEFAULT);
        motionLayoutRubberBandChild.setRubberBandLayout((RubberBandLayout) this.screenView.findViewById(dralalio.launcher.R.id.rubber_band_layout));
    }

    @Override // de.Maxr1998.modernpreferences.PreferencesAdapter.UvjfHm8MvS8gx4fdfteH
    public boolean WxSraNmVWb3V88HqB(PreferenceScreen preferenceScreen) {
        Object obj;
        // Linear search of the current controller's children for the first one whose key equals
        // the screen's key; Intrinsics.areEqual compares with null handled, and if keys repeat,
        // the first match wins.
        Iterator<BasePreferenceController> it = this.screenSpec.item.getChildren().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((BasePreferenceController) obj).key, preferenceScreen.key)) {
                break;
            }
        }
        BasePreferenceController basePreferenceController = (BasePreferenceController) obj;
        // With no match, an IllegalStateException naming both the child key and the parent key is
        // logged, and no node is selected.
        if (basePreferenceController == null) {
            ErrorLogger.logExceptionWithoutContext(new IllegalStateException(new StringBuilder("Children ").append(preferenceScreen.key).append(" not found in parent ").append(this.screenSpec.child.key).toString()), null, 1);
            return false;
        }
        // The new node's parent is this screen's node, so the chain grows by one level for each
        // step down.
        this.viewModel.onChildNodeSelected(new ChildNode(basePreferenceController, preferenceScreen, this.screenSpec));
        // Both paths return false.
        return false;
    }

    public void animateDismiss() {
        // Clearing the field first means the adapter no longer reaches this screen while it
        // animates out.
        this.adapter.cAoxKQeMgLKwEkhhTQbx7mS = null;
        // Scales to about 93% and fades to fully transparent over 175 ms with no start delay, then
        // runs a DismissRunnable built from this screen and 6.
        this.screenView.animate().scaleX(0.9345794f).scaleY(0.9345794f).alpha(0.0f).setDuration(175L).setInterpolator(ActivityOptionsHelper.accelerate).setStartDelay(0L).withEndAction(new DismissRunnable(this, 6));
    }
}
