/*
 * Mutable holder for the two range-extension flags, both true by default, with chainable setters
 * that return the same instance.
 */
package com.weather.pangea.visual

class PaletteStepListOptions {
  var minimumExtended: Boolean = true
  var maximumExtended: Boolean = true

  fun withMaximumExtended(maximumExtended: Boolean): PaletteStepListOptions {
    this.maximumExtended = maximumExtended
    return this
  }

  fun withMinimumExtended(minimumExtended: Boolean): PaletteStepListOptions {
    this.minimumExtended = minimumExtended
    return this
  }
}
