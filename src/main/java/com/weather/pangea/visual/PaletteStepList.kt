/*
 * Chooses a whole palette for an input value from palette steps sorted by value. An exact match
 * returns that step's palette, and an input between steps returns the lower step's palette with no
 * blending. Inputs outside the range return an end palette or null, depending on the extension
 * flags.
 */
package com.weather.pangea.visual

class PaletteStepList(
  palettes: List<PaletteStep>,
  val minimumExtended: Boolean = true,
  val maximumExtended: Boolean = true
) {
  init {
    // Throws IllegalArgumentException on an empty list or on duplicate step values.
    require(palettes.isNotEmpty()) { "Must have at least one step" }
    with(palettes.distinctBy { it.value }) {
      require(count() == palettes.size) { "Palette values should be unique. Current palettes: $palettes" }
    }
  }

  /**
   * Sorted ascending because resolve binary-searches it.
   */
  val palettes: List<PaletteStep> = palettes.sortedBy { it.value }

  constructor(palettes: List<PaletteStep>, options: PaletteStepListOptions) : this(
      palettes, options.minimumExtended, options.maximumExtended
  )

  fun resolve(input: Double): Palette? {
    // Example with steps at 10 and 20: input 15 gives -2, so the lower index is 0 and the palette
    // at 10 is returned; input 25 gives -3, so the lower index is 1, the last index, and the
    // maximum flag decides.
    val index = palettes.binarySearchBy(input) { it.value }

    return if (index >= 0) {
      palettes[index].palette
    } else {
      // Index of the step just below the input, derived from the insertion point.
      val nextStepIndex = -(index + 1) - 1

      when {
        nextStepIndex < 0 -> if (minimumExtended) palettes.first().palette else null
        nextStepIndex >= palettes.size - 1 -> if (maximumExtended) palettes.last().palette else null
        else -> palettes[nextStepIndex].palette
      }
    }
  }

  fun copy(
      palettes: List<PaletteStep> = this.palettes,
      minimumExtended: Boolean = this.minimumExtended,
      maximumExtended: Boolean = this.maximumExtended
  ): PaletteStepList = PaletteStepList(palettes, minimumExtended, maximumExtended)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PaletteStepList

    if (palettes != other.palettes) return false
    if (minimumExtended != other.minimumExtended) return false
    return maximumExtended == other.maximumExtended
  }

  override fun hashCode(): Int {
    var result = palettes.hashCode()
    result = 31 * result + minimumExtended.hashCode()
    result = 31 * result + maximumExtended.hashCode()
    return result
  }

  override fun toString(): String =
      "PaletteStepList(palettes=$palettes, minimumColorExtended=$minimumExtended, " +
          "maximumColorExtended=$maximumExtended)"
}
