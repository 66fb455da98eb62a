/*
 * Fetches and refreshes identity envelopes over the network. getEnvelope sends whichever hashed or
 * custom identifiers are present, and refreshEnvelope sends the stored LiveRamp and Facebook
 * values. Both first run the consent checks, then put the consent type, value, US state id and GPP
 * string from the same provider into the request. A 2xx response goes to onGetEnvelopeSuccess,
 * which copies each typed entry of the body into its matching Envelope field. Any other status, or
 * a thrown exception, is logged and becomes null, and the boolean passed along only picks log
 * wording.
 */
package com.liveramp.ats.envelopes

import com.liveramp.ats.ConfigurationProvider
import com.liveramp.ats.communication.RetrofitClient
import com.liveramp.ats.model.Envelope
import com.liveramp.ats.model.EnvelopeResponse
import com.liveramp.ats.model.EnvelopeType
import com.liveramp.ats.model.Geolocation
import com.liveramp.ats.model.LegalRule
import com.liveramp.ats.util.ConsentTypeProvider
import com.liveramp.ats.util.Constants
import com.liveramp.ats.util.logD
import com.liveramp.ats.util.logW

import retrofit2.Response

/**
 * When configurationProvider is null the partner id argument is null; when consentTypeProvider is
 * null the consent checks are skipped and every consent argument is null.
 */
