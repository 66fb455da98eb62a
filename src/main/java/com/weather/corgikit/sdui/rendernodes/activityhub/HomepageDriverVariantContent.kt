/*
 * Maps each activity variant to the fixed colors, icon and string keys used to draw its
 * activity-hub driver card. Callers get one value from forVariant and read its fields; the only
 * state shared across calls is the palette reference. Every branch has the same shape: a palette
 * color as the card background, white text and white button fill, and the background color reused
 * as the button's text, so the button looks like an inverse of the card.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import androidx.compose.ui.graphics.Color
import com.weather.resources.lightTheme

/**
 * Per-variant palette + content for the activity-hub driver surface.
 */
data class HomepageDriverVariantContent(
    val backgroundColor: Color,
    val foregroundColor: Color,
    val ctaBackgroundColor: Color,
    val ctaForegroundColor: Color,
    val iconRes: Int?,
    val headlineKey: String,
    val bodyKey: String,
    val ctaLabelKey: String
) {
    companion object {
        /**
         * Bound once to lightTheme, so forVariant never consults any other theme when picking
         * colors.
         */
        private val palette = lightTheme

        /**
         * Builds a new instance on every call. The when is an expression with no else branch, so
         * the code will not compile until any new variant gets its own branch here. Each string
         * key is "Routine:activitiesDriver" plus Headline, Body or Cta plus a variant suffix; for
         * example, Cycling gives "Routine:activitiesDriverBodyCycling".
         */
        fun forVariant(variant: ActivityVariant): HomepageDriverVariantContent = when (variant) {
            // In every branch, ctaForegroundColor repeats backgroundColor, so change both together
            // to keep the button matching its card. iconRes is copied from the variant and is
            // nullable, so a renderer using this class has to handle a variant with no icon.
            ActivityVariant.Running -> HomepageDriverVariantContent(
                backgroundColor = palette.bluebird50,
                foregroundColor = Color.White,
                ctaBackgroundColor = Color.White,
                ctaForegroundColor = palette.bluebird50,
                iconRes = variant.iconRes,
                headlineKey = "Routine:activitiesDriverHeadlineRunning",
                bodyKey = "Routine:activitiesDriverBodyRunning",
                ctaLabelKey = "Routine:activitiesDriverCtaRunning"
            )
            ActivityVariant.Cycling -> HomepageDriverVariantContent(
                backgroundColor = palette.seal,
                foregroundColor = Color.White,
                ctaBackgroundColor = Color.White,
                ctaForegroundColor = palette.seal,
                iconRes = variant.iconRes,
                headlineKey = "Routine:activitiesDriverHeadlineCycling",
                bodyKey = "Routine:activitiesDriverBodyCycling",
                ctaLabelKey = "Routine:activitiesDriverCtaCycling"
            )
            ActivityVariant.Hiking -> HomepageDriverVariantContent(
                backgroundColor = palette.tiger60,
                foregroundColor = Color.White,
                ctaBackgroundColor = Color.White,
                ctaForegroundColor = palette.tiger60,
                iconRes = variant.iconRes,
                headlineKey = "Routine:activitiesDriverHeadlineHiking",
                bodyKey = "Routine:activitiesDriverBodyHiking",
                ctaLabelKey = "Routine:activitiesDriverCtaHiking"
            )
            ActivityVariant.Gardening -> HomepageDriverVariantContent(
                backgroundColor = palette.canary60,
                foregroundColor = Color.White,
                ctaBackgroundColor = Color.White,
                ctaForegroundColor = palette.canary60,
                iconRes = variant.iconRes,
                headlineKey = "Routine:activitiesDriverHeadlineGardening",
                bodyKey = "Routine:activitiesDriverBodyGardening",
                ctaLabelKey = "Routine:activitiesDriverCtaGardening"
            )
            ActivityVariant.Golf -> HomepageDriverVariantContent(
                backgroundColor = palette.frog60,
                foregroundColor = Color.White,
                ctaBackgroundColor = Color.White,
                ctaForegroundColor = palette.frog60,
                iconRes = variant.iconRes,
                headlineKey = "Routine:activitiesDriverHeadlineGolf",
                bodyKey = "Routine:activitiesDriverBodyGolf",
                ctaLabelKey = "Routine:activitiesDriverCtaGolf"
            )
            // The key suffix here is Tennis, not TennisPickleball, so these keys do not follow the
            // variant's name the way the other branches do.
            ActivityVariant.TennisPickleball -> HomepageDriverVariantContent(
                backgroundColor = palette.iguana60,
                foregroundColor = Color.White,
                ctaBackgroundColor = Color.White,
                ctaForegroundColor = palette.iguana60,
                iconRes = variant.iconRes,
                headlineKey = "Routine:activitiesDriverHeadlineTennis",
                bodyKey = "Routine:activitiesDriverBodyTennis",
                ctaLabelKey = "Routine:activitiesDriverCtaTennis"
            )
            ActivityVariant.Walking -> HomepageDriverVariantContent(
                backgroundColor = palette.urchin60,
                foregroundColor = Color.White,
                ctaBackgroundColor = Color.White,
                ctaForegroundColor = palette.urchin60,
                iconRes = variant.iconRes,
                headlineKey = "Routine:activitiesDriverHeadlineWalking",
                bodyKey = "Routine:activitiesDriverBodyWalking",
                ctaLabelKey = "Routine:activitiesDriverCtaWalking"
            )
            // Generic follows the same pattern as the other branches, using koala90 for both the
            // background and the button text.
            ActivityVariant.Generic -> HomepageDriverVariantContent(
                backgroundColor = palette.koala90,
                foregroundColor = Color.White,
                ctaBackgroundColor = Color.White,
                ctaForegroundColor = palette.koala90,
                iconRes = variant.iconRes,
                headlineKey = "Routine:activitiesDriverHeadlineGeneric",
                bodyKey = "Routine:activitiesDriverBodyGeneric",
                ctaLabelKey = "Routine:activitiesDriverCtaGeneric"
            )
        }
    }
}
