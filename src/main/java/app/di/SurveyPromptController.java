/*
 * Supplies the phone-overuse survey prompt to a prompt dispatcher and keeps that registration
 * current. It registers itself for that prompt type at construction, again on every remote config
 * refresh, and again when the show-survey preference changes. When asked, it decides from the
 * usage analytics setting whether the prompt shows. It builds a list item whose button launches a
 * coroutine that loads app usage.
 */
package app.di;

import android.content.SharedPreferences;
import android.view.View;

import dralalio.launcher.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SurveyPromptController implements PromptProvider, SharedPreferences.OnSharedPreferenceChangeListener, Refreshable {
    public final AppComponent host;
    public final UsageAnalyticsManager settings;
    public final Dispatcher2 surveyManager;

    public SurveyPromptController(AppComponent host, UsageAnalyticsManager settings,
                                  Dispatcher2 surveyManager, SharedPreferences preferences,
                                  RemoteConfig remoteConfig) {
        this.host = host;
        this.settings = settings;
        this.surveyManager = surveyManager;

        // Registers once up front, so the prompt is known even if no preference or config change
        // ever fires.
        refreshSurveyState();

        preferences.registerOnSharedPreferenceChangeListener(this);
        remoteConfig.addListener(this);
    }

    @Override
    public boolean shouldShowPrompt(PromptType type) {
        // Only the overuse survey type is handled, and any other type throws
        // IllegalArgumentException. This controller registers itself only for that type.
        if (!(type == PromptType.WELLBEING_PHONE_OVERUSE_SURVEY)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        return settings.getShowOveruseSurvey();
    }

    @Override
    public ListItemModel createPrompt(PromptType type, ListItemModel.Params params) {
        if (!(type == PromptType.WELLBEING_PHONE_OVERUSE_SURVEY)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Click handler for the prompt button. It launches a coroutine in the host's scope with
        // default start and an empty extra context, and returns Unit at once without waiting for
        // app usage to load.
        final class SurveyClickAction extends Lambda implements Function2 {
            public SurveyClickAction() {
                super(2);
            }

            @Override
            public Object invoke(Object model, Object view) {
                ListItemModel var3 = (ListItemModel) model;
                View var4 = (View) view;
                AppComponent host = SurveyPromptController.this.host;
                BuildersKt.launch(host.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AppUsageLoaderKt.loadAppUsage(host, continuation));
                return Unit.INSTANCE;
            }
        }

        // Uses the survey text, a show button, the lotus icon and the click handler defined above.
        return PromptFactory.create(params.callbacks, params, R.string.survey_arrived, null, R.string.button_show, null, R.drawable.ic_lotus, null, 0, new SurveyClickAction());
    }

    public final void refreshSurveyState() {
        // Runs at construction, on each remote config refresh and whenever the survey preference
        // changes.
        surveyManager.register(PromptType.WELLBEING_PHONE_OVERUSE_SURVEY, this);
    }

    @Override
    public void refresh() {
        refreshSurveyState();
    }

    // SharedPreferences.OnSharedPreferenceChangeListener
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Other keys are ignored. A null key, which Android sends when preferences are cleared on
        // newer versions, does not match either.
        if (Objects.equals(key, "dralalio.launcher.key.SHOW_PHONE_OVERUSE_SURVEY")) {
            refreshSurveyState();
        }
    }
}
