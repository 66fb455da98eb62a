package com.weather.corgikit.sdui.viewdata

import kotlinx.collections.immutable.ImmutableList

/**
 * Keeps only the sub-tabs whose titles match the customized activities, in the order of those activities
 * @return - the matching sub-tabs, or subTabs if none match
 */
fun sortByCustomizedActivities(subTabs: List<SubTab>, customizedActivities: ImmutableList<String>): List<SubTab> {
    // Sub-tabs named by no activity are dropped, and an activity with no matching title adds
    // nothing.
    return buildList {
        customizedActivities.forEach {
            // The match ignores case and takes the first sub-tab per activity, so a repeated
            // activity adds the same sub-tab twice.
            subTabs.firstOrNull { subtab -> subtab.title.equals(it, ignoreCase = true) }?.let(::add)
        }
    }.takeIf { it.isNotEmpty() } ?: subTabs
}
