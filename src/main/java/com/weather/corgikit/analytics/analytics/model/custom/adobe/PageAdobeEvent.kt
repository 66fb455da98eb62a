package com.weather.corgikit.analytics.analytics.model.custom.adobe

/**
 * Represents a page tracked event in Adobe Analytics.
 *
 * @param pageId The identifier of the page being tracked.
 * @param sourcePage Optional referrer page
 */
class PageAdobeEvent(
    pageId: String,
    sourcePage: String?,
) : AdobeEvent(
    name = pageId,
    type = Type.pageViews,
    referrer = sourcePage,
    attributes = emptyMap()
)
