/*
 * Base class for settings-screen controllers that each build a preference screen and react to
 * preference changes. The constructor copies the shared dependencies out of a Payload, creates a
 * coroutine scope and registers the controller as a change listener on the shared preferences.
 * destroy undoes that registration, destroys every controller that getChildren returns, and
 * cancels the scope. Subclasses supply getKey and createRequest, and may override the empty hooks
 * and getChildren.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.SharedPreferences;

import de.Maxr1998.modernpreferences.PreferenceScreen;

import java.util.Iterator;
import java.util.List;

public abstract class BasePreferenceController implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Context context;
    public final DialogHelper dialogManager;
    public final AnalyticsLogger eventLogger;
    public final String key;
    public final IconFetcher purchaseModel;
    public final FeaturePreviewManager purchaseUiManager;
    public final RemoteConfig remoteConfigManager;
    public final SharedPreferences sharedPreferences;
    /**
     * Created for each controller in the constructor and cancelled in destroy, so work launched in
     * it ends when the controller is destroyed.
     */
    public final CoroutineScope scope;
    public final ScreenNavigator subSettingsDialogCreator;

    public abstract String getKey();

    public abstract PreferenceScreen createRequest(BaseLauncherActivity hostContext, PreferenceScreen.Builder builder);

    /**
     * The default screen node wraps the given context and child node with fixed extra arguments;
     * subclasses can override this to build a different node.
     */
    public SettingsScreen createTask(LauncherContext context, SettingsScreen.ChildNode key) {
        return new SettingsScreen(context, key, 0, false, 12);
    }

    /**
     * Empty hook that subclasses override; nothing in this class calls it.
     */
    public void onSettingsChanged() {
    }

    public BasePreferenceController(Payload payload, String key) {
        this.key = key;
        this.scope = AppUtils.newCoroutineScope();
        this.context = payload.context;
        this.sharedPreferences = payload.sharedPreferences;
        this.purchaseModel = payload.purchaseModel;
        this.purchaseUiManager = payload.purchaseUiManager;
        this.remoteConfigManager = payload.remoteConfigManager;
        this.subSettingsDialogCreator = payload.subSettingsDialogCreator;
        this.dialogManager = payload.dialogManager;
        this.eventLogger = payload.eventLogger;
        // Registration comes last, after every field is set. It stays in force until destroy
        // unregisters it, so a controller that is never destroyed keeps getting change callbacks.
        this.sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * A controller is a leaf by default. Controllers with nested controllers return them here so
     * that destroy reaches them too.
     */
    public List<BasePreferenceController> getChildren() {
        return CollectionsKt.emptyList();
    }

    /**
     * By default a changed key is ignored; subclasses override this to react to it.
     */
    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
    }

    public void destroy() {
        this.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        // This runs after this controller's own listener is removed. Each child likewise
        // unregisters, destroys its own children and cancels its scope before this controller's
        // scope is cancelled.
        Iterator<BasePreferenceController> it = getChildren().iterator();
        while (it.hasNext()) {
            it.next().destroy();
        }
        CoroutineScopeKt.cancel(this.scope, null);
    }

    /**
     * Bundles the eight dependencies that controllers share, so a subclass passes one object to
     * the base constructor. It is an immutable value type with field-by-field equality.
     */
    public static final class Payload {
        public final Context context;
        public final DialogHelper dialogManager;
        public final AnalyticsLogger eventLogger;
        public final IconFetcher purchaseModel;
        public final FeaturePreviewManager purchaseUiManager;
        public final RemoteConfig remoteConfigManager;
        public final SharedPreferences sharedPreferences;
        public final ScreenNavigator subSettingsDialogCreator;

        public Payload(Context context, SharedPreferences sharedPreferences, IconFetcher purchaseModel, FeaturePreviewManager purchaseUiManager, RemoteConfig remoteConfigManager, ScreenNavigator subSettingsDialogCreator, DialogHelper dialogManager, AnalyticsLogger eventLogger) {
            this.context = context;
            this.sharedPreferences = sharedPreferences;
            this.purchaseModel = purchaseModel;
            this.purchaseUiManager = purchaseUiManager;
            this.remoteConfigManager = remoteConfigManager;
            this.subSettingsDialogCreator = subSettingsDialogCreator;
            this.dialogManager = dialogManager;
            this.eventLogger = eventLogger;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Payload)) {
                return false;
            }
            Payload payload = (Payload) o;
            // Intrinsics.areEqual is null-safe, so two payloads that have the same null fields
            // still compare equal.
            return Intrinsics.areEqual(this.context, payload.context) && Intrinsics.areEqual(this.sharedPreferences, payload.sharedPreferences) && Intrinsics.areEqual(this.purchaseModel, payload.purchaseModel) && Intrinsics.areEqual(this.purchaseUiManager, payload.purchaseUiManager) && Intrinsics.areEqual(this.remoteConfigManager, payload.remoteConfigManager) && Intrinsics.areEqual(this.subSettingsDialogCreator, payload.subSettingsDialogCreator) && Intrinsics.areEqual(this.dialogManager, payload.dialogManager) && Intrinsics.areEqual(this.eventLogger, payload.eventLogger);
        }

        @Override
        public int hashCode() {
            // Folds the eight field hashes as h1*31^7 + h2*31^6 + ... + h8, in the same order that
            // equals compares them, so equal payloads hash equally.
            int result = this.context.hashCode() * 31;
            result = (this.sharedPreferences.hashCode() + result) * 31;
            result = (this.purchaseModel.hashCode() + result) * 31;
            result = (this.purchaseUiManager.hashCode() + result) * 31;
            result = (this.remoteConfigManager.hashCode() + result) * 31;
            result = (this.subSettingsDialogCreator.hashCode() + result) * 31;
            result = (this.dialogManager.hashCode() + result) * 31;
            return this.eventLogger.hashCode() + result;
        }

        @Override
        public String toString() {
            return "Payload(context=" + this.context + ", sharedPreferences=" + this.sharedPreferences + ", purchaseModel=" + this.purchaseModel + ", purchaseUiManager=" + this.purchaseUiManager + ", remoteConfigManager=" + this.remoteConfigManager + ", subSettingsDialogCreator=" + this.subSettingsDialogCreator + ", dialogManager=" + this.dialogManager + ", eventLogger=" + this.eventLogger + ')';
        }
    }
}
