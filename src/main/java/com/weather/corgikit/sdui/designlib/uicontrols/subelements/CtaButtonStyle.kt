package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.resources.appColors

/**
 * Defines the complete visual style for a CTA button, encapsulating colors and border styles
 * for its enabled (clickable) and disabled states.
 *
 * This interface provides a consistent and centralized way to manage button appearance.
 */
interface CtaButtonStyle {
    /** The [ButtonColors] for the button's clickable and disabled states. */
    @Composable
    fun colors(): ButtonColors

    /** The [BorderStroke] for the button's clickable state. */
    @get:Composable
    val borderStroke: BorderStroke

    /** The [BorderStroke] for the button's disabled state. */
    @get:Composable
    val borderStrokeDisabled: BorderStroke

    /** The color for the tag displayed at the bottom of the button. */
    @get:Composable
    val bottomTagColor: Color

    /** The color for the text inside the button in its clickable state. */
    @get:Composable
    val textColor: Color

    /** The color for the text inside the button in its disabled state. */
    @get:Composable
    val textColorDisabled: Color

    /**
     * The primary style for a CTA button, typically used for the main button in a view.
     * The background of the button changes from `panther` when clickable to `koala50` when disabled.
     */
    data object Primary : CtaButtonStyle {
        /**
         * Both content colors pass through the ambient LocalContentColor, so disabling the button
         * does not dim its text. The disabled text look comes only from textColorDisabled, which
         * callers must apply themselves.
         */
        @Composable
        override fun colors() =
            ButtonColors(
                containerColor = appColors.panther,
                contentColor = LocalContentColor.current,
                disabledContainerColor = appColors.koala50,
                disabledContentColor = LocalContentColor.current
            )

        @get:Composable
        override val borderStroke get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val borderStrokeDisabled get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val bottomTagColor get() = appColors.dove

        @get:Composable
        override val textColor get() = appColors.pureWhite

        /**
         * Equal to textColor, so the disabled state differs only in the container, which is
         * panther when enabled and koala50 when disabled.
         */
        @get:Composable
        override val textColorDisabled get() = appColors.pureWhite
    }

    /**
     * An alternative primary style for a CTA button, with a slightly different disabled state.
     * The button remains `panther` when clickable but becomes `koala60` when disabled.
     */
    data object PrimaryAlt : CtaButtonStyle {
        @Composable
        override fun colors() =
            ButtonColors(
                containerColor = appColors.panther,
                contentColor = LocalContentColor.current,
                disabledContainerColor = appColors.koala60,
                disabledContentColor = LocalContentColor.current
            )

        @get:Composable
        override val borderStroke get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val borderStrokeDisabled get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val bottomTagColor get() = appColors.dove

        @get:Composable
        override val textColor get() = appColors.pureWhite

        /**
         * Unlike Primary, the disabled text also changes, to koala20, on top of the koala60
         * container.
         */
        @get:Composable
        override val textColorDisabled get() = appColors.koala20
    }

    /**
     * The inverse of the primary style.
     * The button background is `dove` when clickable and remains `dove` when disabled.
     */
    data object PrimaryInverse : CtaButtonStyle {
        /**
         * The container is dove in both states, so the disabled look relies solely on
         * textColorDisabled (panther50).
         */
        @Composable
        override fun colors() =
            ButtonColors(
                containerColor = appColors.dove,
                contentColor = LocalContentColor.current,
                disabledContainerColor = appColors.dove,
                disabledContentColor = LocalContentColor.current
            )

        @get:Composable
        override val borderStroke get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val borderStrokeDisabled get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val bottomTagColor get() = appColors.pureWhite

        @get:Composable
        override val textColor get() = appColors.panther

        @get:Composable
        override val textColorDisabled get() = appColors.panther50
    }

    /**
     * A primary button style designed for use on top of images.
     * The background is a semi-transparent dark overlay, while the disabled state
     * uses a solid gray container for visual feedback.
     */
    data object PrimaryOnImage : CtaButtonStyle {
        /**
         * These colors are fixed values rather than appColors, so they do not follow the theme.
         * They are built once when the object is created. The copy sets alpha to 0.8, overriding
         * the opaque FF, so the image behind shows through at 20%.
         */
        private val darkOverlay = Color(0xFF252422).copy(alpha = 0.8f)
        private val disabledGray = Color(0xFF676767)

        /**
         * Only the container changes when disabled, going from the translucent overlay to opaque
         * disabledGray. The text stays white in both states.
         */
        @Composable
        override fun colors() =
            ButtonColors(
                containerColor = darkOverlay,
                contentColor = LocalContentColor.current,
                disabledContainerColor = disabledGray,
                disabledContentColor = LocalContentColor.current
            )
        @get:Composable
        override val borderStroke get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val borderStrokeDisabled get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val bottomTagColor get() = Color.White

        @get:Composable
        override val textColor get() = Color.White

        @get:Composable
        override val textColorDisabled get() = Color.White
    }

    /**
     * The secondary style for a CTA button.
     * It features a transparent background with a `panther` colored border when clickable.
     */
    data object Secondary : CtaButtonStyle {
        @Composable
        override fun colors() =
            ButtonColors(
                containerColor = Color.Transparent,
                contentColor = LocalContentColor.current,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = LocalContentColor.current
            )

        @get:Composable
        override val borderStroke get() = BorderStroke(1.dp, appColors.panther)

        /**
         * A stroke of 0.dp equals Dp.Hairline, which Compose borders draw as a single pixel, so
         * this disabled state may still show a thin koala30 outline rather than no border at all.
         */
        @get:Composable
        override val borderStrokeDisabled get() = BorderStroke(0.dp, appColors.koala30)

