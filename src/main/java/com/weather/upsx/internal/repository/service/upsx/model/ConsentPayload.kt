/*
 * Maps between the Consent model and its JSON form, in which the date travels as text.
 * fromApiModel formats the consent date as an ISO 8601 UTC string and attaches the endpoint ID the
 * caller gives. toApiModel parses that text back and takes the consent type from the caller, since
 * the payload carries no type.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.DateParser
import java.time.ZoneId
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class ConsentPayload(
    val consent: Boolean,
    val consentDateTime: String,
    val endpointID: String?,
    val setByUser: Boolean,
    val purpose: String
) {
    companion object {
        fun fromApiModel(endpointID: String, consent: Consent): ConsentPayload {
            return ConsentPayload(
                consent.doesConsent,
                DateFormatters.US.ISO8601Utc.toText(
                    consent.consentDate.toInstant().atZone(ZoneId.of("Etc/GMT"))
                ),
                endpointID,
                consent.setByUser,
                consent.purposeID
            )
        }
    }

    fun toApiModel(type: ConsentType) = Consent(
        type = type,
        purposeID = purpose,
        doesConsent = consent,
        consentDate = DateParser.parseISO(consentDateTime) ?: Date(),
        setByUser = setByUser
    )
}
