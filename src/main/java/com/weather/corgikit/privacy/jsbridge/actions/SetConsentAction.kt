package com.weather.corgikit.privacy.jsbridge.actions

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.privacy.jsbridge.messages.OutboundFunctionCall
import com.weather.corgikit.privacy.jsbridge.messages.SetConsentOutboundMessagePayload
import com.weather.corgikit.privacy.jsbridge.messages.SetConsentOutboundSuccessMessage
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.upsx.model.CurrentUserType
import kotlinx.coroutines.flow.firstOrNull
import java.util.Date

/**
 * [JSBridgeAction] responsible for handling the form field set message from the WebView.
 *
 * This action's role is to update a user's consent level (`true` or `false`) for a specific
 * purpose.
 *
 * @property purposeId The identifier for the consent purpose to be updated.
 * @property consent The new boolean value of the consent (`true` for opt-in, `false` for opt-out).
 */
class SetConsentAction(
    // Dependencies for checking user type and saving consent.
    private val upsxLib: UpsxLib,
    // The specific purpose ID for which consent is being set.
    private val purposeId: String,
    // The new value for the consent.
    private val consent: Boolean,
    private val appStateRepository: AppStateRepository
) : JSBridgeAction {
    /**
     * Executes the action to save a consent setting.
     *
     * It creates a [Consent] model object with either [ConsentType.USER] or
     * [ConsentType.DEVICE], depending on whether the user is currently registered.
     *
     * @return An [OutboundFunctionCall] containing a [SetConsentOutboundSuccessMessage] to
     * confirm that the consent was saved.
     */
    override suspend fun execute(): OutboundFunctionCall {
        // Get the current user type to determine the level of consent (device vs. user).
        val type = upsxLib.userTypeFlow.firstOrNull()

        // Determine consent type based on type user.
        val consentType = when (type) {
            // Only Registered maps to USER. Any other type, and null when userTypeFlow ends
            // without emitting, falls back to DEVICE.
            CurrentUserType.Registered -> ConsentType.USER
            else -> ConsentType.DEVICE
        }

        // Create the consent object to be saved.
        val consent = Consent(
            consentType,
            purposeId,
            consent,
            Date(),
            true
        )
        // The repository must be activated before saving, because its subscription state decides
        // whether the consent is saved with the server flag set.
        val app = appStateRepository.awaitActivation()
        // From here on, the local consent holds the Consent object and shadows the constructor
        // property. The reply therefore reads this.consent to echo the Boolean it received.
        val saveServer = app.hasSubscriptions()

        // Save the user's preference.
        upsxLib.saveConsent(consent, saveServer)

        // Confirm the change back to the WebView.
        return OutboundFunctionCall(
            message = SetConsentOutboundSuccessMessage(
                SetConsentOutboundMessagePayload(formField = purposeId, value = this.consent)
            )
        )
    }

    /**
     * The outbound IDs are ID with a _SUCCESS or _FAILURE suffix, and they keep the FORM_FIELD_SET
     * name even though this class handles consent.
     */
    companion object {
        const val ID = "FORM_FIELD_SET"
        const val OUTBOUND_ID_SUCCESS: String = "FORM_FIELD_SET_SUCCESS"
        const val OUTBOUND_ID_FAILURE: String = "FORM_FIELD_SET_FAILURE"
    }
}
