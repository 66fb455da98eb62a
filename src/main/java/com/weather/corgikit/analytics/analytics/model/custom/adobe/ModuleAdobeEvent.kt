package com.weather.corgikit.analytics.analytics.model.custom.adobe

/**
 * Represents a module tracked event in Adobe Analytics.
 *
 * This event is dispatched when a user views a specific UI module
 * within a page, providing contextual information about the module
 * and its location.
 *
 * @param pageId The identifier of the page containing the module.
 * @param moduleId The identifier of the module being tracked.
 * @param modulePosition The position of the module relative to other modules,
 *                                or null if unknown.
 */
class ModuleAdobeEvent(
    pageId: String,
    moduleId: String?,
    modulePosition: Int?
) : AdobeEvent(
    name = pageId,
    type = Type.moduleViews,
    referrer = null,
    attributes = mapOf(
        "moduleTitle" to moduleId,
        "modulePosition" to modulePosition,
    )
)
