/*
 * Builds a fixed NotificationsConfig whose notifications map ties string keys to NotificationDefinition
 * entries, each giving the allowed countries and languages, the includeCoords and
 * includeTimeInNotificationId flags and a pageKey, with some entries adding showNotification,
 * articlePage or nonLocationPageKey. The three private lists below are shared by
 * reference across many entries, so editing one list changes every entry that uses it. Top-level
 * properties in one Kotlin file are set up in the order they are written, so the lists must stay
 * above BundledNotifications. If they were moved below it, the map would be built while they are
 * still null. The keys are not contiguous: there are no entries for 25 or 28 to 30.
 */
package com.weather.corgikit.features.config

/**
 * Forty lowercase two-letter country codes, shared by entries 13, 14, 16, 17, 18, 19, 21 and 27,
 * all of which pair it with null languages and includeCoords false. The list is not sorted and
 * overlaps GLOBAL_COUNTRIES without being a subset, so a code must be added to each list that
 * should carry it. Adding or removing a code here changes the country scope of all eight entries
 * at once. A duplicate code would only repeat an element, since it is a List and not a Set.
 */
private val DAILY_HOURLY_COUNTRIES = listOf(
    "us", "ca", "ba", "be", "bg", "ch", "cy", "ee", "es", "fi", "fr", "gr", "hr",
    "ie", "il", "is", "lt", "lu", "lv", "md", "me", "mk", "mt", "no", "pl", "pt",
    "ro", "rs", "se", "si", "gb", "it", "de", "nl", "dk", "cz", "sk", "hu", "at", "pr"
)

/**
 * Fifty-eight lowercase two-letter country codes in alphabetical order, used only by entries 11,
 * 24 and 26. In the shown code it is always paired with GLOBAL_LANGUAGES, while the other entries
 * use a single-country list, DAILY_HOURLY_COUNTRIES or emptyList(). It keeps countries that
 * DAILY_HOURLY_COUNTRIES lacks, and the reverse holds too, so the two lists must be edited
 * separately. Entries 20 and 32 pass emptyList() instead, a different value from any of these
 * lists.
 */
private val GLOBAL_COUNTRIES = listOf(
    "ae", "al", "ar", "au", "az", "ba", "bd", "bg", "br", "ca", "cn", "cz", "de",
    "dk", "ee", "es", "fi", "fr", "gb", "ge", "gr", "hk", "hr", "hu", "id", "il",
    "in", "ir", "is", "it", "jp", "kr", "kz", "la", "lk", "lt", "lv", "mk", "my",
    "nl", "no", "ph", "pt", "ro", "rs", "ru", "se", "si", "sk", "th", "tj", "tm",
    "tr", "tw", "ua", "us", "uz", "vn"
)

/**
 * Fifty-six lowercase two-letter language codes in alphabetical order, given as the languages of
 * entries 11, 24 and 26, alongside GLOBAL_COUNTRIES. Other entries pass listOf("en"), null or, for
 * entry 32, emptyList(). These three forms are distinct values and are stored exactly as written.
 * Keeping the list sorted makes a duplicate or an absent code easy to spot when editing. Because
 * it is shared, a change here applies to all three entries together.
 */
private val GLOBAL_LANGUAGES = listOf(
    "ar", "az", "bg", "bn", "bs", "ca", "cs", "da", "de", "el", "en", "es", "et",
    "fa", "fi", "fr", "gu", "he", "hi", "hr", "hu", "id", "is", "it", "ja", "jv",
    "ka", "kk", "kn", "ko", "lt", "lv", "mk", "ms", "nl", "no", "pt", "ro", "ru",
    "si", "sk", "sl", "sq", "sr", "sv", "ta", "te", "tg", "th", "tk", "tl", "tr",
    "uk", "uz", "vi", "zh"
)

/**
 * Notifications configuration bundled with the app.
 */
