/*
 * Turns a user's traits into the key-value map sent with an identify call, renaming each Kotlin
 * property to its wire key. The three identifiers are required constructor arguments and every
 * other trait defaults to null, so callers pass only the traits they know. attributes() builds the
 * map fresh on each call from the current property values. The companion's TRAIT_NAMES set holds
 * the same wire keys, so other code can check a key without building an instance.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Traits payload for the `identify` call. [attributes] maps each trait to
 * its wire name; some keys are always present (possibly null), others are
 * only added when a value is set.
 */
public data class IdentifyTraits(
    public val endpointId: String,
    public val installationId: String,
    public val twcId: String,
    public val amplitudeDeviceId: String? = null,
    public val appVersion: Double? = null,
    public val attAuthorizationDs: String? = null,
    public val attributionCampaignDs: String? = null,
    public val attributionMediaSourceDs: String? = null,
    public val attributionStatusDs: String? = null,
    public val buildVersionDs: String? = null,
    public val calendarAuthorizationDs: String? = null,
    public val coreMotionAuthorization: CoreMotionAuthorization? = null,
    public val devUser: Boolean? = null,
    public val emailSubscriptions: String? = null,
    public val experimentDs: String? = null,
    public val experimentJoinDateDs: Double? = null,
    public val favoriteLocationsCount: Double? = null,
    public val firstName: String? = null,
    public val gender: String? = null,
    public val installDateDs: Double? = null,
    public val interests: String? = null,
    public val iosAppVersion: Double? = null,
    public val isLoggedIn: Boolean? = null,
    public val isRegisteredUser: Boolean? = null,
    public val localeDs: String? = null,
    public val locationAuthorizationDs: String? = null,
    public val personalAdsAuthorizationDs: Boolean? = null,
    public val pillOrder: String? = null,
    public val ppid: String? = null,
    public val premium: Boolean? = null,
    public val premiumBundleCount: Double? = null,
    public val premiumBundlePartners: String? = null,
    public val premiumExpiration: Double? = null,
    public val premiumFirstTransactionDate: Double? = null,
    public val premiumPrice: Double? = null,
    public val premiumProductAutoRenew: Boolean? = null,
    public val premiumProductId: String? = null,
    public val premiumProductName: String? = null,
    public val premiumProductTerm: Double? = null,
    public val premiumProductTier: String? = null,
    public val premiumStart: Double? = null,
    public val premiumVendor: Double? = null,
    public val pushAuthorizationDs: Boolean? = null,
    public val recentLocationsCount: Double? = null,
    public val registeredEmail: String? = null,
    public val routines: String? = null,
    public val routinesCount: Double? = null,
    public val saleOfDataAuthorization: Boolean? = null,
    public val segmentUpdate: String? = null,
    public val sensitiveDataAuthorization: Boolean? = null,
    public val subscribedAlertsDs: String? = null,
    public val theme: Theme? = null,
    public val transunionL2: String? = null,
    public val transunionL3: String? = null,
    public val triggerIdsDs: String? = null,
    public val triggersLastUpdatedDs: String? = null,
    public val unitsOfMeasure: UnitsOfMeasure? = null,
    public val upsxId: String? = null,
    public val variantDs: String? = null,
    public val variantJoinDateDs: Double? = null,
    public val videoAutoplaySettingsDs: String? = null,
    public val weatherInterests: String? = null,
    public val widgetsDs: String? = null,
) {
    // Builds a new read-only map on each call, and buildMap keeps insertion order, so iteration
    // follows the order of these lines. Example: IdentifyTraits("e", "i", "t").attributes() holds
    // endpointId, installationId and twcId. It also holds keys such as "attributionCampaign_ds"
    // and "premium" mapped to null, but has no "app_version" or "theme" entry.
    public fun attributes(): Map<String, Any?> = buildMap {
        // The three identifiers are non-nullable, so these three entries always carry a non-null
        // string.
        put("endpointId", endpointId)
        put("installationId", installationId)
        put("twcId", twcId)
        // Wire keys follow no single scheme: some add an "_ds" suffix, this one contains a dot,
        // and others are snake case. Each key must therefore match the receiver's spelling exactly
        // and cannot be derived from the property name.
        putIfNotNull("Amplitude.device_id", amplitudeDeviceId)
        putIfNotNull("app_version", appVersion)
        putIfNotNull("attAuthorization_ds", attAuthorizationDs)
        // Plain put keeps the key even when the value is null, so the receiver sees an explicit
        // null here. Moving a line between put and putIfNotNull changes whether an unset trait is
        // sent as null or left out of the map.
        put("attributionCampaign_ds", attributionCampaignDs)
        put("attributionMediaSource_ds", attributionMediaSourceDs)
        put("attributionStatus_ds", attributionStatusDs)
        putIfNotNull("buildVersion_ds", buildVersionDs)
        put("calendarAuthorization_ds", calendarAuthorizationDs)
        // The safe call yields null when the trait is unset. Otherwise the map gets the value's
        // wire property rather than the enum object itself, and theme and unitsOfMeasure below
        // follow the same pattern.
        putIfNotNull("coreMotionAuthorization", coreMotionAuthorization?.wire)
        putIfNotNull("devUser", devUser)
        put("emailSubscriptions", emailSubscriptions)
        put("experiment_ds", experimentDs)
        put("experimentJoinDate_ds", experimentJoinDateDs)
        putIfNotNull("favoriteLocationsCount", favoriteLocationsCount)
        // "${'$'}" is a Kotlin template that yields a literal dollar sign, so the key is
        // "$FirstName". Writing "$FirstName" directly inside the string would be parsed as a
        // template referring to a variable.
        put("${'$'}FirstName", firstName)
        put("${'$'}Gender", gender)
        putIfNotNull("installDate_ds", installDateDs)
        put("interests", interests)
        putIfNotNull("ios_app_version", iosAppVersion)
        putIfNotNull("isLoggedIn", isLoggedIn)
        putIfNotNull("isRegisteredUser", isRegisteredUser)
        putIfNotNull("locale_ds", localeDs)
        putIfNotNull("locationAuthorization_ds", locationAuthorizationDs)
        putIfNotNull("personalAdsAuthorization_ds", personalAdsAuthorizationDs)
        put("pillOrder", pillOrder)
        put("ppid", ppid)
        // Every premium trait from here through premiumVendor is written with put. The whole
        // premium block is therefore always present, and unset fields appear as null values.
        put("premium", premium)
        put("premiumBundleCount", premiumBundleCount)
        put("premiumBundlePartners", premiumBundlePartners)
        put("premiumExpiration", premiumExpiration)
        put("premiumFirstTransactionDate", premiumFirstTransactionDate)
        put("premiumPrice", premiumPrice)
        put("premiumProductAutoRenew", premiumProductAutoRenew)
        put("premiumProductId", premiumProductId)
        put("premiumProductName", premiumProductName)
        put("premiumProductTerm", premiumProductTerm)
        put("premiumProductTier", premiumProductTier)
        put("premiumStart", premiumStart)
        put("premiumVendor", premiumVendor)
        // Unlike the premium block, the authorization and count traits written with putIfNotNull
        // vanish from the map when unset. An absent key and a null key can therefore mean
        // different things to whoever reads the payload.
        putIfNotNull("pushAuthorization_ds", pushAuthorizationDs)
        putIfNotNull("recentLocationsCount", recentLocationsCount)
        putIfNotNull("registeredEmail", registeredEmail)
        put("routines", routines)
        putIfNotNull("routinesCount", routinesCount)
        put("saleOfDataAuthorization", saleOfDataAuthorization)
        put("segmentUpdate", segmentUpdate)
        put("sensitiveDataAuthorization", sensitiveDataAuthorization)
        put("subscribedAlerts_ds", subscribedAlertsDs)
        putIfNotNull("theme", theme?.wire)
        put("transunionL2", transunionL2)
        put("transunionL3", transunionL3)
        put("triggerIds_ds", triggerIdsDs)
        put("triggersLastUpdated_ds", triggersLastUpdatedDs)
        putIfNotNull("unitsOfMeasure", unitsOfMeasure?.wire)
        put("upsxId", upsxId)
        put("variant_ds", variantDs)
        put("variantJoinDate_ds", variantJoinDateDs)
        put("videoAutoplaySettings_ds", videoAutoplaySettingsDs)
        put("weatherInterests", weatherInterests)
        // To add a trait, add a property, a line in this builder and a matching entry in
        // TRAIT_NAMES, keeping the wire spelling identical in both places.
        put("widgets_ds", widgetsDs)
    }

    public companion object {
        /**
         * Lists every wire key that attributes() can write, including the ones putIfNotNull may
         * omit, so a single map may hold fewer keys than this set. setOf keeps insertion order, so
         * iterating the set follows the same order as the builder above.
         */
        public val TRAIT_NAMES: Set<String> = setOf(
            "endpointId",
            "installationId",
            "twcId",
            "Amplitude.device_id",
            "app_version",
            "attAuthorization_ds",
            "attributionCampaign_ds",
            "attributionMediaSource_ds",
            "attributionStatus_ds",
            "buildVersion_ds",
            "calendarAuthorization_ds",
            "coreMotionAuthorization",
            "devUser",
            "emailSubscriptions",
            "experiment_ds",
            "experimentJoinDate_ds",
            "favoriteLocationsCount",
            "${'$'}FirstName",
            "${'$'}Gender",
            "installDate_ds",
            "interests",
            "ios_app_version",
            "isLoggedIn",
            "isRegisteredUser",
            "locale_ds",
            "locationAuthorization_ds",
            "personalAdsAuthorization_ds",
            "pillOrder",
            "ppid",
            "premium",
            "premiumBundleCount",
            "premiumBundlePartners",
            "premiumExpiration",
            "premiumFirstTransactionDate",
            "premiumPrice",
            "premiumProductAutoRenew",
            "premiumProductId",
            "premiumProductName",
            "premiumProductTerm",
            "premiumProductTier",
            "premiumStart",
            "premiumVendor",
            "pushAuthorization_ds",
            "recentLocationsCount",
            "registeredEmail",
            "routines",
            "routinesCount",
            "saleOfDataAuthorization",
            "segmentUpdate",
            "sensitiveDataAuthorization",
            "subscribedAlerts_ds",
            "theme",
            "transunionL2",
            "transunionL3",
            "triggerIds_ds",
            "triggersLastUpdated_ds",
            "unitsOfMeasure",
            "upsxId",
            "variant_ds",
            "variantJoinDate_ds",
            "videoAutoplaySettings_ds",
            "weatherInterests",
            "widgets_ds",
        )
    }
}
