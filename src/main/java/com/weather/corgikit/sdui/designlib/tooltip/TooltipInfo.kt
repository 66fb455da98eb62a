/*
 * Describes one tooltip parsed from JSON and derives its styling from its string theme and
 * direction values. init produces a display-ready copy in which only the first tooltip in a
 * sequence starts visible, and the title and body are replaced by their translated strings. The
 * derived properties are computed in the class body at construction, so each copy recomputes them
 * from its own theme and direction. Unrecognized values fall back to the Light theme and the Top
 * direction.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import com.squareup.moshi.JsonClass
import com.weather.corgikit.R
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.resources.LightColors
import com.weather.util.enums.EnumConverter

/**
 * Moshi generates the adapter, and isVisible defaults to false when it is absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class TooltipInfo(
    val theme: String,
    val anchorId: String?,
    val bodyText: String?,
    val direction: String?,
    val titleText: String?,
    val isShowingCloseButton: Boolean,
    val anchorInfo: String?,
    var isVisible: Boolean = false,
) {
    /**
     * Treats bodyText and titleText as translation keys. A null key is passed as an empty string,
     * so the result is whatever the provider returns for that.
     */
    fun init(
        index: Int,
        remoteTranslationsProvider: RemoteTranslationsProvider
    ) = copy(
        isVisible = index == 0,
        bodyText = remoteTranslationsProvider.string(
            bodyText.orEmpty()
        ),
        titleText = remoteTranslationsProvider.string(
            titleText.orEmpty()
        ),
        anchorInfo = anchorInfo
    )

    /**
     * Keys name where the tooltip points and are compared case-insensitively with direction.
     */
    enum class Direction(override val key: String) : EnumConverter<Direction> {
        Bottom("pointingDownwards"),
        Top("pointingUpwards"),
        End("pointingRight"),
        Start("pointingLeft");

        // Top is the fallback when direction is null or matches no key.
        override val default: Direction
            get() = Top
    }

    /**
     * Keys are compared case-insensitively with theme.
     */
    enum class Theme(override val key: String) : EnumConverter<Theme> {
        Light("onLightBackground"),
        Dark("onDarkBackground");

        /**
         * Light is used when theme matches no key.
         */
        override val default: Theme
            get() = Light
    }

    // The anchor edge is the one opposite to the direction the tooltip points in.
    val anchorEdge: AnchorEdge = when (
        Direction.entries.firstOrNull { it.key.lowercase() == direction?.lowercase() }
            ?: Direction.entries.first().default
    ) {
        // For example, "PointingDownwards" lowercases to match Bottom, giving Top. A null
        // direction resolves to Top, giving Bottom.
        Direction.Bottom -> AnchorEdge.Top
        Direction.Top -> AnchorEdge.Bottom
        Direction.Start -> AnchorEdge.End
        Direction.End -> AnchorEdge.Start
    }

    /**
     * Each of the six styling properties repeats this same theme lookup, so any change to the
     * matching rule must be made in all of them.
     */
    val backgroundColor = when (
        Theme.entries.firstOrNull { it.key.lowercase() == theme.lowercase() } ?: Theme.entries.first().default
    ) {
        Theme.Light -> LightColors.whale4
        Theme.Dark -> LightColors.dove
    }

    val titleTextColor = when (
        Theme.entries.firstOrNull { it.key.lowercase() == theme.lowercase() } ?: Theme.entries.first().default
    ) {
        Theme.Light -> LightColors.whale2
        Theme.Dark -> LightColors.panther
    }

    val bodyTextColor = when (
        Theme.entries.firstOrNull { it.key.lowercase() == theme.lowercase() } ?: Theme.entries.first().default
    ) {
        Theme.Light -> LightColors.koala20
        Theme.Dark -> LightColors.koala50
    }

    val stepsTextColor = when (
        Theme.entries.firstOrNull { it.key.lowercase() == theme.lowercase() } ?: Theme.entries.first().default
    ) {
        Theme.Light -> LightColors.whale2
        Theme.Dark -> LightColors.koala50
    }

    /**
     * Drawable resource id of the close icon for the resolved theme.
     */
    val crossIcon = when (
        Theme.entries.firstOrNull { it.key.lowercase() == theme.lowercase() } ?: Theme.entries.first().default
    ) {
        Theme.Light -> R.drawable.ic_tooltip_close
        Theme.Dark -> R.drawable.ic_tooltip_close_dark
    }

    val roundedButtonStyle: RoundButtonStyle = when (
        Theme.entries.firstOrNull { it.key.lowercase() == theme.lowercase() } ?: Theme.entries.first().default
    ) {
        Theme.Light -> RoundButtonStyle.TooltipLight
        Theme.Dark -> RoundButtonStyle.TooltipDark
    }
}
