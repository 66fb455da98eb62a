/*
 * Immutable isoline color and width, built either directly or from an IsolineStyleOptions builder.
 */
package com.weather.pangea.visual

data class IsolineStyle(val color: Color = CYAN, val width: Double = 1.0) {
    constructor(options: IsolineStyleOptions) : this(options.color, options.width)

    /**
     * Seeds a new builder with this style's values, so update changes only the fields it sets.
     */
    fun copy(update: IsolineStyleOptions.() -> Unit): IsolineStyle = IsolineStyle(IsolineStyleOptions().apply { color = this@IsolineStyle.color; width = this@IsolineStyle.width }.apply(update))
}
