package com.weather.pangea.visual

/**
 * An instance of y = ax + b
 *
 * @param slope - a
 * @param offset - b
 */
public data class LinearFunction(
    public val slope: Double = 1.0,
    public val offset: Double = 0.0
) : CalculatedDouble {
  /**
   * For example, slope 2 and offset 1 give resolve(3) = 7.
   */
  override fun resolve(input: Double): Double = slope * input + offset

  public companion object {
    public val IDENTITY: LinearFunction = LinearFunction()
  }
}
