/*
 * Lists privacy regimes, each paired with a lowercase hyphenated string key exposed through
 * `EnumConverter`. `Unknown` is supplied as the converter's default value.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext

import com.weather.util.enums.EnumConverter

internal enum class PrivacyRegime(
    override val key: String
) : EnumConverter<PrivacyRegime> {
    Gdpr(key = "gdpr"),
    Usa(key = "usa"),
    UsaCcpa(key = "usa-ccpa"),
    Ca(key = "ca"),
    LatamCo(key = "latam-co"),
    LatamDo(key = "latam-do"),
    LatamPe(key = "latam-pe"),
    Lgpd(key = "lgpd"),
    Pipl(key = "pipl"),
    TrKvkk(key = "tr-kvkk"),
    /**
     * The `Except` entry carries the key "exempt".
     */
    Except(key = "exempt"),
    Unknown(key = "Unknown");

    /**
     * A getter rather than a stored value, so every entry reports `Unknown` as the default.
     */
    override val default: PrivacyRegime
        get() = Unknown
}
