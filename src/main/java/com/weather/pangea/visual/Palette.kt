/*
 * Maps a numeric input to a color using value-sorted color steps. The input and every step value
 * are scaled by ten to the power of precision and floored before they are compared. An exact match
 * returns that step's color, and an input between two steps takes the lower color or a linear
 * blend. Inputs outside the range clamp to an end color or return null, depending on the extension
 * flags.
 */
package com.weather.pangea.visual

import kotlin.LazyThreadSafetyMode
import kotlin.math.floor
import kotlin.math.pow

class Palette(
  colors: List<ColorStep>,
  val minimumExtended: Boolean = true,
  val maximumExtended: Boolean = true,
  val interpolation: StepListInterpolation = StepListInterpolation.LINEAR,
  val precision: Int = 0
) : CalculatedColor {
  init {
    // Construction throws IllegalArgumentException for an empty list or for two steps with the
    // same value.
    require(colors.isNotEmpty()) { "Must have at least one step" }
    with(colors.distinctBy { it.value }) {
      require(count() == colors.size) { "Color values should be unique. Current colors: $colors" }
    }
  }

  /**
   * Kept sorted ascending because resolve relies on binary search; equals compares this sorted
   * list, so the order in which steps are passed in does not matter.
   */
  val colors: List<ColorStep> = colors.sortedBy { it.value }

  // Step values scaled to the configured precision and floored, matching how inputs are scaled in resolve.
  private val preciseColors by lazy(LazyThreadSafetyMode.PUBLICATION) {
    this.colors.map { it.copy(value = floor(it.value * valueMultiplier)) }
  }
  /**
   * Declared after preciseColors, which works only because that list is lazy and first built after
   * construction, when this multiplier is already set; e.g. precision 2 gives 100.0.
   */
  private val valueMultiplier = 10.0.pow(precision)

  constructor(
      colors: List<ColorStep>,
      minimumExtended: Boolean,
      maximumExtended: Boolean,
      interpolation: StepListInterpolation
  ) : this(colors, minimumExtended, maximumExtended, interpolation, 0)

  constructor(colors: List<ColorStep>, options: StepListOptions) : this(
      colors,
      options.minimumExtended,
      options.maximumExtended,
      options.interpolation,
      options.precision
  )

  override fun resolve(input: Double): Int? {
    if (input.isNaN()) return null

    val preciseInput = floor(input * valueMultiplier)
    // Example with precision 1 and steps 0.0 and 1.0 (scaled to 0 and 10): input 0.57 scales to 5,
    // the search returns -2, so the lower step index is 0 and linear interpolation uses fraction
    // 0.5.
    val index = preciseColors.binarySearchBy(preciseInput) { it.value }
    return if (index >= 0) {
      preciseColors[index].color
    } else {
      // Index of the step just below the input, derived from the insertion point.
      val nextStepIndex = -(index + 1) - 1

      when {
        // The first branch covers inputs below the first step; an input above the last step
        // reaches the second branch because its lower index equals the last index.
        nextStepIndex < 0 -> if (minimumExtended) preciseColors.first().color else null
        nextStepIndex >= colors.size - 1 -> if (maximumExtended) preciseColors.last().color else null
        else -> {
          when (interpolation) {
            StepListInterpolation.NONE -> interpolateNone(nextStepIndex)
            StepListInterpolation.LINEAR -> interpolateLinear(nextStepIndex, preciseInput)
          }
        }
      }
    }
  }

  private fun interpolateLinear(lowerIndex: Int, input: Double): Int {
    val lower = preciseColors[lowerIndex]
    val upper = preciseColors[lowerIndex + 1]

    val percent = (input - lower.value) / (upper.value - lower.value)
    return interpolateColor(lower.color, upper.color, percent).toInt()
  }

  private fun interpolateNone(lowerIndex: Int) = preciseColors[lowerIndex].color

  fun copy(
      colors: List<ColorStep> = this.colors,
      minimumExtended: Boolean = this.minimumExtended,
      maximumExtended: Boolean = this.maximumExtended,
      interpolation: StepListInterpolation = this.interpolation,
      precision: Int = this.precision
  ): Palette = Palette(colors, minimumExtended, maximumExtended, interpolation, precision)

  /**
   * Seeds the options from this palette's settings before running update, so only the settings the
   * block changes differ; the colors must always be supplied.
   */
  fun copy(colors: List<ColorStep>, update: StepListOptions.() -> Unit): Palette {
    val options = StepListOptions()
    options.minimumExtended = minimumExtended
    options.maximumExtended = maximumExtended
    options.interpolation = interpolation
    options.precision = precision
    options.update()
    return Palette(colors, options)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Palette

    if (colors != other.colors) return false
    if (minimumExtended != other.minimumExtended) return false
    if (maximumExtended != other.maximumExtended) return false
    if (interpolation != other.interpolation) return false
    return precision == other.precision
  }

  override fun hashCode(): Int {
    var result = colors.hashCode()
    result = 31 * result + minimumExtended.hashCode()
    result = 31 * result + maximumExtended.hashCode()
    result = 31 * result + interpolation.hashCode()
    result = 31 * result + precision
    return result
  }

  override fun toString(): String =
      "Palette(colors=$colors, minimumColorExtended=$minimumExtended, maximumColorExtended=$maximumExtended, " +
          "interpolation=$interpolation), precision=$precision"
}
