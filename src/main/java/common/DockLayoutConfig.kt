package common

import android.content.Context
import app.di.AtAGlanceController
import app.di.BillingRepository
import app.di.DialogHelper
import app.di.DockLayout
import app.di.SignInValidator

/**
 * What the home activity's deep-link handler is built from, resolved together through Koin.
 */
class DockLayoutConfig(
    val context: Context,
    val agendaController: AtAGlanceController,
    val searchController: DockLayout,
    val authRepository: SignInValidator,
    val syncUseCase: BillingRepository,
    val dialogHelper: DialogHelper,
)
