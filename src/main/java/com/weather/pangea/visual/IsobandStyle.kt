/*
 * Holds an isoband's fill color, set directly, from options, or defaulting to CYAN.
 */
package com.weather.pangea.visual

/**
 * Used to style Isobands.
 *
 * @property color the color for the band
 */
public data class IsobandStyle(
    public val color: Int
) {

    public constructor() : this(
        color = CYAN
    )

    public constructor(options: IsoBandStyleOptions) : this(
        color = options.color
    )

    /**
     * Seeds fresh options with the current color, so an empty update block returns an equal style.
     */
    public fun copy(update: IsoBandStyleOptions.() -> Unit): IsobandStyle {
        return IsobandStyle(
            IsoBandStyleOptions().apply {
                color = this@IsobandStyle.color
            }.apply(update)
        )
    }
}
