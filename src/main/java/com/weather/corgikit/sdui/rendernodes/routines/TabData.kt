package com.weather.corgikit.sdui.rendernodes.routines

/**
 * One tab of the routines screen, built by RoutinesScreenViewModel from the node's RoutineTab
 * entries: its title, the page it shows, the slot that page fills and the risk colour of its
 * indicator (a hex string).
 */
data class TabData(
    val title: String,
    val pageKey: String,
    val slotName: String? = null,
    val riskColor: String? = null,
)
