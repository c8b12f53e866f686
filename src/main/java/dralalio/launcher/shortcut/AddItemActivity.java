/*
 * Handles a pin request for a shortcut or widget that arrives as a PinItemRequest intent extra.
 * onCreate reads the request and rejects anything other than request type 1 or 2 by reporting an
 * error and finishing. Otherwise it stores the request, applies the theme and layout, and asks the
 * navigator to show the ADD_ITEM overlay, whose dialog DialogBuilder fills in. That dialog has an
 * OK button handled by PinRequestHandler and a preview chosen by request type. isEnabled re-checks
 * the stored request's validity later, and the dependencies sit in lazy fields that resolve from
 * Koin on first access.
 */
package dralalio.launcher.shortcut;

import android.content.pm.LauncherApps.PinItemRequest;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.di.Analytics;
import app.di.AppConfig;
import app.di.DataSource2;
import app.di.DialogSpec;
import app.di.ErrorLogger;
import app.di.FeedRepository;
import app.di.IconShapeManager;
import app.di.ItemFactory;
import app.di.OverlayType;
import app.di.PreferenceStore;
import app.di.ResultHandler;
import kotlinx.coroutines.CoroutineScope;

import dralalio.launcher.R;
import dralalio.launcher.ui.ImmersiveActivity;
import dralalio.launcher.util.SwitchCaseException;
import dralalio.launcher.widget.WidgetManager;

public final class AddItemActivity extends ImmersiveActivity implements WidgetManager.Checker {

    /**
     * Each Lazy in SYNCHRONIZED mode runs its initializer at most once, under a lock, on first
     * access from any thread, and caches the result.
     */
    public final Lazy<DataSource2> dataSource = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyAppRepositoryDependency(this, null, null));
    public final Lazy<AppConfig> userHandleProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyAppConfigDependency(this, null, null));
    public final Lazy<Analytics> lazyAnalytics = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyAnalyticsDependency(this, null, null));
    public boolean dismissable = true;
    /**
     * Stays false unless something sets it, so by default pausing does not end the activity.
     */
    public boolean finishOnPause;
    public final Lazy<IconShapeManager> iconCacheProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyIconShapeManagerDependency(this, null, null));
    /**
     * Assigned only after onCreate's type check passes; it is still null if onCreate bailed out
     * early.
     */
    public PinItemRequest pinItemRequest;
    public final Lazy<ItemFactory> itemFactory = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyItemFactoryDependency(this, null, null));
    public Bundle pendingState;
    public final Lazy<PreferenceStore> prefs$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyPreferenceStoreDependency(this, null, null));
    public final Lazy<ResultHandler> resultHandler$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyResultHandlerDependency(this, null, null));
    /**
     * Filled from R.id.root_view in onCreate, right after setContentView; getContainer returns it.
     */
    public ViewGroup rootView;
    public final Lazy<CoroutineScope> lazyLaunchScope = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyCoroutineScopeDependency(this, null, null));
    /**
     * Despite its name, this resolves to a FeedRepository through LazyClockDependency.
     */
    public final Lazy<FeedRepository> clock = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyClockDependency(this, null, null));
    public final Lazy<WidgetManager> widgetManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyWidgetManager(this, null, null));

    @Override
    public ViewGroup getContainer() {
        // Until onCreate has inflated the layout, this returns null.
        ViewGroup rootView2 = this.rootView;
        if (rootView2 != null) {
            return rootView2;
        }
        return null;
    }

    @Override
    public OverlayType getOverlayHelper() {
        return OverlayType.ADD_ITEM;
    }

    @Override
    public boolean isEnabled() {
        PinItemRequest request = this.pinItemRequest;
        if (request != null) {
            // A request that has turned invalid makes this report the error, finish the activity
            // and answer false.
            if (request.isValid()) {
                return true;
            }
            ErrorLogger.reportError(new RuntimeException("Pin request invalid"), this, null, 2);
            finish();
            return false;
        }
        throw null;
    }

    @Override
    public int extraSystemUiFlags() {
        return 512;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PinItemRequest request;
        super.onCreate(savedInstanceState);
        // A missing extra and an extra of another type both end up as null, which the following
        // check rejects.
        Parcelable parcelableExtra = getIntent().getParcelableExtra("android.content.pm.extra.PIN_ITEM_REQUEST");
        if (parcelableExtra instanceof PinItemRequest) {
            request = (PinItemRequest) parcelableExtra;
        } else {
            request = null;
        }
        // Only request types 1 (shortcut) and 2 (widget) are handled
        if (request == null || !CollectionsKt.listOf(new Integer[]{1, 2}).contains(Integer.valueOf(request.getRequestType()))) {
            // The return keeps pinItemRequest unset and skips the theme, layout and dialog setup.
            ErrorLogger.reportError(new RuntimeException("Pin item request null"), this, null, 2);
            finish();
            return;
        }
        PinItemRequest request2 = request;
        this.pinItemRequest = request2;
        // The theme has to be set before setContentView so the layout inflates with the details
        // theme.
        setTheme(getActivityRegistry().getDetailsThemeRes());
        setContentView(R.layout.empty_activity);
        this.rootView = (ViewGroup) findViewById(R.id.root_view);

        // The dialog callback reads the request and passes the activity to the handlers through
        // this captured reference.
        dralalio.launcher.shortcut.AddItemActivity addItemActivity = dralalio.launcher.shortcut.AddItemActivity.this;
        // Fills in the add-item dialog when it is shown
        final class DialogBuilder extends Lambda implements Function1 {
            /**
             * Arity 1: the navigator invokes it with the DialogSpec to configure.
             */
            public DialogBuilder() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                DialogSpec dialog = (DialogSpec) o;
                dialog.setTitleRes(R.string.app_options_add_to_home_screen);
                dialog.addButton(R.string.button_okay, 0, false, false, new PinRequestHandler(addItemActivity, null));
                dialog.setPositiveButton(null);
                // Dismissing the dialog hands control to AutoFinishHandler with this activity.
                dialog.setOnDismiss(new AutoFinishHandler(addItemActivity));
                // onCreate only gets here with type 1 or 2, so the SwitchCaseException branch
                // needs the field to have changed since; for example, type 2 gets the widget
                // preview bound by WidgetItemBinder and type 1 the shortcut preview.
                int requestType = ((PinItemRequest)(addItemActivity.pinItemRequest != null ? addItemActivity.pinItemRequest : null)).getRequestType();
                if (requestType != 1) {
                    if (requestType == 2) {
                        dialog.setContentLayout(R.layout.dialog_content_widget_preview, new WidgetItemBinder(addItemActivity));
                    } else {
                        throw new SwitchCaseException(((PinItemRequest)(addItemActivity.pinItemRequest != null ? addItemActivity.pinItemRequest : null)).getRequestType());
                    }
                } else {
                    dialog.setContentLayout(R.layout.dialog_content_shortcut_preview, new ShortcutIconBinder(addItemActivity));
                }
                return Unit.INSTANCE;
            }
        }

        // The request is stored before this call, so the builder can read it when the dialog is
        // built.
        getNavigator().show(true, OverlayType.ADD_ITEM, new DialogBuilder());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The navigator's batch flag is cleared when the activity goes away.
        getNavigator().setBatchActive(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.finishOnPause) {
            finish();
        }
    }
}
