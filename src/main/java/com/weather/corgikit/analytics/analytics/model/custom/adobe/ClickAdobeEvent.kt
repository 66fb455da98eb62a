package com.weather.corgikit.analytics.analytics.model.custom.adobe

/**
 * Represents a click engagement event in Adobe Analytics.
 *
 * This event is dispatched when a user interacts with a clickable element
 * inside a specific page and module.
 *
 * @param pageId The identifier of the page where the click occurred.
 * @param moduleId The identifier of the module containing the clicked element.
 * @param modulePosition The position of the clicked element within the module, or null if unknown.
 */
class ClickAdobeEvent(
    pageId: String?,
    moduleId: String?,
    modulePosition: Int?
) : AdobeEvent(
    name = "Click Engagement",
    type = Type.linkClicks,
    referrer = null,
    attributes = mapOf(
        "linkScreenName" to pageId,
        "linkModuleName" to moduleId,
        "linkPosition" to modulePosition,
    )
)