val BundledNotifications: NotificationsConfig = NotificationsConfig(
    notifications = mapOf(
        "1" to NotificationDefinition(
            countries = listOf("us"),
            languages = listOf("en"),
            includeCoords = false,
            includeTimeInNotificationId = false,
            pageKey = "Landing News Tab Page",
            articlePage = "Article Page"
        ),
        "2" to NotificationDefinition(
            countries = listOf("us"),
            languages = null,
            includeCoords = true,
            includeTimeInNotificationId = true,
            pageKey = "Alerts Details Page",
            showNotification = true
        ),
        "3" to NotificationDefinition(
            countries = listOf("us"),
            languages = null,
            includeCoords = true,
            includeTimeInNotificationId = true,
            pageKey = "Alerts Details Page",
            showNotification = true
        ),
        "4" to NotificationDefinition(
            countries = listOf("us"),
            languages = null,
            includeCoords = true,
            includeTimeInNotificationId = true,
            pageKey = "Alerts Details Page",
            showNotification = true
        ),
        "5" to NotificationDefinition(
            countries = listOf("us"),
            languages = null,
            includeCoords = true,
            includeTimeInNotificationId = true,
            pageKey = "Alerts Details Page",
            showNotification = true
        ),
        "6" to NotificationDefinition(
            countries = listOf("us"),
            languages = null,
            includeCoords = true,
            includeTimeInNotificationId = true,
            pageKey = "Alerts Details Page",
            showNotification = true
        ),
        "7" to NotificationDefinition(
            countries = listOf("us"),
            languages = null,
            includeCoords = true,
            includeTimeInNotificationId = true,
            pageKey = "Alerts Details Page",
            showNotification = true
        ),
        "8" to NotificationDefinition(
            countries = listOf("us"),
            languages = null,
            includeCoords = true,
            includeTimeInNotificationId = true,
            pageKey = "Alerts Details Page",
            showNotification = true
        ),
        "9" to NotificationDefinition(
            countries = listOf("us"),
            languages = null,
            includeCoords = true,
            includeTimeInNotificationId = true,
            pageKey = "Alerts Details Page",
            showNotification = true
        ),
        "10" to NotificationDefinition(
            countries = listOf("us"),
            languages = null,
            includeCoords = true,
            includeTimeInNotificationId = true,
            pageKey = "Alerts Details Page",
            showNotification = true
        ),
        "11" to NotificationDefinition(
            countries = GLOBAL_COUNTRIES,
            languages = GLOBAL_LANGUAGES,
            includeCoords = true,
            includeTimeInNotificationId = false,
            pageKey = "Landing Radar Tab Page"
        ),
        "12" to NotificationDefinition(
            countries = listOf("us"),
            languages = null,
            includeCoords = true,
            includeTimeInNotificationId = false,
            pageKey = "Landing Radar Tab Page"
        ),
        "13" to NotificationDefinition(
            countries = DAILY_HOURLY_COUNTRIES,
            languages = null,
            includeCoords = false,
            includeTimeInNotificationId = true,
            pageKey = "Landing Daily Tab Page"
        ),
        "14" to NotificationDefinition(
            countries = DAILY_HOURLY_COUNTRIES,
            languages = null,
            includeCoords = false,
            includeTimeInNotificationId = true,
            pageKey = "Landing Daily Tab Page"
        ),
        "15" to NotificationDefinition(
            countries = listOf("us"),
            languages = null,
            includeCoords = true,
            includeTimeInNotificationId = true,
            pageKey = "Alerts Details Page",
            showNotification = true
        ),
        "16" to NotificationDefinition(
            countries = DAILY_HOURLY_COUNTRIES,
            languages = null,
            includeCoords = false,
            includeTimeInNotificationId = true,
            pageKey = "Landing Daily Tab Page"
        ),
        "17" to NotificationDefinition(
            countries = DAILY_HOURLY_COUNTRIES,
            languages = null,
            includeCoords = false,
            includeTimeInNotificationId = true,
            pageKey = "Landing Hourly Tab Page"
        ),
        "18" to NotificationDefinition(
            countries = DAILY_HOURLY_COUNTRIES,
            languages = null,
            includeCoords = false,
            includeTimeInNotificationId = true,
            pageKey = "Landing Hourly Tab Page"
        ),
        "19" to NotificationDefinition(
            countries = DAILY_HOURLY_COUNTRIES,
            languages = null,
            includeCoords = false,
            includeTimeInNotificationId = true,
            pageKey = "Landing Hourly Tab Page"
        ),
        "20" to NotificationDefinition(
            countries = emptyList(),
            languages = null,
            includeCoords = true,
            includeTimeInNotificationId = false,
            pageKey = "Landing Hourly Tab Page"
        ),
        "21" to NotificationDefinition(
            countries = DAILY_HOURLY_COUNTRIES,
            languages = null,
            includeCoords = false,
            includeTimeInNotificationId = true,
            pageKey = "Landing Daily Tab Page"
        ),
        "22" to NotificationDefinition(
            countries = listOf("us"),
            languages = null,
            includeCoords = false,
            includeTimeInNotificationId = true,
            pageKey = "Health Allergy Page"
        ),
        "23" to NotificationDefinition(
            countries = listOf("us"),
            languages = listOf("en"),
            includeCoords = true,
            includeTimeInNotificationId = false,
            pageKey = "Cold And Flu Detail Page"
        ),
        "24" to NotificationDefinition(
            countries = GLOBAL_COUNTRIES,
            languages = GLOBAL_LANGUAGES,
            includeCoords = false,
            includeTimeInNotificationId = true,
            pageKey = "Landing Daily Tab Page"
        ),
        "26" to NotificationDefinition(
            countries = GLOBAL_COUNTRIES,
            languages = GLOBAL_LANGUAGES,
            includeCoords = true,
            includeTimeInNotificationId = true,
            pageKey = "Landing Daily Tab Page"
        ),
        "27" to NotificationDefinition(
            countries = DAILY_HOURLY_COUNTRIES,
            languages = null,
            includeCoords = false,
            includeTimeInNotificationId = true,
            pageKey = "Landing Hourly Tab Page"
        ),
        "31" to NotificationDefinition(
            countries = listOf("us"),
            languages = listOf("en"),
            includeCoords = false,
            includeTimeInNotificationId = false,
            pageKey = "Routine Detail Page"
        ),
        "32" to NotificationDefinition(
            countries = emptyList(),
            languages = emptyList(),
            includeCoords = false,
            includeTimeInNotificationId = false,
            pageKey = "Landing Travel Tab Page",
            nonLocationPageKey = "Trip Details Page"
        )
    )
)
