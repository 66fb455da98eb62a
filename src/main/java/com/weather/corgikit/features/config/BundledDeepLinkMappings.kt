package com.weather.corgikit.features.config

/**
 * Deep link mappings bundled with the app.
 */
val BundledDeepLinkMappings: DeepLinkMappingsConfig = DeepLinkMappingsConfig(
    globalParamMatcher = listOf(
        DeepLinkMappingsConfig.PathToNavParams.ParamMatcher(
            key = "locationId",
            regex = ".*/(\\w+:\\w+:\\w+).*"
        )
    ),
    conditionalParamTransforms = listOf(
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            matchKey = "pageKey",
            matchValues = listOf("Landing Page", "Landing Page | V2"),
            transformParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "today")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            matchKey = "pageKey",
            matchValues = listOf("Today SubTab Page"),
            transformParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "today")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            matchKey = "pageKey",
            matchValues = listOf("Hourly Hourly Subtab Page", "Landing Hourly Tab Page"),
            transformParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "hourly")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            matchKey = "pageKey",
            matchValues = listOf("Landing Daily Tab Page"),
            transformParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "daily")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            matchKey = "pageKey",
            matchValues = listOf("Sun Moon Detail Page"),
            transformParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "sunAndMoon")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            matchKey = "pageKey",
            matchValues = listOf("Health Allergy Insights Subtab Page", "Health Allergy Page"),
            transformParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "allergy")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            matchKey = "pageKey",
            matchValues = listOf("Cold And Flu Insights Subtab Page", "Cold And Flu Detail Page"),
            transformParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "flu")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            matchKey = "pageKey",
            matchValues = listOf("Breathing Insights Subtab Page", "Breathing Detail Page"),
            transformParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "breathing")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            matchKey = "pageKey",
            matchValues = listOf("Skin Health Insights Subtab Page", "Skin Health Detail Page"),
            transformParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "skin")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            matchKey = "pageKey",
            matchValues = listOf("TravelHub Landing"),
            transformParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "travelHub")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            matchKey = "pageKey",
            matchValues = listOf("Wellbeing tabs Page"),
            transformParams = mapOf("pageKey" to "Landing Page | V3")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            matchKey = "pageKey",
            matchValues = listOf("Severe Dynamic Page"),
            transformParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "event")
        )
    ),
    pathsToNavParams = listOf(
        // Notification Page
        DeepLinkMappingsConfig.PathToNavParams(
            paths = listOf("weather/alertsDetail", "weather/breakingNews", "weather/breakingNewsAlertSettings", "weather/realtimeRainSettings", "weather/pollenAlertSettings", "weather/lightningStrikesAlertSettings", "weather/rainsnowalertsettings", "weather/winterWeatherAlertSettings", "weather/settings", "weather/severealertsettings"),
            navigationParam = mapOf("pageKey" to "Notification Page", "selectedTab" to "1")
        ),
        // Cold and Flu
        DeepLinkMappingsConfig.PathToNavParams(
            hosts = listOf("flu", "coldflu"),
            paths = listOf("weather/flu"),
            navigationParam = mapOf("pageKey" to "Cold And Flu Detail Page")
        ),
        // Hourly
        DeepLinkMappingsConfig.PathToNavParams(
            hosts = listOf("hourly"),
            paths = listOf("weather/hourlyDetail"),
            navigationParam = mapOf("pageKey" to "Landing Hourly Tab Page")
        ),
        // Daily
        DeepLinkMappingsConfig.PathToNavParams(
            hosts = listOf("weekenddetail"),
            navigationParam = mapOf("pageKey" to "Landing Daily Tab Page")
        ),
        // News Detail
        DeepLinkMappingsConfig.PathToNavParams(
            hosts = listOf("newsDetail"),
            paths = listOf("weather/newsDetail"),
            paramSubstitution = mapOf("id" to "articleId"),
            navigationParam = mapOf("pageKey" to "Article Page")
        ),
        // Radar Map
        DeepLinkMappingsConfig.PathToNavParams(
            hosts = listOf("map", "mapDetail", "hurricaneCentralDetail"),
            paths = listOf("weather/map", "weather/mapDetail"),
            navigationParam = mapOf("pageKey" to "Landing Radar Tab Page")
        ),
        // Video Detail (path-based) — parses videoId from the deep link's id param
        DeepLinkMappingsConfig.PathToNavParams(
            hosts = listOf("video", "videoDetail"),
            paths = listOf("weather/videoDetail"),
            paramSubstitution = mapOf("id" to "videoId"),
            navigationParam = mapOf("pageKey" to "Video Page")
        ),
        // Allergy Detail
        DeepLinkMappingsConfig.PathToNavParams(
            hosts = listOf("allergy", "pollen", "health", "allergyDetail"),
            paths = listOf("allergy"),
            navigationParam = mapOf("pageKey" to "Health Allergy Page")
        ),
        // Video Page — web link form
        DeepLinkMappingsConfig.PathToNavParams(
            matchHostAndPaths = true,
            hosts = listOf("forecast.example", "www.forecast.example"),
            paths = listOf("/video"),
            paramMatcher = listOf(
                DeepLinkMappingsConfig.PathToNavParams.ParamMatcher(
                    key = "videoUrl",
                    regex = "(?:www.)?forecast.example(/.*)"
                )
            ),
            navigationParam = mapOf("pageKey" to "Video Page")
        ),
        // Article Page — web link form
        DeepLinkMappingsConfig.PathToNavParams(
            matchHostAndPaths = true,
            hosts = listOf("forecast.example", "www.forecast.example"),
            paths = listOf("/news"),
            paramMatcher = listOf(
                DeepLinkMappingsConfig.PathToNavParams.ParamMatcher(
                    key = "articleUrl",
                    regex = "(?:www.)?forecast.example(/.*)"
                )
            ),
            navigationParam = mapOf("pageKey" to "Article Page")
        ),
        // Profile Settings Page — web link form
        DeepLinkMappingsConfig.PathToNavParams(
            matchHostAndPaths = true,
            hosts = listOf("forecast.example"),
            paths = listOf("/settings"),
            navigationParam = mapOf("pageKey" to "Profile Settings Page")
        )
    )
)
