/*
 * Collects the hashed identifiers, the stored legal rule, the last known location and the app
 * package id, and passes them to the envelope provider. It returns that provider's envelope, or
 * null when no provider is set.
 */
package com.liveramp.ats

import com.liveramp.ats.model.Envelope

internal suspend fun fetchEnvelope(
    identifier: HashMap<String, String>,
    identifierType: Int
): Envelope? {
    val envelopeProvider = LRAtsManagerHelper.envelopeProvider ?: return null
    // A key missing from the map gives a null argument.
    val sha1Identifier = identifier["SHA-1"]
    val sha256Identifier = identifier["SHA-256"]
    val md5Identifier = identifier["MD5"]
    val customId = identifier["CustomId"]
    val legalRule = LRAtsManagerHelper.legalRule
    val lastKnownLocation = LRAtsManagerHelper.geolocationProvider?.lastKnownGeoLocation
    val packageId = "//" + (LRAtsManagerHelper.context?.packageName ?: "")

    return envelopeProvider.getEnvelope(
        sha1Identifier,
        sha256Identifier,
        md5Identifier,
        customId,
        identifierType,
        legalRule,
        lastKnownLocation,
        4,
        packageId
    )
}
