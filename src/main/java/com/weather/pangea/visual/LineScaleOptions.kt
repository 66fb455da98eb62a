/*
 * Mutable builder for LineScale's width, offset and blur; each with-setter changes this instance
 * and returns it, so calls chain, as in withWidth(w).withBlur(b).
 */
package com.weather.pangea.visual

class LineScaleOptions {
    var width: CalculatedDouble = DoubleLiteral.ONE
    var offset: CalculatedDouble = DoubleLiteral.ONE
    var blur: CalculatedDouble = DoubleLiteral.ONE

    fun withWidth(width: CalculatedDouble) = apply { this.width = width }
    fun withOffset(offset: CalculatedDouble) = apply { this.offset = offset }
    fun withBlur(blur: CalculatedDouble) = apply { this.blur = blur }

}
