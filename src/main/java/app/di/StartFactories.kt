package app.di

import android.content.Context
import dralalio.launcher.core.LauncherApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
 * Koin definitions (DescriptorRegistrar) of products that callers resolve by class and that no
 * module declared: each builds its class from the bound services its constructor takes.
 */

object NewYearActionFactory : NewInstanceFactory<NewYearAction>(::NewYearAction)

object UsageStatsProviderFactory : NewInstanceFactory<UsageStatsProvider>(::UsageStatsProvider)

/** The first-commit ListPagingSource (AppDrawerListLoader's source). */
object ListPagingSourceFactory : NewInstanceFactory<ListPagingSource>(::ListPagingSource)

object WidgetDepsFactory : (Scope, ParametersHolder) -> WidgetDeps {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = WidgetDeps(scope.get(), scope.get())
}

/** The credits page's parts; its row factory holds nothing, so a new one is made here. */
object CreditsInfoFactory : (Scope, ParametersHolder) -> CreditsInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CreditsInfo(scope.get(), scope.get(), CreditItemFactory())
}

/** The launcher application, reached from the bound Context. */
object RatePromptFactory : (Scope, ParametersHolder) -> RatePrompt {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        RatePrompt(scope.get(), scope.get(), scope.get<Context>().applicationContext as LauncherApplication)
}

object UsageReporterFactory : (Scope, ParametersHolder) -> UsageReporter {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        UsageReporter(scope.get(), scope.get(), scope.get<UsageStatsSource>(), scope.get())
}
