/*
 * FilteredNavigations keeps at most one pending directive in a StateFlow, so rapid publishes
 * collapse to the newest. A consumer collects pending, navigates, then passes the directive's id
 * to consume. The answeredInPlace predicate is only reported through answersInPlace and does not
 * affect publishing.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.context.NavigationParam
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Conflates filter changes into a single routed directive.
 * [publish] replaces any directive not yet consumed; [pending] exposes the
 * latest one, and [consume] clears it by id.
 */
class FilteredNavigations(
    /** True for page routes that answer in place; by default none do. */
    private val answeredInPlace: (pageKey: String) -> Boolean = { false },
) {
    /** Whether [pageKey] answers in place, per [answeredInPlace]. */
    fun answersInPlace(pageKey: String): Boolean = answeredInPlace(pageKey)

    // The counter starts at 0, so the first published id is 1, and ids rise with each publish.
    private val ids = AtomicLong()
    private val latest = MutableStateFlow<FilteredNavigation?>(null)

    /** Latest unconsumed directive, or null. */
    val pending: StateFlow<FilteredNavigation?> = latest.asStateFlow()

    /** Publishes a new directive with a fresh id, replacing any pending one. */
    fun publish(pageKey: String, params: Map<out NavigationParam, String>, popToLanding: Boolean = true) {
        // toMap builds a new map, so later changes to the caller's map do not reach the stored
        // directive.
        latest.value = FilteredNavigation(ids.incrementAndGet(), pageKey, params.toMap(), popToLanding)
    }

    fun consume(id: Long) {
        // The directive is cleared only when its id matches. If id 3 replaced id 2 before
        // consume(2) runs, directive 3 stays pending.
        latest.update { it?.takeIf { current -> current.id != id } }
    }
}
