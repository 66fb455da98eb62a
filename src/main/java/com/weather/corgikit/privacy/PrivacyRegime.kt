/*
 * Lists the privacy regimes the app recognizes, each keyed by the string used to convert to and
 * from it, and groups those outside the United States.
 */
package com.weather.corgikit.privacy

import com.weather.util.enums.EnumConverter
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

public enum class PrivacyRegime(override val key: String) : EnumConverter<PrivacyRegime> {
    GDPR("gdpr"),
    USA_CCPA("usa-ccpa"),
    USA_VA("usa-va"),
    USA_CT("usa-ct"),
    USA_CO("usa-co"),
    USA_WA("usa-wa"),
    USA_NV("usa-nv"),
    USA("usa"),
    QUEBEC("ca-qc"),
    LGPD("lgpd"),
    EXEMPT("exempt"),
    LATAM_PE("latam-pe"),
    LATAM_DO("latam-do"),
    LATAM_CO("latam-co"),
    JP("jp"),
    TR_KVKK("tr-kvkk"),
    UNKNOWN("unknown");

    /**
     * Reading the default throws rather than returning UNKNOWN.
     */
    override val default: PrivacyRegime
        get() = throw IllegalArgumentException("Unsupported regime")

    public companion object {
        // Holds the eight non-US regimes; JP and UNKNOWN are left out, along with every USA entry.
        public val NON_US_REGIMES: PersistentList<PrivacyRegime> = persistentListOf(
            GDPR,
            LGPD,
            EXEMPT,
            LATAM_PE,
            LATAM_DO,
            LATAM_CO,
            TR_KVKK,
            QUEBEC,
        )
    }
}
