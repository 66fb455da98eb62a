/*
 * Shows a modal built from the constructor's text values and suspends the caller until the user
 * taps a button, then returns a success or failure outbound call. The `type` string picks the
 * modal variant and whether a cancel button appears; an unsupported type resumes at once with an
 * error payload. Before any modal is shown, a slide toast may log a portability
 * data-subject-request analytics event, but only when the current page and the description text
 * both match. The button callbacks dismiss the modal and resume the same continuation that
 * `execute` is waiting on.
 */
package com.weather.corgikit.privacy.jsbridge.actions

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.DataSubjectRequestEvent
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.privacy.jsbridge.JSContext
import com.weather.corgikit.privacy.jsbridge.messages.OutboundFunctionCall
import com.weather.corgikit.privacy.jsbridge.messages.PopupOutboundFailureMessage
import com.weather.corgikit.privacy.jsbridge.messages.PopupOutboundMessagePayload
import com.weather.corgikit.privacy.jsbridge.messages.PopupOutboundSuccessMessage
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalButton
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModal
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import kotlin.coroutines.resume

/**
 * JSAction that shows a dialog to the user.
 */
internal class PopupJSAction(
    private val activity: AppCompatActivity,
    private val jsContext: JSContext,
    private val modal: Modal,
    private val analyticsRepository: AnalyticsRepository,
    private val contextRepository: AnalyticsContextRepository,
    private val type: String,
    private val title: String?,
    private val description: String,
    private val emailHint: String?,
    private val confirmationText: String?,
    private val cancelText: String?
) :
    JSBridgeAction, KoinComponent {

    companion object {
        internal const val ID = "POP_UP"
        internal const val TYPE = "com.weather.privacy.ui.TYPE"
        internal const val TITLE = "com.weather.privacy.ui.TITLE"
        internal const val DESCRIPTION = "com.weather.privacy.ui.DESCRIPTION"
        internal const val EMAIL_HINT = "com.weather.privacy.ui.EMAIL_HINT"
        internal const val NEGATIVE_LABEL = "com.weather.privacy.ui.NEGATIVE_LABEL"
        internal const val POSITIVE_LABEL = "com.weather.privacy.ui.POSITIVE_LABEL"

        // Valid types
        internal const val TYPE_SLIDE_TOAST = "SLIDE_TOAST"
        /**
         * `execute` renders this type with the same full-stack two-button dialog as TYPE_DIALOG.
         */
        internal const val TYPE_DIALOG_EMAIL = "DIALOG_EMAIL"
        internal const val TYPE_DIALOG = "DIALOG"
        internal const val MODAL = "MODAL"

        internal const val OUTBOUND_ID_SUCCESS = "POP_UP_SUCCESS"
        internal const val OUTBOUND_ID_FAILURE = "POP_UP_FAILURE"

        /**
         * Compared by exact, case-sensitive string equality against the context's pageId, so a
         * null or differently spelled pageId never matches.
         */
        private val PAGES_WHERE_USER_ASK_FOR_DATA_COPY = arrayOf("profile-account", "data and privacy")
        /**
         * Used as a regex, where `|` is alternation, so the description matches if it contains
         * either "copy" or "received your request" anywhere, case-sensitively.
         */
        private val ASK_FOR_DATA_KEY = "copy|received your request"
    }

    /**
     * Builds the click handler for one button; both handlers of a dialog share one continuation.
     * The modal is dismissed before resuming, so the waiting `execute` returns only after the
     * dialog is closed. Neither message carries a payload here; only the success flag differs.
     */
    @Composable
    private fun buttonPressedCallback(
        continuation: CancellableContinuation<OutboundFunctionCall>,
        success: Boolean
    ): () -> Unit {
        return {
            modal.dismiss()
            continuation.resume(
                OutboundFunctionCall(
                    if (success) PopupOutboundSuccessMessage()
                    else PopupOutboundFailureMessage()
                )
            )
        }
    }

    /**
     * Requests just the one attribute with an empty extra map and returns its value as text. The
     * result is null when the repository returns no data or the key is absent. For example, a
     * pageId of "profile-account" comes back as "profile-account".
     */
    private suspend fun getSerializedContextAttribute(attribute: String): String? =
        contextRepository.getSerializedContextData(listOf(attribute), emptyMap())?.get(attribute)?.toString()

    /**
     * Both conditions must hold. For example, pageId "data and privacy" with description "We
     * received your request" gives true, while the same description on any other page gives false.
     */
    private suspend fun isUserAskedForDataCopy(): Boolean {
        val pageId = getSerializedContextAttribute("pageId")
        return PAGES_WHERE_USER_ASK_FOR_DATA_COPY.contains(pageId) &&
            ASK_FOR_DATA_KEY.toRegex().containsMatchIn(description)
    }

    /**
     * Only the slide-toast type is checked. Because `execute` awaits this first, any event is
     * logged before the modal is shown, and a slow context lookup delays the popup.
     */
    private suspend fun triggerAnalyticsEventBasedOnPayloadType() {
        when (type) {
              TYPE_SLIDE_TOAST -> if (isUserAskedForDataCopy()) {
                  analyticsRepository.logEvent(DataSubjectRequestEvent(DataSubjectRequestEvent.RequestType.PORTABILITY))
            }
                else -> Unit // do nothing
        }
    }

    /**
     * Returns only when a button callback or the unsupported-type branch resumes the continuation.
     * If the user never taps, the call stays suspended until its coroutine is cancelled.
     */
    override suspend fun execute(): OutboundFunctionCall {
        triggerAnalyticsEventBasedOnPayloadType()
        return suspendCancellableCoroutine { continuation ->
            when (type) {
                TYPE_DIALOG_EMAIL,
                TYPE_DIALOG ->
                    modal.show(
                        variant = ModalVariant.FullStack,
                        backgroundColor = LightColors.dove
                    ) {
                        // Full-stack dialog with a confirm button and a cancel button. A null
                        // title, confirmation text or cancel text is rendered as an empty string
                        // rather than being hidden.
                        DialogModal(
                            config = ModalShelfConfig(
                                center = ShelfAction.TextAction(
                                    title ?: "",
                                    textStyle = AppTheme.typography.bodyLBold
                                ),
                            ),
                            text = TextTemplate(description),
                            button = DialogModalButton(
                                text = confirmationText ?: "",
                                onClick = buttonPressedCallback(continuation, success = true)
                            ),
                            companionButton = DialogModalButton(
                                text = cancelText ?: "",
                                onClick = buttonPressedCallback(continuation, success = false)
                            ),
                        )
                    }

                // Wrap variant with only the confirm button, so a tap can only produce a success
                // result.
                TYPE_SLIDE_TOAST ->
                    modal.show(
                        variant = ModalVariant.Wrap,
                        backgroundColor = LightColors.dove
                    ) {
                        DialogModal(
                            config = ModalShelfConfig(
                                center = ShelfAction.TextAction(
                                    title ?: "",
                                    textStyle = AppTheme.typography.bodyLBold
                                ),
                            ),
                            text = TextTemplate(description),
                            button = DialogModalButton(
                                text = confirmationText ?: "",
                                onClick = buttonPressedCallback(continuation, success = true)
                            ),
                        )
                    }

                // Same two-button layout as the dialog types, but uses the Wrap variant instead of
                // FullStack.
                MODAL ->
                    modal.show(
                        variant = ModalVariant.Wrap,
                        backgroundColor = LightColors.dove
                    ) {
                        DialogModal(
                            config = ModalShelfConfig(
                                center = ShelfAction.TextAction(title ?: "", textStyle = AppTheme.typography.bodyLBold),
                            ),
                            text = TextTemplate(description),
                            button = DialogModalButton(
                                text = confirmationText ?: "",
                                onClick = buttonPressedCallback(continuation, success = true)
                            ),
                            companionButton = DialogModalButton(
                                text = cancelText ?: "",
                                onClick = buttonPressedCallback(continuation, success = false)
                            ),
                        )
                    }

                else -> {
                    // This is the only path that attaches a payload, with type "ERROR" and the
                    // offending type in the message.
                    continuation.resume(
                        OutboundFunctionCall(
                            PopupOutboundFailureMessage(
                                payload = PopupOutboundMessagePayload(
                                    type = "ERROR",
                                    message = "Unsupported type: ".plus(type)
                                )
                            )
                        )
                    )
                }

            }
        }
    }
}
