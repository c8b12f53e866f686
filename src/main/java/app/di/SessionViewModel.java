/*
 * A settings view model that builds the root settings screen from services resolved through Koin
 * and tracks which preference controller is current. It forwards child-node selections to an
 * optional delegate and logs each newly seen key once. The root screen starts as the current
 * controller and is destroyed when the view model is cleared.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import androidx.lifecycle.AndroidViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.app.Application;
import de.Maxr1998.modernpreferences.ActionPreference;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SessionViewModel extends AndroidViewModel implements ChildNodeListener, KoinComponent {
    public static final Companion Companion = new Companion(null);
    public final RootSettingsScreen manager;
    public BasePreferenceController currentController;
    public ChildNodeListener delegate;
    public final AnalyticsLogger repository;
    /**
     * Holds the keys already logged, in insertion order, for the view model's whole lifetime, so a
     * key that is selected again is never logged twice.
     */
    public final Set<String> seenKeys = new LinkedHashSet();

    public SessionViewModel(Application application) {
        super(application);
        // Sets the shared preference-row line limits on every construction, so they affect every
        // settings row, not just this view model's.
        ActionPreference.Config.titleMaxLines = 2;
        ActionPreference.Config.summaryMaxLines = 4;
        KoinComponent koinComponent = this;
        // Looks up CoreServices in this component's own scope if it has one, otherwise in the Koin
        // root scope. Because getKoin uses the global context, Koin must already be started when
        // this view model is created.
        CoreServices cleanupManager = (CoreServices) (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.createKotlinClass(CoreServices.class), null, null);
        KoinComponent koinComponent2 = this;
        AnalyticsLogger repository = (AnalyticsLogger) (koinComponent2 instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent2).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.createKotlinClass(AnalyticsLogger.class), null, null);
        this.repository = repository;
        // The root screen receives the CoreServices fields one by one, not the CoreServices object
        // itself.
        this.manager = new RootSettingsScreen(cleanupManager.context, cleanupManager.preferences, cleanupManager.repository, cleanupManager.navigator, cleanupManager.analytics, cleanupManager.billing, cleanupManager.themeManager, cleanupManager.dispatcher);
        this.currentController = this.manager;
    }

    @Override
    public void onChildNodeSelected(SettingsScreen.ChildNode item) {
        // The current controller is updated before the delegate is notified, so the delegate
        // already sees the new controller.
        this.currentController = item.item;
        // With no delegate set, a selection only updates the current controller and the logging.
        ChildNodeListener listener = this.delegate;
        if (listener != null) {
            listener.onChildNodeSelected(item);
        }
        String key = item.item.getKey();
        // Report each key only once.
        if (key != null && !this.seenKeys.contains(key)) {
            this.seenKeys.add(key);
            this.repository.logEvent(key, null);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Releases the root screen when the view model is discarded.
        this.manager.destroy();
    }

    @Override
    public Koin getKoin() {
        // Always uses the process-wide Koin instance.
        return GlobalContext.INSTANCE.get();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
