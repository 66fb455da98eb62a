package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.runtime.Composable
import com.weather.resources.appColors

sealed interface SwitchStyle {
    /**
     * Track color when the switch is unselected and enabled.
     */
    val background: Long
        @Composable
        get

    /**
     * Track color when the switch is disabled. Only Onboarding gives this a different color from
     * background.
     */
    val backgroundDisabled: Long
        @Composable
        get

    /**
     * Track color when the switch is on.
     */
    val backgroundSelected: Long
        @Composable
        get

    /**
     * All four variants return appColors.panther here, so switching style never changes the check
     * mark.
     */
    val checkMarkColor: Long
        @Composable
        get

    /**
     * Default and Active match in every color except backgroundSelected: Default uses panther and
     * Active uses alpine.
     */
    data object Default : SwitchStyle {
        override val background: Long
            @Composable
            get() = appColors.panther10.value.toLong()
        override val backgroundDisabled: Long
            @Composable
            get() = appColors.panther10.value.toLong()
        override val backgroundSelected: Long
            @Composable
            get() = appColors.panther.value.toLong()
        override val checkMarkColor: Long
            @Composable
            get() = appColors.panther.value.toLong()

    }

    /**
     * Routines keeps koala20 for both the enabled and disabled unselected track, so disabled state
     * does not show in the track color.
     */
    data object Routines : SwitchStyle {
        override val background: Long
            @Composable
            get() = appColors.koala20.value.toLong()
        override val backgroundDisabled: Long
            @Composable
            get() = appColors.koala20.value.toLong()
        override val backgroundSelected: Long
            @Composable
            get() = appColors.panther.value.toLong()
        override val checkMarkColor: Long
            @Composable
            get() = appColors.panther.value.toLong()

    }

    /**
     * Onboarding uses pureWhite30 when enabled and panther30 when disabled, and whale3 when
     * selected.
     */
    data object Onboarding : SwitchStyle {
        override val background: Long
            @Composable
            get() = appColors.pureWhite30.value.toLong()
        override val backgroundDisabled: Long
            @Composable
            get() = appColors.panther30.value.toLong()
        override val backgroundSelected: Long
            @Composable
            get() = appColors.whale3.value.toLong()
        override val checkMarkColor: Long
            @Composable
            get() = appColors.panther.value.toLong()

    }

    data object Active : SwitchStyle {
        override val background: Long
            @Composable
            get() = appColors.panther10.value.toLong()
        override val backgroundDisabled: Long
            @Composable
            get() = appColors.panther10.value.toLong()
        override val backgroundSelected: Long
            @Composable
            get() = appColors.alpine.value.toLong()
        override val checkMarkColor: Long
            @Composable
            get() = appColors.panther.value.toLong()

    }

}
