/*
 * Holds a rule as kotlinx-serialization data: a type tag, a block of context criteria, an optional
 * negation flag and an optional version range, with the version values read and written through
 * VersionSerializer. The class has no matching logic of its own; it only carries these values
 * through the Rule interface.
 */
package com.weather.corgikit.staticassets.features.rules

import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import kotlinx.serialization.Serializable

/**
 * Every constructor field except data has a default, so a serialized rule needs only data, and
 * ruleType falls back to TYPE when it is absent.
 */
@Deprecated("")
@Serializable
data class SimpleContextMatcherRule(
    override val ruleType: String = TYPE,
    val data: RulesContextParams,
    override val not: Boolean? = false,
    @Serializable(with = VersionSerializer::class) override val minVersion: Version? = null,
    @Serializable(with = VersionSerializer::class) override val maxVersion: Version? = null
) : Rule {
    companion object {
        /**
         * The tag stored in ruleType; as a const it can also be used in annotations and when
         * branches.
         */
        const val TYPE = "SimpleContextMatcher"
    }

    /**
     * Every criterion is nullable and defaults to null, except useLogicalORAcrossProperties, which
     * defaults to false, so an empty object decodes to a block with no criteria set. The elements
     * of versions use the same VersionSerializer as the rule's minVersion and maxVersion.
     */
    @Serializable
    data class RulesContextParams(
        val useLogicalORAcrossProperties: Boolean? = false,
        val appId: List<String>? = null,
        val versions: List<@Serializable(with = VersionSerializer::class) Version>? = null,
        val appType: List<String>? = null,
        val privacyRegime: List<String>? = null,
        val geoIPCountry: List<String>? = null,
        val environment: List<String>? = null,
        val deviceLanguage: List<String>? = null,
        val language: List<String>? = null,
        val orientation: List<String>? = null,
        val minScreenWidth: Int? = null,
        val maxScreenWidth: Int? = null,
        val viewedLocationAdminDistrictCode: List<String>? = null,
        val currentLocationAdminDistrictCode: List<String>? = null,
        val deviceLocale: List<String>? = null,
        val entitlements: List<String>? = null,
        val deviceClass: List<String>? = null,
        val upsxIsRegistered: Boolean? = null,
        val upsxUnitsPreference: List<String>? = null,
        val premiumSubscriptions: List<String>? = null,
        val hasSubscriptions: Boolean? = null,
        val evaCodes: List<String>? = null
    )
}
