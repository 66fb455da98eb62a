/*
 * FilteredNavigation is the value held in the FilteredNavigations state flow. Each directive
 * carries the route, the params and the backstack flag.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.context.NavigationParam

/**
 * A one-shot directive to navigate to [pageKey] with [params]
 * ([FilteredNavigations]).
 *
 * [id] is a per-publish sequence number; the consumer passes it to
 * [FilteredNavigations.consume] to clear this directive.
 */
data class FilteredNavigation(
    val id: Long,
    /** Page route to navigate to. */
    val pageKey: String,
    /** Params to apply on the destination. */
    val params: Map<NavigationParam, String>,
    /** Clear the backstack to the landing composable before navigating. */
    val popToLanding: Boolean = true,
) {
    /**
     * All four fields are combined, so directives equal under equals below always hash the same.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + pageKey.hashCode()
        result = 31 * result + params.hashCode()
        result = 31 * result + popToLanding.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilteredNavigation) return false
        // The id takes part in equality, so republishing the same route and params with id 2 after
        // id 1 yields a different value, and a StateFlow still emits it instead of conflating it.
        return id == other.id &&
                pageKey == other.pageKey &&
                params == other.params &&
                popToLanding == other.popToLanding
    }
}
