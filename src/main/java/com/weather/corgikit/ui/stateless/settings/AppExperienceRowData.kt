/*
 * Describes a settings row as either a tappable push row or an on/off toggle, each carrying key,
 * title, subtitle and icon.
 */
package com.weather.corgikit.ui.stateless.settings

sealed interface AppExperienceRowData {
    val key: String
    val title: String
    val subtitle: String
    val icon: Int

    data class Push(
        override val key: String,
        override val title: String,
        override val subtitle: String,
        override val icon: Int,
        val onTap: () -> Unit = {},
    ) : AppExperienceRowData

    /**
     * Unlike Push, a toggle must be given a testTag; its callback and disclaimer have defaults.
     */
    data class Toggle(
        override val key: String,
        override val title: String,
        override val subtitle: String,
        override val icon: Int,
        val isOn: Boolean,
        val disclaimer: String? = null,
        val onToggle: (Boolean) -> Unit = {},
        val testTag: String,
    ) : AppExperienceRowData
}
