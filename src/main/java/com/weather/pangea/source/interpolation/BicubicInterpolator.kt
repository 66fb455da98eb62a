package com.weather.pangea.source.interpolation

import kotlin.math.floor

/**
 * Interpolates one value inside a 4 by 4 block of samples.
 */
interface BicubicInterpolator {
    /**
     * @param block the 16 samples, row-major; the value sought lies between the samples at 1 and 2
     * of each axis.
     * @param fractionX how far, 0 to 1, the value lies from column 1 toward column 2.
     * @param fractionY how far, 0 to 1, the value lies from row 1 toward row 2.
     * @param nearest the sample nearest the value, used where samples are missing (NaN).
     */
    fun interpolate(block: FloatArray, fractionX: Float, fractionY: Float, nearest: Float): Float
}

/** The Catmull-Rom cubic through [a], [b], [c], [d] at [t] between [b] and [c]. */
internal fun cubicHermite(a: Float, b: Float, c: Float, d: Float, t: Float): Float {
    val a3 = -0.5f * a + 1.5f * b - 1.5f * c + 0.5f * d
    val a2 = a - 2.5f * b + 2f * c - 0.5f * d
    val a1 = -0.5f * a + 0.5f * c
    return ((a3 * t + a2) * t + a1) * t + b
}

/** Catmull-Rom over the rows of [block], then over the row results. */
internal fun catmullRom(block: FloatArray, fractionX: Float, fractionY: Float): Float {
    val rows = FloatArray(4) { j ->
        cubicHermite(block[j * 4], block[j * 4 + 1], block[j * 4 + 2], block[j * 4 + 3], fractionX)
    }
    return cubicHermite(rows[0], rows[1], rows[2], rows[3], fractionY)
}

/**
 * Catmull-Rom interpolation of data that may hold NaN: a NaN sample counts as the nearest value,
 * and a NaN result gives the nearest value.
 */
class StandardBicubicInterpolator : BicubicInterpolator {
    private val samples = FloatArray(16)

    override fun interpolate(block: FloatArray, fractionX: Float, fractionY: Float, nearest: Float): Float {
        for (k in 0 until 16) {
            samples[k] = if (block[k].isNaN()) nearest else block[k]
        }
        val result = catmullRom(samples, fractionX, fractionY)
        return if (result.isNaN()) nearest else result
    }
}

/**
 * Catmull-Rom interpolation of data that has no NaN value.
 */
class NoNanBicubicInterpolator : BicubicInterpolator {
    override fun interpolate(block: FloatArray, fractionX: Float, fractionY: Float, nearest: Float): Float =
        catmullRom(block, fractionX, fractionY)
}

/**
 * Combined radar values hold the precipitation type in the hundreds and the reflectivity (dBZ)
 * below them (312.5 is type 3 at 12.5 dBZ). Only the reflectivity is interpolated, by
 * [dbzInterpolator]; a missing (NaN) sample counts as the nearest reflectivity. The type is the
 * most frequent one among the samples that are there, ties going to the lower type.
 */
class RadarBicubicInterpolator(
    private val dbzInterpolator: BicubicInterpolator = StandardBicubicInterpolator(),
) : BicubicInterpolator {
    private val dbz = FloatArray(16)
    private val counts = IntArray(TYPE_COUNT)

    override fun interpolate(block: FloatArray, fractionX: Float, fractionY: Float, nearest: Float): Float {
        val nearestDbz = nearest.mod(TYPE_SCALE)
        counts.fill(0)
        for (k in 0 until 16) {
            val raw = block[k]
            if (raw.isNaN()) {
                dbz[k] = nearestDbz
            } else {
                dbz[k] = raw.mod(TYPE_SCALE)
                counts[floor(raw / TYPE_SCALE).toInt().coerceIn(0, TYPE_COUNT - 1)]++
            }
        }
        var type = 0
        for (t in 1 until TYPE_COUNT) {
            if (counts[t] > counts[type]) type = t
        }
        // The reflectivity must stay below the next hundred, or it would read as another type.
        val value = dbzInterpolator.interpolate(dbz, fractionX, fractionY, nearestDbz)
            .coerceIn(0f, MAX_DBZ)
        return type * TYPE_SCALE + value
    }

    private companion object {
        const val TYPE_SCALE = 100f
        const val TYPE_COUNT = 4
        const val MAX_DBZ = 99.99f
    }
}

/**
 * Precipitation type codes are categories, not amounts: the value is the most frequent code among
 * the samples that are there, ties going to the lower code, or the nearest value when none is.
 */
class PrecipTypeBicubicInterpolator : BicubicInterpolator {
    private val codes = FloatArray(16)

    override fun interpolate(block: FloatArray, fractionX: Float, fractionY: Float, nearest: Float): Float {
        var size = 0
        for (value in block) {
            if (!value.isNaN()) codes[size++] = value
        }
        if (size == 0) return nearest
        codes.sort(0, size)
        var best = codes[0]
        var bestCount = 0
        var start = 0
        while (start < size) {
            var end = start
            while (end < size && codes[end] == codes[start]) end++
            if (end - start > bestCount) {
                best = codes[start]
                bestCount = end - start
            }
            start = end
        }
        return best
    }
}
