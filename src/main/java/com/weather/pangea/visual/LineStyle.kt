package com.weather.pangea.visual

/** Describes the style for a line feature. */
public data class LineStyle(
    public val color: Int = MAGENTA,
    public val width: Double = 1.0,
    public val opacity: Double = 1.0,
    public val cap: LineCap = LineCap.BUTT,
    public val join: LineJoin = LineJoin.NONE,
    public val dashArray: List<Double>? = null,
    public val pattern: String? = null,
    public val blur: Double = 0.0,
    public val offset: Double = 0.0
) : Style {

  /**
   * Every construction path ends here, including copy via the options constructor, so invalid
   * values throw IllegalArgumentException. Color and offset are never checked.
   */
  init {
    requireValidOpacity(opacity)
    requireNonNegative(width, "width")
    requireNonNegative(blur, "blur")
    requireValidDashArray(dashArray)
  }

  public constructor(options: LineStyleOptions) : this(
      color = options.color,
      width = options.width,
      opacity = options.opacity,
      cap = options.cap,
      join = options.join,
      dashArray = options.dashArray,
      pattern = options.pattern,
      blur = options.blur,
      offset = options.offset)

  /**
   * Copies this [LineStyle] with the values specified in the [update] lambda.
   *
   * Use this method to create a slightly modified version of a LineStyle. You can specify any of
   * the LineStyle fields in the [update] lambda and they'll overwrite the copied values.
   *  For example, say we want to create a modified version of a STYLE_A where all
   * attributes apart from color remain same,
   *   ```
   *   val newStyle = styleA.copy {
   *       it.color = 12345
   *   }
   *   ```
   * @param update a “scope” lambda that takes [LineStyleOptions] and can be used to update fields
   * of [LineStyle] object.
   */
  public fun copy(update: (LineStyleOptions) -> Unit): LineStyle {
    // The options are seeded with this style's values, so fields the update lambda leaves
    // untouched are carried over unchanged.
    val options = LineStyleOptions()
    options.color = color
    options.width = width
    options.opacity = opacity
    options.cap = cap
    options.join = join
    options.dashArray = dashArray
    options.pattern = pattern
    options.blur = blur
    options.offset = offset
    // A negative width or blur set here throws at assignment, before any new LineStyle is built.
    update(options)
    return LineStyle(options)
  }

  public companion object {
    /**
     * Built from all constructor defaults, so it equals LineStyle(LineStyleOptions()).
     */
    @JvmField public val DEFAULT: LineStyle = LineStyle()
  }
}

internal fun requireValidDashArray(dashArray: List<Double>?) {
  if (dashArray != null) {
    // Null and an empty list both pass, and zero entries are allowed.
    require(dashArray.all { it >= 0.0 }) {
      "dashArray, [${dashArray.joinToString()}], cannot contain negative numbers"
    }
  }
}
