/*
 * Koin definition lambda: called with the resolving scope as receiver, it looks up AppComponent
 * there and wraps it in a new NewYearStatsPrompt; the second argument is ignored.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Builds the NewYearStatsPrompt bound as PromptProvider (Statistics' prompt). */
public final class NewYearStatsPromptFactory extends Lambda implements Function2 {
    public static final NewYearStatsPromptFactory INSTANCE = new NewYearStatsPromptFactory();

    public NewYearStatsPromptFactory() {
        // The arity passed to Lambda, matching Function2's two arguments.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // No qualifier or parameters are given, and each call builds a new prompt object.
        return new NewYearStatsPrompt((AppComponent) scope.get(Reflection.getOrCreateKotlinClass(AppComponent.class), null, null));
    }
}