internal open class EnvelopeNetworkProvider(
	private val retrofitClient: RetrofitClient,
	private val configurationProvider: ConfigurationProvider?,
	private val consentTypeProvider: ConsentTypeProvider?

){

    /**
     * Returns a new Envelope filled from the response, or null on a non-OK status or an exception;
     * srcForForceRefresh defaults to an empty map and is passed through as is.
     */
    open suspend fun getEnvelope(
        sha1: String?,
        sha256: String?,
        md5: String?,
        customId: String?,
        identifierType: Int,
        legalRule: LegalRule?,
        geolocation: Geolocation?,
        applicationType: Int,
        applicationId: String?,
        srcForForceRefresh: Map<String, Any>? = mapOf()
    ): Envelope? {
        val envelope = Envelope()

        // The checks sit before and outside the try, so anything they throw reaches the caller
        // instead of being logged here.
        consentTypeProvider?.checkConsentString(legalRule)
        consentTypeProvider?.checkConsentType(legalRule, geolocation)

        try {
            // Each identifier goes with identifierType only when it is non-null; with only sha256
            // given, the sha1, md5 and custom pairs are both null and the sha256 pair is
            // (identifierType, sha256).
            val response = retrofitClient.getEnvelopeService().retrieveEnvelope(
                configurationProvider?.getConfiguration()?.pId,
                if (sha1 != null) identifierType else null,
                sha1,
                if (sha256 != null) identifierType else null,
                sha256,
                if (md5 != null) identifierType else null,
                md5,
                if (customId != null) identifierType else null,
                customId,
                consentTypeProvider?.getConsentType(),
                consentTypeProvider?.getConsentValue(),
                consentTypeProvider?.getUsStateId(),
                consentTypeProvider?.gppString,
                applicationType,
                applicationId,
                srcForForceRefresh
            )

            if (response.isSuccessful) {
                return onGetEnvelopeSuccess(response, envelope, true)
            } else {
                onGetEnvelopeFailed(response.errorBody()?.string(), true)
            }
        } catch (e: Exception) {
            // Exceptions from the request itself are logged and end in null.
            logW(this, "Failed to retrieve envelope. ${e.message}")
        }
        return null
    }

    /**
     * Only logs; isEnvelopeCreated picks "retrieve" for a first fetch and "refresh" for a refresh,
     * and error may be null when the response has no error body.
     */
    private fun onGetEnvelopeFailed(
        error: String?,
        isEnvelopeCreated: Boolean
    ) {
        logW(this, "Failed to ${if (isEnvelopeCreated) "retrieve" else "refresh"} envelope: $error")
    }

    /**
     * Fills envelope in place and returns that same object for the OK code, null otherwise; on a
     * refresh it is the caller's object, so types absent from the response keep their earlier
     * values.
     */
    private fun onGetEnvelopeSuccess(
        response: Response<EnvelopeResponse>,
        envelope: Envelope,
        isEnvelopeCreated: Boolean
    ): Envelope? {
        when (response.code()) {
            Constants.ResponseCode.OK.value -> {
                logD(this, "${if (isEnvelopeCreated) "Generating new" else "Refreshing"} envelope: ${response.raw().request().url()}")
                logD(this,"Response ${if (isEnvelopeCreated) "get" else "refresh"} envelope: ${response.body()?.envelopes}")
                // With a null body the loop is skipped and envelope comes back unchanged. Entries
                // apply in order, so a later entry of one type overwrites an earlier one, and type
                // codes not listed below are ignored.
                response.body()?.let { it ->
                    it.envelopes.forEach {envelopeModel ->
                        when (envelopeModel.type) {
                            EnvelopeType.LIVERAMP.code -> {
                                if (envelopeModel.error != null) {
                                    logW(this,"Failed to ${if (isEnvelopeCreated) "retrieve" else "refresh"} LiveRamp envelope: ${envelopeModel.error}")
                                    // An entry carrying an error clears the field instead of
                                    // keeping it, so a refresh that gets a LiveRamp error drops
                                    // the old LiveRamp value.
                                    envelope.envelope = null
                                } else {
                                    envelope.envelope = envelopeModel.value
                                }
                            }
                            // Facebook goes to envelope24, and the Pair, ATS Direct and Google SSP
                            // branches below fill envelope25, envelope26 and envelope27 by the
                            // same rule.
                            EnvelopeType.FACEBOOK.code -> {
                                if (envelopeModel.error != null) {
                                    logW(this,"Failed to ${if (isEnvelopeCreated) "retrieve" else "refresh"} Facebook envelope: ${envelopeModel.error}")
                                    envelope.envelope24 = null
                                } else {
                                    envelope.envelope24 = envelopeModel.value
                                }
                            }
                            EnvelopeType.PAIR.code -> {
                                if (envelopeModel.error != null) {
                                    logW(this,"Failed to ${if (isEnvelopeCreated) "retrieve" else "refresh"} Pair envelope: ${envelopeModel.error}")
                                    envelope.envelope25 = null
                                } else {
                                    envelope.envelope25 = envelopeModel.value
                                }
                            }
                            EnvelopeType.ATSDIRECT.code -> {
                                if (envelopeModel.error != null) {
                                    logW(this,"Failed to ${if (isEnvelopeCreated) "retrieve" else "refresh"} ATS Direct envelope: ${envelopeModel.error}")
                                    envelope.envelope26 = null
                                } else {
                                    envelope.envelope26 = envelopeModel.value
                                }
                            }
                            EnvelopeType.GOOGLESSP.code -> {
                                if (envelopeModel.error != null) {
                                    logW(this,"Failed to ${if (isEnvelopeCreated) "retrieve" else "refresh"} Google SSP envelope: ${envelopeModel.error}")
                                    envelope.envelope27 = null
                                } else {
                                    envelope.envelope27 = envelopeModel.value
                                }
                            }
                        }
                    }
                }
                return envelope
            }
            // No content succeeds at the HTTP level but yields null here; any other 2xx code falls
            // to the else branch and is logged as a failure.
            Constants.ResponseCode.NO_CONTENT.value -> {
                logW(this,"Backend response no content. Please check placement configuration.")
            }
            else -> onGetEnvelopeFailed(response.errorBody()?.string(), isEnvelopeCreated)
        }
        return null
    }

    /**
     * Sends only envelope and envelope24, each with its type code only when non-null: envelope =
     * "A" with envelope24 = null sends (LIVERAMP code, "A", null, null). It passes no
     * force-refresh map, and on OK it updates and returns the same object.
     */
    open suspend fun refreshEnvelope(
        envelope: Envelope,
        legalRule: LegalRule?,
        geolocation: Geolocation?,
        applicationType: Int,
        applicationId: String?
    ): Envelope? {
        consentTypeProvider?.checkConsentString(legalRule)
        consentTypeProvider?.checkConsentType(legalRule, geolocation)
        try {
            val response = retrofitClient.getEnvelopeService().refreshEnvelope(
                configurationProvider?.getConfiguration()?.pId,
                if (envelope.envelope != null) EnvelopeType.LIVERAMP.code else null,
                envelope.envelope,
                if (envelope.envelope24 != null) EnvelopeType.FACEBOOK.code else null,
                envelope.envelope24,
                consentTypeProvider?.getConsentType(),
                consentTypeProvider?.getConsentValue(),
                consentTypeProvider?.getUsStateId(),
                consentTypeProvider?.gppString,
                applicationType,
                applicationId
            )

            if (response.isSuccessful) {
                return onGetEnvelopeSuccess(response, envelope, false)
            } else {
                onGetEnvelopeFailed(response.errorBody()?.string(), false)
            }
        } catch (e: Exception) {
            logW(this,"Failed to refresh envelope. ${e.message}")
        }
        return null
    }
}
