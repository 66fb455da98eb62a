package com.weather.pangea.visual

/**
 * The most basic literal value for an interpolation that always resolves to the same value.
 */
public data class IntLiteral(
    val value: Int
) : CalculatedInt {

    /**
     * The input is ignored, so every input resolves to value and never to null.
     */
    override fun resolve(input: Double): Int = value

    public companion object {
        internal val ZERO = IntLiteral(0)
    }
}
