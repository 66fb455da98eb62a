package com.weather.pangea.visual

import com.weather.pangea.core.PropertyDelegates

/** A builder class for [LineStyle] optional parameters. */
public class LineStyleOptions() {
  /**
   * These defaults must match LineStyle's constructor defaults so that building from fresh options
   * gives the same style as DEFAULT.
   */
  public var color: Int = MAGENTA

  /**
   * The check runs on each assigned width, so a negative value fails at the setter instead of when
   * LineStyle is constructed.
   */
  public var width: Double by
      PropertyDelegates.precondition(1.0) { value: Double -> requireNonNegative(value, "width") }

  public var opacity: Double by
      PropertyDelegates.precondition(1.0) { value: Double -> requireValidOpacity(value) }

  public var cap: LineCap = LineCap.BUTT

  public var join: LineJoin = LineJoin.NONE

  public var dashArray: List<Double>? by
      PropertyDelegates.precondition(null) { value: List<Double>? -> requireValidDashArray(value) }

  public var pattern: String? = null

  public var blur: Double by
      PropertyDelegates.precondition(0.0) { value: Double -> requireNonNegative(value, "blur") }

  /**
   * Like color, offset is unchecked, so negative values are allowed.
   */
  public var offset: Double = 0.0

  /** Sets the color. */
  public fun withColor(color: Int): LineStyleOptions = this.apply { this.color = color }

  /**
   * Sets the width.
   *
   * Width must be a non-negative number.
   *
   * @throws IllegalArgumentException if width is negative.
   * @return [LineStyleOptions] after width is set.
   */
  public fun withWidth(width: Double): LineStyleOptions = this.apply { this.width = width }

  /** Sets the opacity. */
  public fun withOpacity(opacity: Double): LineStyleOptions = this.apply { this.opacity = opacity }

  /** Sets the cap. */
  public fun withCap(cap: LineCap): LineStyleOptions = this.apply { this.cap = cap }

  /** Sets the join. */
  public fun withJoin(join: LineJoin): LineStyleOptions = this.apply { this.join = join }

  /** Sets the dash array. */
  public fun withDashArray(dashArray: List<Double>?): LineStyleOptions = this.apply {
    this.dashArray = dashArray
  }

  /** Sets the pattern. */
  public fun withPattern(pattern: String?): LineStyleOptions = this.apply { this.pattern = pattern }

  /**
   * Sets the blur.
   *
   * @throws IllegalArgumentException if blur is negative.
   */
  public fun withBlur(blur: Double): LineStyleOptions = this.apply { this.blur = blur }

  /** Sets the offset. */
  public fun withOffset(offset: Double): LineStyleOptions = this.apply { this.offset = offset }
}
