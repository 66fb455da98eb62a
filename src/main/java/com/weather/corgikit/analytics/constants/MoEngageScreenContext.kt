/*
 * Maps analytics page keys to MoEngage screen-context strings and decides, for a screen, whether
 * to report a known context, ignore it or flag it as unknown. Every key is passed through
 * normalizePageKey before comparison, both when the lookup tables are built and when callers query
 * them, so spacing, case and trailing '|' or '(' suffixes don't matter. resolveMoEngageContext
 * checks in order: an explicit owner, then the shell-page set, then the context table.
 */
package com.weather.corgikit.analytics.constants

/**
 * File-level properties initialize top to bottom, so this must stay above the two tables whose
 * construction calls normalizePageKey, which reads it.
 */
private val WHITESPACE = Regex("\\s+")

/**
 * Stored normalized, so "Home  Tabs Page (x)" and "home tabs page" both match. These container
 * screens hold sub-tabs and report no context of their own.
 */
private val IGNORED_SHELL_PAGE_KEYS: HashSet<String> = setOf(
    "Landing Page",
    "Home Tabs Page",
    "ActivityHub Page",
).mapTo(HashSet(), ::normalizePageKey)

/**
 * Keys are normalized by mapKeys; if two raw keys normalize to the same string, the later entry
 * wins. Several pages share one context, and the ActivityHub and privacy entries append a suffix
 * to the enum key, e.g. ACTIVITY_HUB.key plus "_running".
 */
