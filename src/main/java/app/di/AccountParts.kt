package app.di

import android.content.Context
import android.content.SharedPreferences
import android.text.InputType
import android.widget.EditText
import com.auth0.android.jwt.JWT
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dralalio.launcher.R
import dralalio.launcher.backend.model.common.account.AuthenticationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.Result
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import okhttp3.Request

/*
 * The pieces the first-commit AccountManager and LoginExpiryPresenter name that no file held,
 * written from their calls.
 */

/**
 * What the signed-in user syncs (AccountManager's SyncSettings; LoginExpiryPresenter receives it
 * as the SectionEvent of a change). Nothing when nobody is signed in.
 */
data class SectionEvent(
    val syncPinnables: Boolean,
    val syncMessages: Boolean,
    val syncToggleables: Boolean,
    val syncImportables: Boolean,
)

typealias SyncSettings = SectionEvent

interface SectionManager {
    /** Told when the signed-in user's sync settings change (SyncController.handleEvent). */
    interface SectionListener {
        fun onSectionChanged(sectionEvent: SectionEvent)

        /** AccountManager's name for [onSectionChanged]. */
        fun onSettingsChanged(settings: SyncSettings) = onSectionChanged(settings)
    }
}

/** The X-Device-ID header: the device's stored random id followed by its Android ID. */
object DeviceIds {
    @JvmStatic
    fun combine(deviceId: String, androidId: String?): String = deviceId + androidId
}

/** Whether the signed [token]'s expiry has passed (a token without one never expires). */
fun isExpired(token: String): Boolean = JWT(token).isExpired(0)

/** The session token the account server answers. */
val AuthenticationResponse.token: String
    get() = authToken

// The account server's calls, on the server client (Delayable) that ServerClient implements.

/** Posts [payload] and decodes the answer (also PurchaseRepository3's purchase-info request, with neither id). */
fun <In, Out> Delayable.post(
    url: String,
    payload: In,
    requestSerializer: SerializationStrategy<In>,
    responseSerializer: DeserializationStrategy<Out>,
    deviceId: String? = null,
    session: String? = null,
): Out = postAndDecode(url, payload, requestSerializer, responseSerializer, deviceId, session)

/** Posts [payload]; the answer's body is not read. */
fun <In> Delayable.send(url: String, payload: In, requestSerializer: SerializationStrategy<In>, deviceId: String?) =
    post(url, payload, requestSerializer, deviceId)

fun <Out> Delayable.execute(request: Request, serializer: DeserializationStrategy<Out>): Out =
    executeAndDecode(request, serializer)

fun <Out> Delayable.request(request: Request, serializer: DeserializationStrategy<Out>): Out =
    executeAndDecode(request, serializer)

/**
 * Builds the AccountManager from the start-up load of the stored user data ([userData], the
 * Result that LauncherModule's load hands on as an Object) for ProfileStoreFactory, which cannot
 * pass a Result itself.
 */
@Suppress("UNCHECKED_CAST")
fun newAccountManager(
    userData: Any?,
    scope: CoroutineScope,
    config: RemoteConfig,
    context: Context,
    prefs: SharedPreferences,
    api: Delayable,
) = AccountManager(userData as Result<JwtDecoder?>, scope, config, context, prefs, api)

/** A home prompt's provider in LoginExpiryPresenter's names. */
interface PromptDelegate : PromptProvider {
    fun isActionEnabled(type: PromptType): Boolean

    fun buildErrorDialog(type: PromptType, params: ListItemModel.Params): ListItemModel

    override fun shouldShowPrompt(type: PromptType): Boolean = isActionEnabled(type)

    override fun createPrompt(type: PromptType, params: ListItemModel.Params): ListItemModel? =
        buildErrorDialog(type, params)
}

/** The data-expired prompt's dialog: the stored account data expired. */
object LoginErrorDialogAction : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(R.string.niagarald_error_title)
        dialog.setMessageRes(R.string.niagarald_error_data_expired)
        dialog.addButton(R.string.button_okay)
    }
}

/**
 * The sign-in dialog that the log-in-again prompt opens: an e-mail field whose done key checks the
 * address and asks the server to mail a sign-in link (TextFieldValidator).
 */
class SignOutErrorDialogAction(private val validator: SignInValidator) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(R.string.niagarald_sign_in_title)
        dialog.setMessageRes(R.string.niagarald_sign_in_summary)
        dialog.showInputDialog(
            title = null,
            placeholder = dialog.context.getText(R.string.niagarald_email_address),
            text = "",
            icon = null,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            multiline = false,
            onTextChanged = null,
            // The done key's action (LaunchTextInputAction): checks the address in the dialog's scope.
            onDone = @Suppress("UNCHECKED_CAST") (LaunchTextInputAction(validator) as SimpleDialog.(TextInputLayout?, TextInputEditText?) -> Unit),
            onTextAssigned = null,
        )
        dialog.setPositiveButton()
    }
}

suspend fun SignInValidator.validateEmailAndSignIn(
    controller: AbstractController,
    emailLayout: TextInputLayout,
    emailField: EditText,
) = SignInValidator.validateEmailAndSignIn(this, controller, emailLayout, emailField)
