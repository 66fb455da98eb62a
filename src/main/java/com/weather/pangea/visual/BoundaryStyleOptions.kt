package com.weather.pangea.visual

/**
 * Allows to configure the characteristics that define how a boundary looks
 */
class BoundaryStyleOptions {
    /**
     * Both parts start as shared DEFAULT instances; pass null to a with* call to clear one.
     */
    var fill: BoundaryFillStyle? = BoundaryFillStyle.DEFAULT
    var stroke: BoundaryStrokeStyle? = BoundaryStrokeStyle.DEFAULT

    fun withFill(fill: BoundaryFillStyle?): BoundaryStyleOptions {
        this.fill = fill
        return this
    }

    fun withStroke(stroke: BoundaryStrokeStyle?): BoundaryStyleOptions {
        this.stroke = stroke
        return this
    }
}
