package com.weather.Weather.airlock

import com.ibm.airlock.common.data.Feature

/**
 * The Airlock entitlement names that [entitlementKey] ("airlockEntitlement.Ad Free", ...) stands
 * for. The purchase screens take them as one comma-joined extra; the key is the entitlement's
 * Airlock name.
 */
fun getInAppPurchaseEntitlementName(entitlementKey: String): List<String> = listOf(entitlementKey)

/** The help and feedback page's address: the feature configuration's "url", else [defaultUrl]. */
fun getFeedBackUrlFromAirlock(feature: Feature, defaultUrl: String): String =
    feature.configuration?.optString("url").takeUnless { it.isNullOrEmpty() } ?: defaultUrl

/** The accessibility statement's address: the feature configuration's "url", else [defaultUrl]. */
fun getAccessibilityStatementUrlFromAirlock(feature: Feature, defaultUrl: String): String =
    feature.configuration?.optString("url").takeUnless { it.isNullOrEmpty() } ?: defaultUrl
