package com.weather.b2c.mobile.dal.core

/**
 * Geographic coordinate pair, normalized to a fixed-scale
 * 2-decimal-places representation.
 *
 * The constructor is private so all construction has to go through
 * [invoke], which applies the normalization. The call sites still look
 * like `LatLng(lat, lng)`.
 */
public class LatLng private constructor(public val lat: Double, public val lng: Double) {

    /**
     * Equality compares the rounded values, so LatLng(1.234, 5.0) equals LatLng(1.23, 5.0).
     */
    public override fun equals(other: Any?): Boolean =
        other is LatLng && lat == other.lat && lng == other.lng

    public override fun hashCode(): Int = 31 * (lat + 0.0).hashCode() + (lng + 0.0).hashCode()

    public override fun toString(): String = "${lat.toFixed2()},${lng.toFixed2()}"

    public companion object {
        /**
         * 0.125 gives exactly 12.5, which rounds to 12, giving 0.12 rather than 0.13.
         */
        private fun roundTo2Digits(value: Double): Double {
            // Math.rint rounds half to even.
            return Math.rint(value * 100.0) / 100.0
        }

        /**
         * Stable 2-decimal rendering computed via `Long` arithmetic
         * instead of `Double.toString`.
         */
        private fun Double.toFixed2(): String {
            // The sign comes from the rounded cents, so -0.001 gives 0 cents and renders "0.00"
            // rather than "-0.00".
            val cents = Math.rint(this * 100.0).toLong()
            val sign = if (cents < 0) "-" else ""
            val absCents = kotlin.math.abs(cents)
            val whole = absCents / 100L
            val frac = (absCents % 100L).toString().padStart(2, '0')
            return "$sign$whole.$frac"
        }

        public operator fun invoke(lat: Double, lng: Double): LatLng = LatLng(
            lat = roundTo2Digits(lat),
            lng = roundTo2Digits(lng),
        )
    }
}
