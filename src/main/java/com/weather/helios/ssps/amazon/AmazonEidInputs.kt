package com.weather.helios.ssps.amazon

/**
 * Identity tokens and flags used to build Amazon EIDs.
 */
data class AmazonEidInputs(
    val liveRampEnvelope: String? = null,
    val liveRampEnvelope25: String? = null,
    val uid2Token: String? = null,
    val optableOpenRtbJson: String? = null,
    val transUnionTruAudienceId: String? = null,
    val transUnionEnabled: Boolean = false,
    val consentGranted: Boolean
)
