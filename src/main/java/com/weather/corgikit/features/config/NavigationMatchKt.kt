/*
 * Decides whether a NavigationMatch rule set applies to the current device, app and user, and
 * builds from AppState the NavigationContext those rules are checked against. navigationContextOf
 * produces the context, and matches then runs the device, user and locale checks. A rule field
 * left null is a wildcard, so a NavigationMatch with every field null matches any context.
 */
@file:JvmName("NavigationMatchKt")

package com.weather.corgikit.features.config

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.hasSubscriptions

/** `null` = empty rule = wildcard. A non-null rule must equal the live value (case-insensitive). */
private fun agrees(rule: String?, actual: String): Boolean = rule == null || rule.equals(actual, ignoreCase = true)

/** Inclusion list: live [value] matches case-insensitively if it appears in [values]. Blank values always fail. */
private fun isOneOf(value: String?, values: Set<String>): Boolean =
    !value.isNullOrBlank() && values.any { it.equals(value, ignoreCase = true) }

/** Exclusion list: live [value] matches case-insensitively if it does NOT appear in [values]. Blank values always fail. */
private fun isNotOneOf(value: String?, values: Set<String>): Boolean =
    !value.isNullOrBlank() && !isOneOf(value, values)

/**
 * All three groups must pass; && stops at the first failing group, so later checks are skipped.
 */
fun NavigationMatch.matches(context: NavigationContext): Boolean = matchesDevice(context) && matchesUser(context) && matchesLocale(context)

/**
 * The width bound is inclusive: screenWidthDp 600 passes minScreenWidthDp 600, and 599 fails.
 */
private fun NavigationMatch.matchesDevice(context: NavigationContext): Boolean =
    agrees(deviceClass, context.deviceClass) &&
        agrees(appType, context.appType) &&
        agrees(screenOrientation, context.screenOrientation) &&
        (minScreenWidthDp == null || context.screenWidthDp >= minScreenWidthDp)

/**
 * The two exclusion rules differ on a blank live value: a blank deviceLocale fails
 * deviceLocaleNotIn through isNotOneOf, while a null or blank countryCode passes countryCodeNotIn
 * because isOneOf returns false and is negated.
 */
private fun NavigationMatch.matchesLocale(context: NavigationContext): Boolean =
    (deviceLocaleIn == null || isOneOf(context.deviceLocale, deviceLocaleIn)) &&
        (deviceLocaleNotIn == null || isNotOneOf(context.deviceLocale, deviceLocaleNotIn)) &&
        (deviceLanguageIn == null || isOneOf(context.deviceLanguage, deviceLanguageIn)) &&
        (countryCodeNotIn == null || !isOneOf(context.countryCode, countryCodeNotIn))

private fun NavigationMatch.matchesUser(context: NavigationContext): Boolean =
    // Boolean rules: null = wildcard, otherwise must equal the live value exactly.
    (hasSubscription == null || hasSubscription == context.hasSubscription) &&
        (registrationSupported == null || registrationSupported == context.registrationSupported)

/**
 * registrationSupported is not read from AppState and defaults to true. countryCode is the second
 * part of deviceLanguage only when it splits into exactly two parts on '-': "en-GB" gives "GB",
 * while "en", "zh-Hant-TW" and "en-" give null.
 */
fun navigationContextOf(
    appState: AppState,
    registrationSupported: Boolean = true,
): NavigationContext =
    NavigationContext(
        deviceClass = appState.deviceClass.key,
        appType = appState.appType,
        hasSubscription = appState.hasSubscriptions(),
        screenOrientation = appState.screenOrientation.key,
        screenWidthDp = appState.screenWidth,
        registrationSupported = registrationSupported,
        deviceLocale = appState.deviceLocale,
        deviceLanguage = appState.deviceLanguage,
        countryCode =
            appState.deviceLanguage
                .split('-')
                .takeIf { it.size == 2 }
                ?.last()
                ?.takeIf { it.isNotBlank() },
    )
