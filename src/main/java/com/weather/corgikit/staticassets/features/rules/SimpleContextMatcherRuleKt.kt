/*
 * Decides whether a SimpleContextMatcherRule applies to a FeatureContextFilter by checking each
 * rule property against the matching context value. The per-property results are combined with
 * AND, or with OR when the rule's useLogicalORAcrossProperties flag is true. evaluate passes each
 * check as a lambda, so combining stops at the first result that settles the outcome. Private
 * helpers handle four kinds of property: list membership, set intersection, single-value equality
 * and screen-width bounds. Every helper lowercases strings before comparing, so matching ignores
 * case. Each helper returns its allowPartial argument when the rule leaves that property null.
 */
package com.weather.corgikit.staticassets.features.rules

import com.weather.corgikit.staticassets.features.FeaturesRepository.FeatureContextFilter

fun SimpleContextMatcherRule.evaluate(context: FeatureContextFilter): Boolean {
    val matchInAnyProperty: Boolean = data.useLogicalORAcrossProperties ?: false
    // A null flag counts as false, so rules that omit it need every property to pass.
    val operator: (Boolean, () -> Boolean) -> Boolean = if (matchInAnyProperty) ::or else ::and
    // A property the rule leaves unset passes when all properties must match, and fails when any may match.
    val partial = !matchInAnyProperty
    // appId is checked first and its result goes in directly. The other checks run from the
    // innermost call outward: privacyRegime, then versions, orientation and so on, ending with
    // hasSubscriptions. In AND mode the first false skips every later lambda; in OR mode the first
    // true does. Because unset properties return partial, an OR rule that sets no property
    // evaluates to false, and an AND rule that sets none evaluates to true.
    return operator.invoke(
        operator.invoke(
            operator.invoke(
                operator.invoke(
                    operator.invoke(
                        operator.invoke(
                            operator.invoke(
                                operator.invoke(
                                    operator.invoke(
                                        operator.invoke(
                                            operator.invoke(
                                                operator.invoke(
                                                    operator.invoke(
                                                        operator.invoke(
                                                            operator.invoke(
                                                                operator.invoke(
                                                                    operator.invoke(
                                                                        operator.invoke(
                                                                            operator.invoke(
                                                                                operator.invoke(
                                                                                    data.appId.evaluateContextList(
                                                                                        context.appId,
                                                                                        partial
                                                                                    )
                                                                                ) { matchPrivacyRegime(context, partial) }
                                                                            ) { matchVersions(context, partial) }
                                                                        ) { matchOrientation(context, partial) }
                                                                    ) { matchEntitlements(context, partial) }
                                                                ) { matchCurrentLocationAdminDistrictCode(context, partial) }
                                                            ) { matchDeviceLocale(context, partial) }
                                                        ) { matchLanguage(context, partial) }
                                                    ) { matchGeoIPCountry(context, partial) }
                                                ) { matchEvaCodes(context, partial) }
                                            ) { matchMaxScreenWidth(context, partial) }
                                        ) { matchEnvironment(context, partial) }
                                    ) { matchViewedLocationAdminDistrictCode(context, partial) }
                                ) { matchDeviceClass(context, partial) }
                            ) { matchUpsxUnitsPreference(context, partial) }
                        ) { matchAppType(context, partial) }
                    ) { matchUpsxIsRegistered(context, partial) }
                ) { matchPremiumSubscriptions(context, partial) }
            ) { matchDeviceLanguage(context, partial) }
        ) { matchMinScreenWidth(context, partial) }
    ) { matchHasSubscriptions(context, partial) }
}

private fun SimpleContextMatcherRule.matchVersions(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    // The app version must equal one listed entry exactly, ignoring case; entries are not read as
    // ranges.
    return data.versions.evaluateContextList(context.appSemVersion, partial)
}

private fun SimpleContextMatcherRule.matchPremiumSubscriptions(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.premiumSubscriptions.evaluateContextList(
        context.premiumSubscriptions,
        partial
    )
}

private fun SimpleContextMatcherRule.matchAppType(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.appType.evaluateContextList(context.appType, partial)
}

private fun SimpleContextMatcherRule.matchEntitlements(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    // Passes when the context shares at least one entitlement with the rule, not only when it
    // holds all of them. Converting both lists to sets drops duplicates first.
    return data.entitlements?.toSet().evaluateIntersection(context.entitlements?.toSet(), partial)
}

private fun SimpleContextMatcherRule.matchEvaCodes(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.evaCodes.evaluateContextList(context.evaCode, partial)
}

private fun SimpleContextMatcherRule.matchGeoIPCountry(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.geoIPCountry.evaluateContextList(context.geoIPCountry, partial)
}

private fun SimpleContextMatcherRule.matchViewedLocationAdminDistrictCode(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.viewedLocationAdminDistrictCode.evaluateContextList(
        context.viewedLocationAdminDistrictCode,
        partial
    )
}

private fun SimpleContextMatcherRule.matchCurrentLocationAdminDistrictCode(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.currentLocationAdminDistrictCode.evaluateContextList(
        context.currentLocationAdminDistrictCode,
        partial
    )
}

