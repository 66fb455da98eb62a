package com.liveramp.ats

import com.liveramp.ats.callbacks.LRCompletionHandlerCallback
import com.liveramp.ats.callbacks.LREnvelopeCallback
import com.liveramp.ats.model.LRAtsConfiguration
import com.liveramp.ats.model.LRIdentifierData

/**
 * LRAtsManager is a singleton object that handles the initialization and management of the ATS core library.
 */
object LRAtsManager {
    /**
     * Getter and setter for the non-GDPR consent status.
     * The value of this property determines whether non-GDPR consent is granted or not.
     */
    @get:JvmName("hasConsentForNoLegislation")
    var hasConsentForNoLegislation: Boolean
        get() = LRAtsManagerHelper.hasConsentForNoLegislation
        set(hasConsentForNoLegislation) {
            // The flag is stored only in LRAtsManagerHelper and this object keeps no copy, so the
            // getter always reads the helper's current value.
            LRAtsManagerHelper.hasConsentForNoLegislation = hasConsentForNoLegislation
        }

    /**
     * Getter for the SDK version.
     * The value of this property represents the version of the SDK.
     */
    val sdkVersion: String
        get() = LRAtsManagerHelper.getSdkVersion()

    /**
     * Initializes the ATS core library with the provided configuration and completion handler.
     *
     * @param lrConfiguration The LRAtsConfiguration object containing the configuration settings.
     * @param lrCompletionHandlerCallback The LRCompletionHandlerCallback object to handle the completion of initialization.
     */
    fun initialize(
        lrConfiguration: LRAtsConfiguration,
        lrCompletionHandlerCallback: LRCompletionHandlerCallback
    ) {
        // This adds no checks of its own, so when and how the callback fires is decided by the
        // helper.
        LRAtsManagerHelper.initialize(lrConfiguration, lrCompletionHandlerCallback)
    }

    /**
     * Retrieves an envelope using the provided identifier data and envelope callback.
     *
     * @param id The LRIdentifierData object containing the identifier data.
     * @param callback The LREnvelopeCallback object to handle the envelope retrieval.
     */
    fun getEnvelope(id: LRIdentifierData, callback: LREnvelopeCallback) {
        // Both the identifier data and the callback go to the helper unchanged.
        LRAtsManagerHelper.getEnvelope(id, callback)
    }
}
