/*
 * Holds the color sets a round button reads for its tint and background, with separate values for
 * enabled and disabled states. Each preset is a singleton whose colors come from LightColors,
 * except Loading, which uses Color.Unspecified. Two data classes let callers supply their own
 * colors instead.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.ui.graphics.Color
import com.weather.resources.LightColors

/** Defines the appearance of a UI control */
interface RoundButtonStyle {

    /** Tint color of text and icon */
    val tint: Color

    /** Tint color of disabled text and icon */
    val tintDisabled: Color

    /** Background color */
    val background: Color

    /** Background color of a disabled control */
    val backgroundDisabled: Color

    /**
     * Every color is Color.Unspecified, so this style sets no concrete tint or background and
     * leaves the choice to whatever reads these values.
     */
    data object Loading : RoundButtonStyle {
        override val tint: Color = Color.Unspecified
        override val tintDisabled: Color = Color.Unspecified
        override val background: Color = Color.Unspecified
        override val backgroundDisabled: Color = Color.Unspecified
    }

    /**
     * Only the enabled colors are passed in, and they alone decide data-class equality and copy().
     */
    data class CustomPureUi(override val tint: Color, override val background: Color) :
        RoundButtonStyle {
        /**
         * This getter runs on each read and returns tint. For example, CustomPureUi(tint = A,
         * background = B) reports A and B in both states, so the disabled state looks the same as
         * the enabled one.
         */
        override val tintDisabled: Color
            get() = tint

        override val backgroundDisabled: Color
            get() = background
    }

    /**
     * Named arguments override any subset of colors. For example, Custom(tint = Color.Red) keeps
     * tintDisabled at pureWhite30, so the disabled tint does not follow the new tint.
     */
    data class Custom(
        override val tint: Color = LightColors.pureWhite,
        override val tintDisabled: Color = LightColors.pureWhite30,
        override val background: Color = LightColors.black30,
        override val backgroundDisabled: Color = LightColors.koala40_80,
    ) : RoundButtonStyle

    /**
     * Background is the same in both states, so disabled differs from enabled only in its tint,
     * pureWhite versus pureWhite30.
     */
    data object OnDark : RoundButtonStyle {
        override val tint: Color = LightColors.pureWhite
        override val tintDisabled: Color = LightColors.pureWhite30
        override val background: Color = LightColors.whale15
        override val backgroundDisabled: Color = LightColors.whale15
    }

    /**
     * Holds the same four values as OnBlur, but the two remain distinct objects and compare
     * unequal.
     */
    data object OnLight : RoundButtonStyle {
        override val tint: Color = LightColors.pureWhite
        override val tintDisabled: Color = LightColors.pureWhite30
        override val background: Color = LightColors.panther80
        override val backgroundDisabled: Color = LightColors.panther80
    }

    data object OnBlur : RoundButtonStyle {
        override val tint: Color = LightColors.pureWhite
        override val tintDisabled: Color = LightColors.pureWhite30
        override val background: Color = LightColors.panther80
        override val backgroundDisabled: Color = LightColors.panther80
    }

    /**
     * Unlike OnDark, the background changes when disabled, from whale3 to whale15.
     */
    data object TooltipLight : RoundButtonStyle {
        override val tint: Color = LightColors.pureWhite
        override val tintDisabled: Color = LightColors.pureWhite30
        override val background: Color = LightColors.whale3
        override val backgroundDisabled: Color = LightColors.whale15
    }

    data object TooltipDark : RoundButtonStyle {
        override val tint: Color = LightColors.panther
        override val tintDisabled: Color = LightColors.panther30
        override val background: Color = LightColors.panther5
        override val backgroundDisabled: Color = LightColors.panther10
    }

    /**
     * Each color is identical in both states, as in EditPlacesDelete, so disabling changes nothing
     * visually.
     */
    data object EditPlaces : RoundButtonStyle {
        override val tint: Color = LightColors.panther
        override val tintDisabled: Color = LightColors.panther
        override val background: Color = LightColors.panther5
        override val backgroundDisabled: Color = LightColors.panther5
    }

    data object EditPlacesDelete : RoundButtonStyle {
        override val tint: Color = LightColors.canyon
        override val tintDisabled: Color = LightColors.canyon
        override val background: Color = LightColors.volcano15
        override val backgroundDisabled: Color = LightColors.volcano15
    }

    /**
     * All four colors differ between the enabled and disabled states.
     */
    data object OnboardingLight : RoundButtonStyle {
        override val tint: Color = LightColors.panther
        override val tintDisabled: Color = LightColors.panther10
        override val background: Color = LightColors.whale4
        override val backgroundDisabled: Color = LightColors.panther5
    }

    /**
     * The disabled tint comes from pureWhite30 while the enabled tint is panther.
     */
    data object OnboardingLocationLight : RoundButtonStyle {
        override val tint: Color = LightColors.panther
        override val tintDisabled: Color = LightColors.pureWhite30
        override val background: Color = LightColors.panther5
        override val backgroundDisabled: Color = LightColors.whale15
    }

    /**
     * Holds the same four values as TooltipLight.
     */
    data object OnboardingDark : RoundButtonStyle {
        override val tint: Color = LightColors.pureWhite
        override val tintDisabled: Color = LightColors.pureWhite30
        override val background: Color = LightColors.whale3
        override val backgroundDisabled: Color = LightColors.whale15
    }
}
