/*
 * Defines fixed lists of logging tags, one list per area of the app. Every list except navigator
 * starts with the shared "all" tag and adds one area tag, so a filter on "all" matches each of
 * them while the second tag narrows to one area. The lists are built once, when the object is
 * first used, and are read-only List values.
 */
package com.weather.corgikit.logging

/**
 * Gathered meta tags used for logging.
 */
object LoggingMetaTags {
    /**
     * Must stay declared first: initializers run top to bottom, and each later list reads this one
     * when it is built.
     */
    val all = listOf(
        "all"
    )
    /**
     * The plus operator builds a new list, so webview is ["all", "webview"] and all itself stays
     * unchanged.
     */
    val webview = all + listOf(
        "webview"
    )
    val staticAssets = all + listOf(
        "staticAssets"
    )
    val jsBridge = all + listOf(
        "jsBridge"
    )
    val general = all + listOf(
        "general"
    )
    val applicationStates = all + listOf(
        "applicationStates"
    )
    val sduiComposer = all + listOf(
        "sduiComposer"
    )
    val startup = all + listOf(
        "startup"
    )
    val sensors = all + listOf(
        "sensors"
    )
    val splashScreenIssue = all + listOf(
        "splashScreenIssue"
    )
    val keys = all + listOf(
        "keys"
    )
    val translations = all + listOf(
        "translations"
    )
    val module = all + listOf(
        "module"
    )
    val viewModel = all + listOf(
        "viewModel"
    )

    val upsx = all + listOf(
        "upsx"
    )
    val purchases = all + listOf(
        "purchases"
    )
    val ads = all + listOf(
        "ads"
    )
    val navigation = all + listOf(
        "navigation"
    )
    val analytics = all + listOf(
        "analytics"
    )
    val viewData = all + listOf(
        "viewData"
    )
    val video = all + listOf(
        "video"
    )
    val hooks = all + listOf(
        "hooks"
    )
    val features = all + listOf(
        "features"
    )
    val lifecycle = all + listOf(
        "lifecycle"
    )
    val onboarding = all + listOf(
        "onboarding"
    )
    /**
     * The property name differs from its tag: this list is ["all", "email"], so searches must use
     * "email".
     */
    val emailCommunications = all + listOf(
        "email"
    )
    val validators = all + listOf(
        "validators"
    )
    val deeplink = all + listOf(
        "deeplink"
    )
    val loki = all + listOf(
        "loki"
    )
    val location = all + listOf(
        "location"
    )

    val taboola = all + listOf(
        "taboola"
    )

    val moEngage = all + listOf(
        "moEngage"
    )

    val smartRatings = all + listOf(
        "smartRatings"
    )

    val widget = all + listOf(
        "widget"
    )

    val skeleton = all + listOf(
        "skeleton"
    )

    val tablet = all + listOf(
        "tablet"
    )

    val ongoing = all + listOf(
        "ongoing"
    )

    val pangea = all + listOf(
        "pangea"
    )

    val ui = all + listOf(
        "ui"
    )

    val upsxNonPI = all + listOf(
        "upsxNonPI"
    )

    val diagnostics = all + listOf(
        "diagnostics"
    )

    val experiments = all + listOf(
        "experiments"
    )

    val loginDrawerManager = all + listOf(
        "loginDrawerManager"
    )

    val routines = all + listOf(
        "routines"
    )

    val articleWebView = all + listOf(
        "articleWebView"
    )

    val support = all + listOf(
        "support"
    )

    /**
     * A new area follows the same pattern: all plus a list holding one new name.
     */
    val sduiV2 = all + listOf(
        "sduiV2"
    )

    // "navigator" stands by itself, without the "all" tag.
    val navigator = listOf("navigator")
}
