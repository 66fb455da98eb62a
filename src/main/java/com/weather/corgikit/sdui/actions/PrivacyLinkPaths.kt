/*
 * Lists privacy and legal link paths, with each constant's key holding its path string and
 * Unknown, keyed "unknown", returned as the default constant.
 */
package com.weather.corgikit.sdui.actions

import com.weather.util.enums.EnumConverter

enum class PrivacyLinkPaths(
    override val key: String,
) : EnumConverter<PrivacyLinkPaths> {
    Dsr(key = "/api/v1/dsr"),
    PrivacySettings(key = "/api/v1/privacy-settings"),
    PrivacyPolicy(key = "/api/v1/privacy-policy"),
    TermsOfUse(key = "/legal"),
    TataPurposes(key = "/api/v1/data-purposes"),
    Unknown(key = "unknown"),
    ;

    override val default: PrivacyLinkPaths
        get() = Unknown
}
