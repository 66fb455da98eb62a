package com.weather.pangea.visual

/**
 * Interpolates between a [Pair] of range types. Relies on the provided single-type interpolations.
 *
 * @param firstInterpolation a way to interpolate the first element of the [Pair].
 * @param secondInterpolation a way to interpolate second element of the [Pair].
 */
public class PairInterpolation<ValueT1, ValueT2>(
  private val firstInterpolation: (ValueT1, ValueT1, Double) -> ValueT1,
  private val secondInterpolation: (ValueT2, ValueT2, Double) -> ValueT2
) : (Pair<ValueT1, ValueT2>, Pair<ValueT1, ValueT2>, Double) -> Pair<ValueT1, ValueT2> {
  /**
   * Each element is interpolated independently with the same ratio. The ratio is passed through
   * unchecked, so its valid range depends on the two element interpolations.
   */
  override fun invoke(
    start: Pair<ValueT1, ValueT2>,
    end: Pair<ValueT1, ValueT2>,
    ratio: Double
  ): Pair<ValueT1, ValueT2> =
    firstInterpolation(start.first, end.first, ratio) to
      secondInterpolation(start.second, end.second, ratio)
}
