package com.weather.corgikit.ui.impl.navigation

import kotlinx.serialization.Serializable

/**
 * Holds the config for an individual item within the landing page.
 */
@Serializable
public data class LandingConfigItem(
    /**
     * Id of the item
     */
    val id: String,

    /**
     * Title for the item
     */
    val title: String? = null,

    /**
     * Name of item selected icon
     */
    val selectedIcon: String? = null,

    /**
     * Name of item unselected icon
     */
    val unselectedIcon: String? = null,

    /**
     * Request context values, keyed by name.
     */
    val requestContexts: Map<String, String> = mapOf(),

    /**
     * Determine whether an item should be visible/hidden.
     */
    val hidden: Boolean = false
)