private val PAGE_KEY_CONTEXTS = mapOf(
    "Today SubTab Page" to MoEngageScreenContext.HOME.key,
    "Hourly Hourly Subtab Page" to MoEngageScreenContext.FORECAST_HOURLY.key,
    "Landing Daily Tab Page" to MoEngageScreenContext.FORECAST_DAILY.key,
    "Home Event Subtab Page" to MoEngageScreenContext.HOME_EVENT.key,
    "Sun Moon Detail Page" to MoEngageScreenContext.SUN_MOON.key,
    "Sun Insights Subtab Page" to MoEngageScreenContext.SUN_MOON.key,
    "Moon Insights Subtab Page" to MoEngageScreenContext.SUN_MOON.key,
    "New Moon Insights Subtab Page" to MoEngageScreenContext.SUN_MOON.key,
    "Health Allergy Page" to MoEngageScreenContext.HEALTH_ALLERGY.key,
    "Health Allergy Page V2" to MoEngageScreenContext.HEALTH_ALLERGY.key,
    "Health Allergy Insights Subtab Page" to MoEngageScreenContext.HEALTH_ALLERGY.key,
    "Health Allergy Subtab Page All" to MoEngageScreenContext.HEALTH_ALLERGY.key,
    "Health Allergy Subtab Page Grass" to MoEngageScreenContext.HEALTH_ALLERGY.key,
    "Health Allergy Subtab Page Ragweed" to MoEngageScreenContext.HEALTH_ALLERGY.key,
    "Health Allergy Subtab Page Tree" to MoEngageScreenContext.HEALTH_ALLERGY.key,
    "Breathing Detail Page" to MoEngageScreenContext.HEALTH_BREATHING.key,
    "Breathing Insights Subtab Page" to MoEngageScreenContext.HEALTH_BREATHING.key,
    "Cold And Flu Detail Page" to MoEngageScreenContext.HEALTH_COLD_FLU.key,
    "Cold And Flu Insights Subtab Page" to MoEngageScreenContext.HEALTH_COLD_FLU.key,
    "Skin Health Detail Page" to MoEngageScreenContext.HEALTH_SKIN.key,
    "Skin Health Insights Subtab Page" to MoEngageScreenContext.HEALTH_SKIN.key,
    "New Skin Health Insights Subtab Page" to MoEngageScreenContext.HEALTH_SKIN.key,
    "Skin Health Learn Subtab Page" to MoEngageScreenContext.HEALTH_SKIN.key,
    "Alerts Details Page" to MoEngageScreenContext.ALERT_DETAIL.key,
    "Severe Dynamic Page" to MoEngageScreenContext.SEVERE_EVENT.key,
    "Video Page" to MoEngageScreenContext.VIDEO.key,
    "Vertical Video Page" to MoEngageScreenContext.VIDEO_VERTICAL.key,
    "Landing News Tab Page" to MoEngageScreenContext.NEWS.key,
    "Article Page" to MoEngageScreenContext.NEWS_ARTICLE.key,
    "Routine Detail Page" to MoEngageScreenContext.ROUTINE_DETAIL.key,
    "Routines Setup Page" to MoEngageScreenContext.ROUTINES_LIST.key,
    "TravelHub Landing" to MoEngageScreenContext.TRAVEL_HUB.key,
    "Profile Page" to MoEngageScreenContext.PROFILE.key,
    "Profile Account Page" to MoEngageScreenContext.PROFILE.key,
    "Profile Account Subtab Page" to MoEngageScreenContext.PROFILE.key,
    "Profile Login Page" to MoEngageScreenContext.PROFILE_LOGIN.key,
    "Profile Sign Up Page" to MoEngageScreenContext.PROFILE_SIGNUP.key,
    "Profile Password Reset Page" to MoEngageScreenContext.PASSWORD_RESET.key,
    "ActivityHub Running Subtab Page" to "${MoEngageScreenContext.ACTIVITY_HUB.key}_running",
    "ActivityHub Cycling Subtab Page" to "${MoEngageScreenContext.ACTIVITY_HUB.key}_cycling",
    "ActivityHub Hiking Subtab Page" to "${MoEngageScreenContext.ACTIVITY_HUB.key}_hiking",
    "ActivityHub Tennis Subtab Page" to "${MoEngageScreenContext.ACTIVITY_HUB.key}_tennis",
    "ActivityHub Golf Subtab Page" to "${MoEngageScreenContext.ACTIVITY_HUB.key}_golf",
    "ActivityHub Gardening Subtab Page" to "${MoEngageScreenContext.ACTIVITY_HUB.key}_gardening",
    "ActivityHub Camping Subtab Page" to "${MoEngageScreenContext.ACTIVITY_HUB.key}_camping",
    "Profile Settings Page" to MoEngageScreenContext.SETTINGS.key,
    "Profile Settings Display Page" to MoEngageScreenContext.SETTINGS.key,
    "Profile Settings Display Module List" to MoEngageScreenContext.SETTINGS.key,
    "Settings Page" to MoEngageScreenContext.SETTINGS.key,
    "Settings Main Subtab Page" to MoEngageScreenContext.SETTINGS.key,
    "Places" to MoEngageScreenContext.PLACES.key,
    "Edit Places Modal" to MoEngageScreenContext.PLACES.key,
    "Places Page" to MoEngageScreenContext.PLACES.key,
    "Places Layout" to MoEngageScreenContext.PLACES.key,
    "Subscriptions Page" to MoEngageScreenContext.SUBSCRIPTIONS.key,
    "Have Subscription Plan Page" to MoEngageScreenContext.HAVE_SUBSCRIPTION.key,
    "Premium Perks Parent Page" to MoEngageScreenContext.HAVE_SUBSCRIPTION.key,
    "Advertising Consent Screen" to "${MoEngageScreenContext.PRIVACY.key}_advertising",
    "Location Consent Screen" to "${MoEngageScreenContext.PRIVACY.key}_location",
    "Sale Of Data Consent Screen" to "${MoEngageScreenContext.PRIVACY.key}_sale_of_data",
    "Learn More Location Privacy Page" to "${MoEngageScreenContext.PRIVACY.key}_location_learn_more",
    "Data Privacy Page" to "${MoEngageScreenContext.PRIVACY.key}_data",
    "Data Privacy Modules List" to "${MoEngageScreenContext.PRIVACY.key}_data",
).mapKeys { (key, _) -> normalizePageKey(key) }

