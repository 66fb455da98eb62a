/*
 * Declares the built-in landing tabs in display order and resolves them for a navigation context.
 * Each LandingTabSpec carries its title key, icons, page key, request contexts, hide rules and
 * variants. forContext first drops any spec where at least one hiddenWhen match fits the context,
 * then applies the first matching variant. Filtering comes first, so a hidden spec's variants are
 * never applied. For example, the Video spec's videoListId to pill4 combined with its variant's
 * videoListId to pill2 becomes videoListId to pill2, because Map plus keeps the right-hand value
 * on duplicate keys. The variant's null title keeps LandingExperience:videoTab.
 */
package com.weather.corgikit.ui.impl.navigation

import com.weather.corgikit.features.config.NavigationContext
import com.weather.corgikit.features.config.NavigationMatch
import com.weather.corgikit.features.config.matches
import com.weather.corgikit.ui.impl.landing.LandingTabId

/**
 * Left public, unlike the other constants here, so code outside this file can use the Home tab's
 * page key. It is the pageKey of the Home spec.
 */
const val HOME_TAB_PAGE_KEY = "Home Tabs Page"

/**
 * The Video spec's default request contexts and its variant use this same key. Because of that,
 * the variant's pill2 replaces pill4 when forContext merges the maps, rather than adding a second
 * list id beside it. Changing the key in only one of those places would break that replacement.
 */
private const val VIDEO_LIST_ID = "videoListId"

/**
 * Country codes used by the Radar tab's country match.
 */
private val RADAR_COUNTRIES = setOf(
    "AD", "AG", "AI", "AL", "AT", "AU", "BA", "BB", "BL", "CA", "CH", "CZ", "DE", "DK", "DM", "EE",
    "ES", "FI", "FR", "GB", "GD", "GP", "GR", "HR", "HU", "IN", "IT", "JP", "KN", "KR", "LC", "LT",
    "LV", "MD", "ME", "MF", "MQ", "MS", "NO", "PL", "PT", "RO", "RS", "SE", "SI", "SK", "SM", "US",
    "VC", "VG", "VI",
)

/**
 * Languages whose Home tab uses the `LandingExperience:homeTab` title key.
 */
private val LONG_HOME_TITLE_LANGUAGES = setOf(
    "ar-AE", "ar-BH", "ar-DZ", "ar-EG", "ar-IQ", "ar-JO", "ar-KW", "ar-LB", "ar-LY", "ar-MA",
    "ar-OM", "ar-QA", "ar-SA", "ar-SY", "ar-TN", "ar-YE", "et-EE", "fil-PH", "hu-HU", "lv-LV",
    "mk-MK", "mn-MN", "nl-BE", "nl-NL", "ta-IN", "te-IN"
)

/**
 * The default landing tabs in display order, before they are resolved with [forContext].
 */
val LANDING_TAB_CATALOG: List<LandingTabSpec> = listOf(
    LandingTabSpec(
        id = LandingTabId.Home,
        titleKey = "InterestCategories:forecasts",
        iconSelected = "home_selected",
        iconUnselected = "home_unselected",
        pageKey = HOME_TAB_PAGE_KEY,
        // Long-title languages switch to a different title key.
        variants = listOf(
            LandingTabVariant(
                match = NavigationMatch(deviceLanguageIn = LONG_HOME_TITLE_LANGUAGES),
                titleKey = "LandingExperience:homeTab",
            ),
        ),
    ),
    LandingTabSpec(
        id = LandingTabId.Video,
        titleKey = "LandingExperience:videoTab",
        iconSelected = "video_selected",
        iconUnselected = "video_unselected",
        pageKey = "Landing Video Tab Page",
        requestContexts = mapOf(VIDEO_LIST_ID to "pill4"),
        hiddenWhen = listOf(NavigationMatch(deviceLocaleNotIn = setOf("en_US", "en_IN", "es_US", "de_DE"))),
        // These locales use the pill2 video list instead of pill4.
        variants = listOf(
            LandingTabVariant(
                match = NavigationMatch(deviceLocaleIn = setOf("en_IN", "es_US", "de_DE")),
                requestContexts = mapOf(VIDEO_LIST_ID to "pill2"),
            ),
        ),
        // Configured values for this tab apply only in the en_US locale.
        configAppliesWhen = NavigationMatch(deviceLocaleIn = setOf("en_US")),
    ),
    LandingTabSpec(
        id = LandingTabId.You,
        titleKey = "LandingExperience:myPlansTab",
        iconSelected = "ic_calendar",
        iconUnselected = "ic_calendar",
        pageKey = "Landing You Hub Tab Page",
        hiddenWhen = listOf(NavigationMatch(null, null, null, null, null, false)),
    ),
    LandingTabSpec(
        id = LandingTabId.Radar,
        titleKey = "LandingExperience:radarTab",
        iconSelected = "radar_selected",
        iconUnselected = "radar_unselected",
        pageKey = "Landing Radar Tab Page",
        prefetch = false,
        hiddenWhen = listOf(
            NavigationMatch(deviceClass = "tablet", minScreenWidthDp = 768),
            NavigationMatch(countryCodeNotIn = RADAR_COUNTRIES),
        ),
    ),
    LandingTabSpec(
        id = LandingTabId.Subscriptions,
        titleKey = "Premium:upgrade",
        iconSelected = "upgrade_selected",
        iconUnselected = "upgrade_unselected",
        pageKey = "Subscriptions Page",
        hiddenWhen = listOf(
            NavigationMatch(hasSubscription = true),
            NavigationMatch(appType = "flagshipSamsung"),
        ),
        configId = "upgrade",
    ),
)

/**
 * Drops the specs hidden in [context] and applies the title key and request contexts of the
 * first variant that matches [context].
 */
fun List<LandingTabSpec>.forContext(context: NavigationContext): List<LandingTabSpec> =
    this
        .filter { spec -> spec.hiddenWhen.none { it.matches(context) } }
        .map { spec ->
            spec.variants.firstOrNull { it.match.matches(context) }?.let { variant ->
                spec.copy(
                    titleKey = variant.titleKey ?: spec.titleKey,
                    requestContexts = spec.requestContexts + variant.requestContexts,
                )
            } ?: spec
        }
