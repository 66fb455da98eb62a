/*
 * Shared numeric helpers: a process-wide counter for tagged IDs, angle constants and conversions,
 * interpolation, range wrapping, and decoding of 4-byte groups into floats.
 */
@file:JvmName("UtilsKt")

package com.weather.pangea.core

import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Atomic, so concurrent callers get distinct numbers; the first ID is tag-1.
 */
private val nextId: AtomicInteger = AtomicInteger(0)

/** Gives the next incremental ID string for [tag] */
fun nextId(tag: String): String = "$tag-${nextId.incrementAndGet()}"

const val HALF_CIRCLE_DEGREES = 180.0

const val FULL_CIRCLE_DEGREES = 360.0

const val QUARTER_CIRCLE_DEGREES = 90.0

/** Converts a number from radians to degrees */
inline fun convertToDegrees(radians: Double) = radians * HALF_CIRCLE_DEGREES / Math.PI

/** Converts a number from degrees to radians */
inline fun convertToRadians(degrees: Double) = degrees / HALF_CIRCLE_DEGREES * Math.PI

/**
 * bit1 needs no mask because its sign extension is shifted out; the others are masked so
 * sign-extended bits cannot overwrite higher bytes.
 */
fun Float.Companion.fromBytes(bit1: Byte, bit2: Byte, bit3: Byte, bit4: Byte): Float = Float.fromBits(
        (bit1.toInt() shl 24) or (bit2.toInt() and 0xff shl 16) or
                (bit3.toInt() and 0xff shl 8) or (bit4.toInt() and 0xff))

/**
 * Mathematical linear interpolation on [from] and [to] where
 * [ratio] is the percentage (0.0 to 1.0) between them.
 */
fun lerp(from: Double, to: Double, ratio: Double): Double = to * ratio + (1.0 - ratio) * from

/** Linear interpolation between [from] and [to], rounded toward [from]. */
fun lerp(from: Int, to: Int, ratio: Double): Int {
    val lerp = lerp(from.toDouble(), to.toDouble(), ratio)
    // Floors when rising and ceils when falling; e.g. lerp(10, 0, 0.25) is 7.5, which becomes 8.
    return (if (from <= to) floor(lerp) else ceil(lerp)).toInt()
}

/** Linear interpolation between [from] and [to], rounded toward [from]. */
fun lerp(from: Long, to: Long, ratio: Double): Long {
    val lerp = lerp(from.toDouble(), to.toDouble(), ratio)
    return (if (from <= to) floor(lerp) else ceil(lerp)).toLong()
}

/** Wraps [value] to be within [minimum] and [maximum] */
fun wrap(value: Double, minimum: Double, maximum: Double): Double {
    val delta = maximum - minimum
    if (delta == 0.0) return minimum
    if (value in minimum..maximum) return value
    // The double modulo keeps the remainder non-negative; e.g. wrap(-190.0, -180.0, 180.0) gives
    // (-10 % 360 + 360) % 360 = 350, so 170.
    var wrapped = ((value - minimum) % delta + delta) % delta + minimum
    // A zero remainder is a boundary: inputs below go to minimum, inputs above to maximum, e.g.
    // 540 wraps to 180.
    if (wrapped == minimum) wrapped = if (value <= minimum) minimum else maximum
    return wrapped
}

/**
 * Converts a big-endian encoded [ByteArray] to a
 * [FloatArray]
 *
 * @throws IllegalArgumentException if size of this array is not divisible by 4
 */
fun ByteArray.toFloatArray(): FloatArray {
    return this.toFloatArray(Endian.BIG)
}

/**
 * Converts the given [ByteArray] with [endian] encoding to a [FloatArray]
 *
 * @throws IllegalArgumentException if size of this array is not divisible by 4
 */
fun ByteArray.toFloatArray(endian: Endian): FloatArray {
    if(this.size % 4 != 0) {
        throw IllegalArgumentException(
                "ByteArray has invalid size (${this.size}) and could not " +
                "be converted to FloatArray."
        )
    }
    val floatArray = FloatArray(size/4)
    if (endian == Endian.BIG) {
        for (i in indices step 4) {
            floatArray[i/4] = Float.fromBytes(this[i], this[i+1], this[i+2], this[i+3])
        }
    } else {
        for (i in indices step 4) {
            // Little-endian groups are reversed so the last byte becomes the most significant.
            floatArray[i/4] = Float.fromBytes(this[i+3], this[i+2], this[i+1], this[i])
        }
    }
    return floatArray
}