/**
 * Returns null for a null key or one with no entry; e.g. "Video Page | promo" normalizes to "video
 * page" and yields VIDEO.key.
 */
fun ownedPageContext(pageKey: String?): String? =
    pageKey?.let { PAGE_KEY_CONTEXTS[normalizePageKey(it)] }

/**
 * False for null; otherwise true only for the three shell keys after normalization.
 */
fun isShellPageKey(pageKey: String?): Boolean =
    pageKey != null && IGNORED_SHELL_PAGE_KEYS.contains(normalizePageKey(pageKey))

// Drops anything after '|' or '(', collapses whitespace and lowercases.
fun normalizePageKey(pageKey: String): String =
    pageKey.substringBefore('|')
        .substringBefore('(')
        .trim()
        .replace(WHITESPACE, " ")
        .lowercase()

/**
 * Priority runs owner, then sub-tab key, then page key. Only the first non-null key is examined,
 * so a sub-tab key with no entry gives Unknown even when pageKey would have matched.
 */
fun resolveMoEngageContext(
    owner: MoEngageScreenContext?,
    ownedContext: String?,
    pageKey: String?,
    subTabPageKey: String?,
    selectedSubTabId: String?,
): MoEngageContextResolution {
    // An owner short-circuits all lookups; ownedContext, when given, replaces owner.key without
    // being checked against the table.
    if (owner != null) return MoEngageContextResolution.Context(ownedContext ?: owner.key)

    // With both keys null there is nothing to classify, so the screen is ignored rather than
    // reported as unknown.
    val candidate = subTabPageKey ?: pageKey ?: return MoEngageContextResolution.Ignore
    val normalized = normalizePageKey(candidate)
    // A shell key yields Ignore rather than Unknown, since such screens have no entry in the
    // context table.
    if (normalized in IGNORED_SHELL_PAGE_KEYS) return MoEngageContextResolution.Ignore

    val context = PAGE_KEY_CONTEXTS[normalized]
    return if (context != null) {
        MoEngageContextResolution.Context(context)
    } else {
        // Unknown keeps the raw, un-normalized candidate together with selectedSubTabId, so the
        // caller sees the key as it arrived.
        MoEngageContextResolution.Unknown(candidate, selectedSubTabId)
    }
}

/**
 * The screen contexts reported to MoEngage; [key] is the context string, to which some pages
 * append a suffix (for example "activity_hub_running").
 */
enum class MoEngageScreenContext(val key: String) {
    HOME("home"),
    HOME_EVENT("home_event"),
    FORECAST_HOURLY("forecast_hourly"),
    FORECAST_DAILY("forecast_daily"),
    RADAR("radar"),
    SUN_MOON("sun_moon"),
    HEALTH_ALLERGY("health_allergy"),
    HEALTH_BREATHING("health_breathing"),
    HEALTH_COLD_FLU("health_cold_flu"),
    HEALTH_SKIN("health_skin"),
    ALERT_DETAIL("alert_detail"),
    SEVERE_EVENT("severe_event"),
    VIDEO("video"),
    VIDEO_VERTICAL("video_vertical"),
    NEWS("news"),
    NEWS_ARTICLE("news_article"),
    ROUTINE_DETAIL("routine_detail"),
    ROUTINES_LIST("routines_list"),
    ACTIVITY_HUB("activity_hub"),
    TRAVEL_HUB("travel_hub"),
    YOU_HUB("you_hub"),
    PROFILE("profile"),
    PROFILE_LOGIN("profile_login"),
    PROFILE_SIGNUP("profile_signup"),
    PASSWORD_RESET("password_reset"),
    SETTINGS("settings"),
    PRIVACY("privacy"),
    PLACES("places"),
    SUBSCRIPTIONS("subscriptions"),
    HAVE_SUBSCRIPTION("have_subscription"),
}
