/*
 * Mutable builder for StrokeStyle that starts from the same defaults, with each with-method
 * setting one field and returning this instance for chaining. Width, opacity and blur go through
 * PropertyDelegates.precondition with the checks that StrokeStyle's init repeats.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.PropertyDelegates

class StrokeStyleOptions {
    var color: Int = MAGENTA

    var width: Double by PropertyDelegates.precondition(1.0) { requireNonNegative(it, "width") }

    var opacity: Double by PropertyDelegates.precondition(1.0) { requireValidOpacity(it) }

    var blur: Double by PropertyDelegates.precondition(0.0) { requireNonNegative(it, "blur") }

    fun withColor(color: Int) = apply { this.color = color }

    fun withWidth(width: Double) = apply { this.width = width }

    fun withOpacity(opacity: Double) = apply { this.opacity = opacity }

    fun withBlur(blur: Double) = apply { this.blur = blur }
}
