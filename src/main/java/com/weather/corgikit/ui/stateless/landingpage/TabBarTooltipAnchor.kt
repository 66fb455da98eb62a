package com.weather.corgikit.ui.stateless.landingpage

/**
 * Tooltip anchor id of the tab bar item whose test tag id is [testTagId] (the tab's analytics
 * name); the same "TabBar.<id>" name the tab item carries as its test tag.
 */
fun tabBarTooltipAnchor(testTagId: String): String = "TabBar.$testTagId"
