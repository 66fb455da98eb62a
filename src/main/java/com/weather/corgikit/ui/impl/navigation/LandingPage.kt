package com.weather.corgikit.ui.impl.navigation

import com.weather.corgikit.sdui.composer.sdui.UiConfigSpec

/**
 * Ui config spec for the landing page.
 * @see UiConfigSpec
 */
internal object LandingPage : UiConfigSpec<LandingPageConfig>(
    pageKey = "Landing Page | V4",
    type = "Page:Landing Page V4",
    serializer = LandingPageConfig.serializer(),
)
