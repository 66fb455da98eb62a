package com.weather.corgikit.features.config

/**
 * Deep link mappings bundled with the app.
 */
val BundledDeepLinkMappings: DeepLinkMappingsConfig = DeepLinkMappingsConfig(
    pageKeyConditionalMappings = listOf(
        DeepLinkMappingsConfig.PathToNavParams.ParamMatcher(
            name = "locationId",
            value = ".*/(\\w+:\\w+:\\w+).*"
        )
    ),
    paramConditionalTransforms = listOf(
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            paramName = "pageKey",
            caseValues = listOf("Landing Page", "Landing Page | V2"),
            setParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "today")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            paramName = "pageKey",
            caseValues = listOf("Today SubTab Page"),
            setParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "today")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            paramName = "pageKey",
            caseValues = listOf("Hourly Hourly Subtab Page", "Landing Hourly Tab Page"),
            setParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "hourly")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            paramName = "pageKey",
            caseValues = listOf("Landing Daily Tab Page"),
            setParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "daily")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            paramName = "pageKey",
            caseValues = listOf("Sun Moon Detail Page"),
            setParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "sunAndMoon")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            paramName = "pageKey",
            caseValues = listOf("Health Allergy Insights Subtab Page", "Health Allergy Page"),
            setParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "allergy")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            paramName = "pageKey",
            caseValues = listOf("Cold And Flu Insights Subtab Page", "Cold And Flu Detail Page"),
            setParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "flu")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            paramName = "pageKey",
            caseValues = listOf("Breathing Insights Subtab Page", "Breathing Detail Page"),
            setParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "breathing")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            paramName = "pageKey",
            caseValues = listOf("Skin Health Insights Subtab Page", "Skin Health Detail Page"),
            setParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "skin")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            paramName = "pageKey",
            caseValues = listOf("TravelHub Landing"),
            setParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "travelHub")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            paramName = "pageKey",
            caseValues = listOf("Wellbeing tabs Page"),
            setParams = mapOf("pageKey" to "Landing Page | V3")
        ),
        DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform(
            paramName = "pageKey",
            caseValues = listOf("Severe Dynamic Page"),
            setParams = mapOf("pageKey" to "Landing Page | V3", "selectedSubTabId" to "event")
        )
    ),
    params = listOf(
        // Notification Page
        DeepLinkMappingsConfig.PathToNavParams(
            regexPathList = listOf("weather/alertsDetail", "weather/breakingNews", "weather/breakingNewsAlertSettings", "weather/realtimeRainSettings", "weather/pollenAlertSettings", "weather/lightningStrikesAlertSettings", "weather/rainsnowalertsettings", "weather/winterWeatherAlertSettings", "weather/settings", "weather/severealertsettings"),
            setParams = mapOf("pageKey" to "Notification Page", "selectedTab" to "1")
        ),
        // Cold and Flu
        DeepLinkMappingsConfig.PathToNavParams(
            regexMatchList = listOf("flu", "coldflu"),
            regexPathList = listOf("weather/flu"),
            setParams = mapOf("pageKey" to "Cold And Flu Detail Page")
        ),
        // Hourly
        DeepLinkMappingsConfig.PathToNavParams(
            regexMatchList = listOf("hourly"),
            regexPathList = listOf("weather/hourlyDetail"),
            setParams = mapOf("pageKey" to "Landing Hourly Tab Page")
        ),
        // Daily
        DeepLinkMappingsConfig.PathToNavParams(
            regexMatchList = listOf("weekenddetail"),
            setParams = mapOf("pageKey" to "Landing Daily Tab Page")
        ),
        // News Detail
        DeepLinkMappingsConfig.PathToNavParams(
            regexMatchList = listOf("newsDetail"),
            regexPathList = listOf("weather/newsDetail"),
            parseParams = mapOf("id" to "articleId"),
            setParams = mapOf("pageKey" to "Article Page")
        ),
        // Radar Map
        DeepLinkMappingsConfig.PathToNavParams(
            regexMatchList = listOf("map", "mapDetail", "hurricaneCentralDetail"),
            regexPathList = listOf("weather/map", "weather/mapDetail"),
            setParams = mapOf("pageKey" to "Landing Radar Tab Page")
        ),
        // Video Detail (path-based) — parses videoId from the deep link's id param
        DeepLinkMappingsConfig.PathToNavParams(
            regexMatchList = listOf("video", "videoDetail"),
            regexPathList = listOf("weather/videoDetail"),
            parseParams = mapOf("id" to "videoId"),
            setParams = mapOf("pageKey" to "Video Page")
        ),
        // Allergy Detail
        DeepLinkMappingsConfig.PathToNavParams(
            regexMatchList = listOf("allergy", "pollen", "health", "allergyDetail"),
            regexPathList = listOf("allergy"),
            setParams = mapOf("pageKey" to "Health Allergy Page")
        ),
        // Video Page — web link form
        DeepLinkMappingsConfig.PathToNavParams(
            complete = true,
            regexMatchList = listOf("forecast.example", "www.forecast.example"),
            regexPathList = listOf("/video"),
            conditionalParams = listOf(
                DeepLinkMappingsConfig.PathToNavParams.ParamMatcher(
                    name = "videoUrl",
                    value = "(?:www.)?forecast.example(/.*)"
                )
            ),
            setParams = mapOf("pageKey" to "Video Page")
        ),
        // Article Page — web link form
        DeepLinkMappingsConfig.PathToNavParams(
            complete = true,
            regexMatchList = listOf("forecast.example", "www.forecast.example"),
            regexPathList = listOf("/news"),
            conditionalParams = listOf(
                DeepLinkMappingsConfig.PathToNavParams.ParamMatcher(
                    name = "articleUrl",
                    value = "(?:www.)?forecast.example(/.*)"
                )
            ),
            setParams = mapOf("pageKey" to "Article Page")
        ),
        // Profile Settings Page — web link form
        DeepLinkMappingsConfig.PathToNavParams(
            complete = true,
            regexMatchList = listOf("forecast.example"),
            regexPathList = listOf("/settings"),
            setParams = mapOf("pageKey" to "Profile Settings Page")
        )
    )
)
