/*
 * Events from the tabbed view: scrolling reports the visible tab indexes, while swiping or tapping
 * to a tab reports its index and a nullable id.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

sealed interface NewDynamicExperienceViewEvent
{
    data class OnTabsScrolled(
        val visibleTabs: List<Int>,
    ) : NewDynamicExperienceViewEvent

    data class OnPageChangedBySwipe(
        val tabId: String?,
        val tabIndex: Int,
        ) : NewDynamicExperienceViewEvent

    data class OnTabSelected(
        val tabId: String?,
        val tabIndex: Int,
        ) : NewDynamicExperienceViewEvent
}
