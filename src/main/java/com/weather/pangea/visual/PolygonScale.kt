package com.weather.pangea.visual

/**
 * Scaling properties for a polygon.
 */
data class PolygonScale(
        val strokeWidth: CalculatedDouble = DoubleLiteral.ONE,
        val strokeBlur: CalculatedDouble = DoubleLiteral.ONE
) {

    companion object {
        /**
         * Empty polygon scale which may be used to reference the default polygon scale.
         */
        val DEFAULT = PolygonScale()
    }

    /**
     * Turns options built with the mutable builder into an immutable scale; used by [copy].
     */
    internal constructor(options: PolygonScaleOptions) : this(
            strokeWidth = options.strokeWidth,
            strokeBlur = options.strokeBlur
    )

    /**
     * Converts this polygon scale to a mutable [PolygonScaleOptions] object.
     */
    fun toOptions(): PolygonScaleOptions {
        val options = PolygonScaleOptions()
        options.strokeWidth = this.strokeWidth
        options.strokeBlur = this.strokeBlur
        return options
    }

    /**
     * Returns a new polygon scale built from this one's options after applying [update].
     */
    fun copy(update: PolygonScaleOptions.() -> Unit): PolygonScale {
        // Works on a fresh options object, so [update] changes only that copy and this instance
        // stays unchanged.
        val options = toOptions().also { it.update() }
        return PolygonScale(options)
    }
}
