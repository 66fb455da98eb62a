/*
 * Holds optional consent values; every field defaults to null when not given.
 */
package co.optable.sdk

public data class OptableConsents(
    public val gdprSubject: Boolean? = null,
    public val gdprConsent: String? = null,
    public val gpp: String? = null,
    public val gppSid: String? = null,
    public val reg: String? = null
)
