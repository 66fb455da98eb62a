package com.weather.pangea.mapbox.particle

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.DownloadOptions
import com.weather.pangea.source.Tiled
import com.weather.pangea.time.currentTime
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.time.Instant
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

private const val PACKED_GAUGE = 0xfffffL
private const val PACKED_SIGN = 0x100000L
private const val PACKED_TIME_MISSING = 0x1fffffL

class ParticleTiled(
    private val source1: Tiled,
    private val source2: Tiled,
    private val styleSource: Tiled?,
) {
    /**
     * Times are stored as minutes relative to this moment, so only the instance that packed a time
     * can unpack it. The 20-bit magnitude covers ±1,048,575 minutes, about ±728 days.
     */
    private val localEpochMinutes: Long = currentTime.epochSeconds / 60

    private suspend fun downloadOrThrow(source: Tiled, tile: DataTile<FloatArray>): Buffer {
        val options = DownloadOptions(false)
        return source.download(tile, options).let {
            it?.data ?: throw IOException("Failed to download tile")
        }
    }

    internal suspend fun download(
        tile: Tile,
        time: DataTime?,
        scheme: TileScheme = TileScheme.WMTS,
    ): kotlin.Result<List<Buffer>> {
        // Three nulls keep tiles[0..2] valid when no time is given.
        val mergedRuntimes = time?.runtime?.let { splitRuntimes(it.toEpochMilliseconds()) }
            ?: listOf(null, null, null)
        val mergedInstants = (time as? DataTimeInstant)?.instant?.let { splitTimes(it.epochSeconds, it.nanosecondsOfSecond) }
            ?: listOf(null, null, null)
        // A part with no instant gets a null time, even if it has a runtime.
        val mergedTimes = mergedInstants.mapIndexed { i, instant ->
            instant?.let { DataTimeInstant(instant, Validity.EXACT, mergedRuntimes[i]) }
        }
        val tiles = mergedTimes.map { t -> DataTile<FloatArray>(tile.x, tile.y, tile.z, tile.size, t, scheme = scheme) }
        val result = try {
            kotlin.Result.success(
                coroutineScope {
                    // Buffers come back in the order source1, source2, style, so there are 2 or 3
                    // of them.
                    listOfNotNull(
                        async { downloadOrThrow(source1, tiles[0]) },
                        async { downloadOrThrow(source2, tiles[1]) },
                        styleSource?.let { async { downloadOrThrow(it, tiles[2]) } },
                    ).awaitAll()
                }
            )
        } catch (e: CancellationException) {
            // Rethrown so cancellation reaches the caller instead of being reported as a download
            // failure.
            throw e
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
        return result
    }

    private fun Instant?.pack(): Long = if (this == null) PACKED_TIME_MISSING else pack(translateToLocalEpoch())

    /** Packs the three runtimes, 21 bits each, into the epoch milliseconds of one instant. */
    internal fun mergeRuntimes(time1: Instant?, time2: Instant?, styleTime: Instant?): Instant? {
        // Returns null when every part is missing, rather than an instant holding three missing
        // markers.
        if (time1 == null && time2 == null && styleTime == null) return null
        // Each field is 21 bits, so the highest bit used is 62 and the Long stays non-negative.
        val packed1 = time1.pack() shl 42
        val packed2 = time2.pack() shl 21
        val packed3 = styleTime.pack()
        return Instant.fromEpochMilliseconds(packed2 or packed1 or packed3)
    }

    /** Packs the two data times, 21 bits each, into the epoch seconds and the style time into the
     * nanoseconds of one instant. */
    internal fun mergeTimes(dataTime1: DataTime?, dataTime2: DataTime?, styleTime: DataTime?): Instant {
        // At most 0x1fffff (2,097,151) goes into the nanoseconds, which is below one second.
        return Instant.fromEpochSeconds((dataTime1.pack() shl 21) or dataTime2.pack(),
            styleTime.pack())
    }

    /** Splits merged times back into their three parts; missing parts are null. */
    private fun splitTimes(mergedTimeSeconds: Long, mergedTimeNanoseconds: Int): List<Instant?> {
        val time1 = (mergedTimeSeconds shr 21).unpack()?.toInstant()
        val time2 = mergedTimeSeconds.unpack()?.toInstant()
        // The style time is stored in the nanoseconds
        val styleTime = mergedTimeNanoseconds.toLong().unpack()?.toInstant()
        return listOf(time1, time2, styleTime)
    }

    /** Splits runtimes merged by [mergeRuntimes] back into their three parts; missing parts are null. */
    private fun splitRuntimes(mergedMillis: Long): List<Instant?> =
        listOf(mergedMillis shr 42, mergedMillis shr 21, mergedMillis).map { it.unpack()?.toInstant() }

    /** Packs a 21-bit signed value into the low bits of a Long */
    private fun pack(value: Long): Long = if (value < 0) {
        // Set the sign bit and keep the magnitude
        (-value and PACKED_GAUGE) or PACKED_SIGN
    } else {
        // For example, pack(-5) gives 0x100005, and unpack turns it back into -5.
        value and PACKED_GAUGE
    }

    /** Returns null if all 21 low bits are 1 */
    private fun Long.unpack(): Long? = if (this and PACKED_TIME_MISSING == PACKED_TIME_MISSING) null
    else when {
        // Apply the sign bit to the magnitude
        this and PACKED_SIGN != 0L -> -(this and PACKED_GAUGE)
        else -> this and PACKED_GAUGE
    }

    /** Converts minutes relative to the local epoch back into an instant. */
    private fun Long.toInstant(): Instant = Instant.fromEpochSeconds(60L * (this + localEpochMinutes))

    /** Converts an instant into minutes relative to the local epoch. */
    private fun Instant.translateToLocalEpoch(): Long = epochSeconds / 60 - localEpochMinutes

    private fun DataTime?.pack(): Long =
        (this as? DataTimeInstant)?.instant.pack()

}