        @get:Composable
        override val bottomTagColor get() = appColors.panther

        @get:Composable
        override val textColor get() = appColors.panther

        @get:Composable
        override val textColorDisabled get() = appColors.koala20
    }

    /**
     * An alternative secondary style for a CTA button.
     * It has a light transparent background with no visible border when clickable.
     */
    data object SecondaryAlt : CtaButtonStyle {
        /**
         * The pureWhite9 fill is the only enabled cue. When disabled, the fill becomes
         * transparent, and since textColorDisabled equals textColor, the text does not change.
         */
        @Composable
        override fun colors() =
            ButtonColors(
                containerColor = appColors.pureWhite9,
                contentColor = LocalContentColor.current,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = LocalContentColor.current
            )

        /**
         * The stroke is 1.dp but transparent, so no outline is visible in either state. Only the
         * stroke width differs from the disabled stroke.
         */
        @get:Composable
        override val borderStroke get() = BorderStroke(1.dp, Color.Transparent)

        @get:Composable
        override val borderStrokeDisabled get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val bottomTagColor get() = appColors.dove

        @get:Composable
        override val textColor get() = appColors.panther

        @get:Composable
        override val textColorDisabled get() = appColors.panther
    }

    /**
     * An inverse of the secondary style.
     * It has a transparent background with a `koala50` colored border when clickable.
     */
    data object SecondaryInverse : CtaButtonStyle {
        @Composable
        override fun colors() =
            ButtonColors(
                containerColor = Color.Transparent,
                contentColor = LocalContentColor.current,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = LocalContentColor.current
            )

        /**
         * Enabled shows a 1.dp koala50 outline. When disabled, it falls to a 0.dp koala30
         * hairline, while the text stays pureWhite.
         */
        @get:Composable
        override val borderStroke get() = BorderStroke(1.dp, appColors.koala50)

        @get:Composable
        override val borderStrokeDisabled get() = BorderStroke(0.dp, appColors.koala30)

        @get:Composable
        override val bottomTagColor get() = appColors.dove

        @get:Composable
        override val textColor get() = appColors.pureWhite

        @get:Composable
        override val textColorDisabled get() = appColors.pureWhite
    }

    /**
     * A borderless secondary style for a CTA button.
     * It features a transparent background and a `panther` colored text.
     */
    data object SecondaryNoBorder : CtaButtonStyle {
        /**
         * Identical to TextOnly except for the disabled text (koala20 instead of panther50) and
         * the bottom tag color.
         */
        @Composable
        override fun colors() =
            ButtonColors(
                containerColor = Color.Transparent,
                contentColor = LocalContentColor.current,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = LocalContentColor.current
            )

        @get:Composable
        override val borderStroke get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val borderStrokeDisabled get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val bottomTagColor get() = appColors.panther

        @get:Composable
        override val textColor get() = appColors.panther

        @get:Composable
        override val textColorDisabled get() = appColors.koala20
    }

    /**
     * A secondary style for a CTA button designed for use on top of images.
     * The button has a transparent background with a white border and white text in both
     * enabled and disabled states.
     */
    data object SecondaryOnImage : CtaButtonStyle {
        @Composable
        override fun colors() =
            ButtonColors(
                containerColor = Color.Transparent,
                contentColor = LocalContentColor.current,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = LocalContentColor.current
            )

        @get:Composable
        override val borderStroke get() = BorderStroke(1.dp, Color.White)

        /**
         * Like the koala30 strokes in the other secondary styles, a 0.dp white stroke is a
         * hairline, so the disabled outline may thin to one pixel instead of vanishing. With white
         * text in both states, this is the main visual cue for disabled.
         */
        @get:Composable
        override val borderStrokeDisabled get() = BorderStroke(0.dp, Color.White)

        @get:Composable
        override val bottomTagColor get() = Color.White

        @get:Composable
        override val textColor get() = Color.White

        @get:Composable
        override val textColorDisabled get() = Color.White
    }

    /**
     * A text-only style for a CTA button.
     * The button has a transparent background with a `panther` colored text and no border.
     */
    data object TextOnly : CtaButtonStyle {
        @Composable
        override fun colors() =
            ButtonColors(
                containerColor = Color.Transparent,
                contentColor = LocalContentColor.current,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = LocalContentColor.current
            )

        @get:Composable
        override val borderStroke get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val borderStrokeDisabled get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val bottomTagColor get() = appColors.dove

        @get:Composable
        override val textColor get() = appColors.panther

        @get:Composable
        override val textColorDisabled get() = appColors.panther50
    }

    /**
     * A style for a CTA button meant to be used within a dialog.
     */
    data object Dialog : CtaButtonStyle {
        /**
         * The container is pureWhite in both states, so disabled is signalled only by the text
         * changing from whale3 to panther50.
         */
        @Composable
        override fun colors() =
            ButtonColors(
                containerColor = appColors.pureWhite,
                contentColor = LocalContentColor.current,
                disabledContainerColor = appColors.pureWhite,
                disabledContentColor = LocalContentColor.current
            )

        @get:Composable
        override val borderStroke get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val borderStrokeDisabled get() = BorderStroke(0.dp, Color.Transparent)

        @get:Composable
        override val bottomTagColor get() = appColors.dove

        @get:Composable
        override val textColor get() = appColors.whale3

        @get:Composable
        override val textColorDisabled get() = appColors.panther50
    }
}
