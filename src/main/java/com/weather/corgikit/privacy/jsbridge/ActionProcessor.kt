/*
 * Turns a JSON message string from the JS bridge into an executable action and runs it.
 * processAction logs the raw string, hands it to parseAction, executes the result and returns that
 * call's outbound reply, which may be null. parseAction decodes the string through the inbound
 * message adapter and maps each message type to an action object built from this class's injected
 * dependencies. Null, empty, null-decoding or unparseable input becomes an InvalidJSAction that
 * carries the raw string.
 */
package com.weather.corgikit.privacy.jsbridge

import com.squareup.moshi.JsonDataException
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.privacy.jsbridge.actions.AuthenticateJSAction
import com.weather.corgikit.privacy.jsbridge.actions.DeleteJSAction
import com.weather.corgikit.privacy.jsbridge.actions.DriveToViewDestination
import com.weather.corgikit.privacy.jsbridge.actions.DriveToViewJSAction
import com.weather.corgikit.privacy.jsbridge.actions.InvalidJSAction
import com.weather.corgikit.privacy.jsbridge.actions.JSBridgeAction
import com.weather.corgikit.privacy.jsbridge.actions.PopupJSAction
import com.weather.corgikit.privacy.jsbridge.actions.SDUIJSAction
import com.weather.corgikit.privacy.jsbridge.actions.SetConsentAction
import com.weather.corgikit.privacy.jsbridge.actions.SetUserIdentityEmailAction
import com.weather.corgikit.privacy.jsbridge.messages.AuthenticateActionMessage
import com.weather.corgikit.privacy.jsbridge.messages.DeleteActionMessage
import com.weather.corgikit.privacy.jsbridge.messages.DriveToViewActionMessage
import com.weather.corgikit.privacy.jsbridge.messages.OutboundFunctionCall
import com.weather.corgikit.privacy.jsbridge.messages.PopupActionMessage
import com.weather.corgikit.privacy.jsbridge.messages.SDUIActionMessage
import com.weather.corgikit.privacy.jsbridge.messages.SetConsentActionMessage
import com.weather.corgikit.privacy.jsbridge.messages.SetUserIdentityEmailMessage
import com.weather.corgikit.privacy.jsbridge.moshi.JSMessageAdapters
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.view.CorgiActivity
import com.weather.upsx.UpsxLib
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

/**
 * All dependencies are read-only properties and no state is kept between calls; each parse builds
 * a new action object.
 */
class ActionProcessor(
    private val activity: CorgiActivity,
    private val modal: Modal,
    private val appStateRepository: AppStateRepository,
    private val staticAssetsActionsRepo: StaticAssetsActionsRepo,
    private val localeProvider: LocaleProvider,
    private val upsxLib: UpsxLib,
    private val analyticsRepository: AnalyticsRepository,
    private val contextRepository: AnalyticsContextRepository,
    private val jsContext: JSContext,
    private val scope: CoroutineScope,
    private val logger: Logger,
    private val jsMessageAdapters: JSMessageAdapters,
    private val localActionsDependencies: LocalActionDependencyProvider,
) {
    companion object {
        private const val TAG = "ActionProcessor"
    }

    /**
     * Only IOException and JsonDataException are turned into InvalidJSAction; any other exception
     * from decoding or from building an action propagates to the caller.
     */
    fun parseAction(action: String?): JSBridgeAction {
        // Both null and "" short-circuit here without touching the adapter, and the action keeps
        // the original value.
        if (action.isNullOrEmpty()) return InvalidJSAction(action)

        return try {
            // A JSON literal null decodes to null, and the return inside the elvis exits
            // parseAction with an InvalidJSAction.
            val inbound = jsMessageAdapters.inboundMessageJsonAdapter.fromJson(action)
                ?: return InvalidJSAction(action)
            // This when is used as a value and has no else branch, so it compiles only while these
            // seven branches cover every inbound message type; a new message type needs a branch
            // here.
            when (inbound) {
                is SetConsentActionMessage -> {
                    // The payload's formField is passed on as purposeId and its value as consent.
                    SetConsentAction(
                        upsxLib = upsxLib,
                        purposeId = inbound.payload.formField,
                        consent = inbound.payload.value,
                        appStateRepository = appStateRepository,
                    )
                }

                is SetUserIdentityEmailMessage -> {
                    SetUserIdentityEmailAction(
                        email = inbound.payload.email,
                        analyticsRepository = analyticsRepository,
                    )
                }
                is SDUIActionMessage -> {
                    // The payload's action field becomes actions and is passed on unchanged.
                    SDUIJSAction(
                        upsxLib = upsxLib,
                        modal = modal,
                        localActionsDependencies = localActionsDependencies,
                        actions = inbound.payload.action,
                    )
                }
                is DriveToViewActionMessage -> {
                    // The destination is translated here, at parse time, so an IOException or
                    // JsonDataException from translate also yields InvalidJSAction.
                    DriveToViewJSAction(
                        activity = activity,
                        appStateRepository = appStateRepository,
                        staticAssetsActionsRepo = staticAssetsActionsRepo,
                        driveToViewDestination = DriveToViewDestination.translate(inbound.payload),
                        jsContext = jsContext,
                        scope = scope,
                    )
                }
                is AuthenticateActionMessage -> {
                    AuthenticateJSAction(
                        jsContext = jsContext,
                        title = inbound.payload.title,
                        description = inbound.payload.description,
                    )
                }
                is DeleteActionMessage -> {
                    // No payload field is read for a delete message; the action gets only the
                    // activity and analytics.
                    DeleteJSAction(
                        activity = activity,
                        analyticsRepository = analyticsRepository,
                    )
                }
                is PopupActionMessage -> {
                    // These arguments are positional, so their order must follow PopupJSAction's
                    // parameter order: type, title, description, emailHint, confirmationText,
                    // cancelText.
                    PopupJSAction(
                        activity,
                        jsContext,
                        modal,
                        analyticsRepository,
                        contextRepository,
                        inbound.payload.type,
                        inbound.payload.title,
                        inbound.payload.description,
                        inbound.payload.emailHint,
                        inbound.payload.confirmationText,
                        inbound.payload.cancelText,
                    )
                }
            }
        } catch (e: IOException) {
            // Malformed JSON text surfaces as IOException, while a well-formed message with wrong
            // or missing fields raises JsonDataException; both end up as InvalidJSAction.
            return InvalidJSAction(action)
        } catch (e: JsonDataException) {
            return InvalidJSAction(action)
        }
    }

    /**
     * The whole raw message is logged at info level before parsing. Exceptions thrown by execute
     * are not caught here.
     */
    suspend fun processAction(action: String?): OutboundFunctionCall? {
        logger.i(TAG, LoggingMetaTags.jsBridge) { "processAction: action=$action" }
        // execute is awaited in this coroutine, so the caller resumes only after the action
        // finishes.
        val result = parseAction(action).execute()
        return result
    }
}
