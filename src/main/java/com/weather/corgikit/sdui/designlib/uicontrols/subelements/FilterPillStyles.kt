package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.ui.graphics.Color
import com.weather.resources.AppColors

/**
 * Extensible pill appearance contract. [Tabs], [Onboarding], [Editorial], and [YouHubInterests]
 * cover the canonical variants. Pass another [FilterPillStyles] instance for one-off styling
 */
open class FilterPillStyles {
    /** Pill background as a function of [selected] state, available [colors] */
    open fun getBackgroundColor(selected: Boolean, colors: AppColors): Color = if (selected) colors.panther else colors.surfaceOverlay

    /** Icon slot tint as a function of [selected] state, available [colors] */
    open fun getIconTint(selected: Boolean, colors: AppColors): Color = Color.Unspecified

    /** Main-text foreground as a function of [selected] state, available [colors] */
    open fun getMainTextColor(selected: Boolean, colors: AppColors): Color = if (selected) colors.dove else colors.panther

    /** Value-text foreground as a function of [selected] state, available [colors] */
    open fun getValueTextColor(selected: Boolean, colors: AppColors): Color = if (selected) colors.pureWhite else colors.panther

    /** Onboarding pills with a whale-blue selected fill */
    object Onboarding : FilterPillStyles() {
        /**
         * Onboarding does not override getValueTextColor, so value text keeps the base
         * pureWhite/panther colors.
         */
        override fun getBackgroundColor(selected: Boolean, colors: AppColors): Color = if (selected) colors.whale4 else colors.dove

        override fun getIconTint(selected: Boolean, colors: AppColors): Color = if (selected) colors.whale2 else colors.panther

        override fun getMainTextColor(selected: Boolean, colors: AppColors): Color = if (selected) colors.whale1 else colors.koala50
    }

    /**
     * Tab-style pills: background is always [AppColors.dove], icon tint and main text
     * color do not change with selection.
     */
    object Tabs : FilterPillStyles() {
        /**
         * Only the value text, inherited from the base class, changes with selection here;
         * background, icon and main text stay fixed.
         */
        override fun getBackgroundColor(selected: Boolean, colors: AppColors): Color = colors.dove

        override fun getIconTint(selected: Boolean, colors: AppColors): Color = colors.panther

        override fun getMainTextColor(selected: Boolean, colors: AppColors): Color = colors.koala50
    }

    /**
     * You Hub interests pills; unselected pills switch to koala10 background and panther
     * text when the dark system UI is in use.
     */
    object YouHubInterests : FilterPillStyles() {
        /**
         * The dark-system-UI check is reached only when unselected; a selected pill is always
         * panther, whatever the theme.
         */
        override fun getBackgroundColor(selected: Boolean, colors: AppColors): Color = if (selected) {
            colors.panther
        } else if (colors.useDarkSystemUI) {
            colors.koala10
        } else {
            colors.dove
        }

        /**
         * Icon tint ignores useDarkSystemUI and is panther whenever unselected.
         */
        override fun getIconTint(selected: Boolean, colors: AppColors): Color = if (selected) colors.dove else colors.panther

        /**
         * As with the background, dark system UI affects only unselected main text; selected text
         * is always dove.
         */
        override fun getMainTextColor(selected: Boolean, colors: AppColors): Color = if (selected) {
            colors.dove
        } else if (colors.useDarkSystemUI) {
            colors.panther
        } else {
            colors.koala50
        }
    }

    /**
     * Inverted variant for dark backdrops: at rest, pure white content on a koala70_80 fill;
     * selected, panther content on an elephant30 fill.
     */
    object Editorial : FilterPillStyles() {
        override fun getBackgroundColor(selected: Boolean, colors: AppColors): Color = if (selected) colors.elephant30 else colors.koala70_80

        override fun getIconTint(selected: Boolean, colors: AppColors): Color = if (selected) colors.panther else colors.pureWhite

        override fun getMainTextColor(selected: Boolean, colors: AppColors): Color = if (selected) colors.panther else colors.pureWhite

        /**
         * Value text is overridden too, so all content shares one color in each state.
         */
        override fun getValueTextColor(selected: Boolean, colors: AppColors): Color = if (selected) colors.panther else colors.pureWhite
    }
}
