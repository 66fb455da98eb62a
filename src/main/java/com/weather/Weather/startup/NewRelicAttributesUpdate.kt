/*
 * Builds the attribute map for the New Relic instance by merging prefixed caller attributes, extra
 * attributes and startup breadcrumbs.
 */
package com.weather.Weather.startup

import com.weather.util.coroutines.StartupBreadcrumbTracker
import kotlin.jvm.internal.Ref

private suspend fun updateNewRelicAttributes(
    newRelicStartupJob: NewRelicStartupJob,
    additionalAttributes: Ref.ObjectRef<Map<String, String>>,
    attributes: Map<String, String>
) {
    // Drops entries whose value is empty, so "os" to "" is removed.
    val nonBlankAttributes = attributes
        .filterValues { it.isNotEmpty() }
    // Each kept key gains a thor_ prefix, so "os" becomes "thor_os".
    val prefixedAttributes = nonBlankAttributes.mapKeys { "thor_${it.key}" }

    // Get and add startup breadcrumbs
    val breadcrumbs = StartupBreadcrumbTracker.snapshotString()
    val breadcrumbsMap = if (breadcrumbs.isNotEmpty()) {
        mapOf("thor_startupBreadcrumbs" to breadcrumbs)
    } else {
        emptyMap()
    }

    // On key clashes later maps win: additional attributes override prefixed ones, and breadcrumbs
    // override both.
    val allAttributes = prefixedAttributes +
            additionalAttributes.element +
            breadcrumbsMap

    newRelicStartupJob.newRelicInstance.updateAttributes(allAttributes)
}
