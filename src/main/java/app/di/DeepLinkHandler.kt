/*
 * Routes a deep link's screen name to one action: opening the agenda or search, starting a
 * purchase or a code-based sign-in in the given scope, or showing the debug settings with a
 * command taken from the link. Unknown or null screen names do nothing. The debug command handler
 * is resolved only when the secret-command route runs.
 */
package app.di

import android.content.Context
import android.net.Uri
import dralalio.launcher.R
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeepLinkHandler(
	private val sessionState: Lazy<DebugCommandHandler>,
	private val scope: CoroutineScope,
	private val context: Context,
	private val agendaController: AtAGlanceController,
	private val searchController: DockLayout,
	private val authRepository: SignInValidator,
	private val syncUseCase: BillingRepository,
	private val dialogHelper: DialogHelper
) {

	private val sessionFlow: Lazy<DebugCommandHandler> = sessionState

	companion object {
		private const val PARAM_CODE = "code"
		private const val PARAM_COMMAND = "cmd"
		private const val PARAM_EMAIL = "email"

		private const val SCREEN_AGENDA = "agenda"
		private const val SCREEN_ORDERS = "orders"
		private const val SCREEN_SEARCH = "search"
		private const val SCREEN_SECRET_COMMAND = "secret-command"
		private const val SCREEN_SIGN_IN = "sign-in"
	}

	fun handle(screen: String?, uri: Uri) {
		when (screen) {
			SCREEN_AGENDA -> {
				agendaController.openAgenda()
			}
			SCREEN_ORDERS -> {
				scope.launch { syncUseCase.purchaseProduct(dialogHelper) }
			}
			SCREEN_SEARCH -> {
				searchController.openSearch()
			}
			SCREEN_SECRET_COMMAND -> {
				// A link without a cmd parameter is ignored; otherwise the command is lowercased
				// with the root locale, so "Foo - -Bar" becomes "foo bar".
				val cmd = uri.getQueryParameter(PARAM_COMMAND) ?: return
				// Collapse runs of whitespace and dashes into single spaces
				val sanitized = cmd
						.lowercase(Locale.ROOT)
						.let { Pattern.compile("(\\s|-)+").matcher(it).replaceAll(" ") }

				// Reading value resolves the lazy handler on first use; no other route touches it.
				val state = sessionFlow.value
				state.getDebugSettings().show(false, content = SecretCommandAction(sanitized, state))
			}
			SCREEN_SIGN_IN -> {
				val email = uri.getQueryParameter(PARAM_EMAIL)
				val code = uri.getQueryParameter(PARAM_CODE)

				// Sign-in needs both parameters; if either is missing, a generic error toast is
				// shown instead.
				if (email == null || code == null) {
					context.showToast(R.string.error_unknown)
				} else {
					scope.launch { authRepository.signInWithCode(email, code) }
				}
			}
			else -> {
			}
		}
	}
}