private fun SimpleContextMatcherRule.matchEnvironment(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.environment.evaluateContextList(context.environment, partial)
}

private fun SimpleContextMatcherRule.matchDeviceClass(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.deviceClass.evaluateContextList(context.deviceClass, partial)
}

private fun SimpleContextMatcherRule.matchUpsxUnitsPreference(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.upsxUnitsPreference.evaluateContextList(context.upsxUnitsPreference, partial)
}

private fun SimpleContextMatcherRule.matchLanguage(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.language.evaluateContextList(context.language, partial)
}

private fun SimpleContextMatcherRule.matchDeviceLanguage(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.deviceLanguage.evaluateContextList(context.deviceLanguage, partial)
}

private fun SimpleContextMatcherRule.matchDeviceLocale(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.deviceLocale.evaluateContextList(context.deviceLocale, partial)
}

private fun SimpleContextMatcherRule.matchUpsxIsRegistered(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    // A rule value that is set must equal the context value, so a null context value fails.
    return data.upsxIsRegistered.evaluateValueNotNullEqual(context.upsxIsRegistered, partial)
}

private fun SimpleContextMatcherRule.matchHasSubscriptions(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.hasSubscriptions.evaluateValueNotNullEqual(context.hasSubscriptions, partial)
}

private fun SimpleContextMatcherRule.matchMinScreenWidth(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    // The rule value is a minimum. For example, minimum 600 with width 480 fails (600 <= 480 is
    // false), while width 720 passes.
    return data.minScreenWidth.evaluateEqualOrGreater(context.screenWidth, partial)
}

private fun SimpleContextMatcherRule.matchMaxScreenWidth(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.maxScreenWidth.evaluateEqualOrLower(context.screenWidth, partial)
}

private fun SimpleContextMatcherRule.matchOrientation(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.orientation.evaluateContextList(context.orientation, partial)
}

private fun SimpleContextMatcherRule.matchPrivacyRegime(
    context: FeatureContextFilter,
    partial: Boolean
): Boolean {
    return data.privacyRegime.evaluateContextList(context.privacyRegime, partial)
}

/**
 * Returns whether the lowercased context value equals any lowercased rule entry. A null rule list
 * yields allowPartial. An empty list matches nothing and gives false in either mode. A null
 * context value matches only if the list itself holds null.
 */
private fun List<Any?>?.evaluateContextList(
    current: Any?, allowPartial: Boolean
): Boolean {
    // Shadows the parameter so the comparison below uses the lowercased form.
    val current: Any? = current.lowercaseIfPresent()

    return this?.map { it.lowercaseIfPresent() }?.contains(current) ?: allowPartial
}

/**
 * Only String values are lowercased; numbers, booleans and other types are compared unchanged. So
 * "US" matches "us", but 1 does not match "1".
 */
private fun Any?.lowercaseIfPresent(): Any? = if (this is String) lowercase() else this

/**
 * The lambda runs only when left is true, which lets a false result skip the remaining checks.
 */
private inline fun and(left: Boolean, expression: () -> Boolean): Boolean = left && expression.invoke()

/**
 * The lambda runs only when left is false, so the first true skips the remaining checks.
 */
private inline fun or(left: Boolean, expression: () -> Boolean): Boolean = left || expression.invoke()

/**
 * The receiver is the rule's minimum width. A null context width is treated as Int.MAX_VALUE, so
 * an unknown width passes any minimum.
 */
private fun Int?.evaluateEqualOrGreater(value: Int?, allowPartial: Boolean): Boolean =
    this?.let {
        it <= (value ?: Int.MAX_VALUE)
    } ?: allowPartial

/**
 * The receiver is the rule's maximum width. A null context width is treated as 0. For example,
 * maximum 800 passes a null width (800 >= 0) but fails a width of 1024.
 */
private fun Int?.evaluateEqualOrLower(value: Int?, allowPartial: Boolean): Boolean =
    this?.let {
        it >= (value ?: 0)
    } ?: allowPartial

/**
 * Unlike evaluateContextList, this compares a set of context values and passes on any shared
 * element.
 */
private fun Set<Any?>?.evaluateIntersection(
    current: Set<Any?>?, allowPartial: Boolean
): Boolean {
    val rule: List<Any?>? = this?.map { it.lowercaseIfPresent() }
    val current: List<Any?>? = current?.map { it.lowercaseIfPresent() }

    // A set rule with a null context set fails even in AND mode, and an empty set on either side
    // also fails.
    return if (rule == null) allowPartial
    else current?.any { c -> rule.contains(c) } ?: false
}

/**
 * Used for single values such as the registration and subscription flags, where the rule holds one
 * value rather than a list.
 */
private fun Any?.evaluateValueNotNullEqual(current: Any?, allowPartial: Boolean): Boolean {
    val rule: Any? = this.lowercaseIfPresent()
    val current: Any? = current.lowercaseIfPresent()

    // A null rule value yields allowPartial; otherwise the result is plain equality after
    // lowercasing strings.
    return rule?.let { it == current } ?: allowPartial
}
