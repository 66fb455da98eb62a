/*
 * Declares the serializable form of animator settings and turns a decoded instance into
 * AnimatorOptions. Rates are stored as whole-millisecond numbers through AnimatorRateSerializer,
 * which rejects values that are not positive on decode. Optional values are wrapped in
 * NullForUndefined so that an unset value can be left out when encoding.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.time.AnimatorOptions
import com.weather.pangea.time.DEFAULT_TWEENING_RATE
import com.weather.pangea.time.TimeSpan
import kotlin.time.Instant
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Fields missing from the input keep these defaults. An empty object therefore gives looping and
 * sliding on, tweening off at the default tweening rate, and no play rate, sliding rate, start
 * time or storyboard.
 */
@Serializable
class AnimatorDto(
    @Serializable(with = AnimatorRateSerializer::class)
    private val dwellRate: TimeSpan? = null,
    private val loopingEnabled: Boolean = true,
    private val playhead: PlayheadDto = PlayheadDto(1),
    // Undefined values are left out of the serialized output.
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val playRate: NullForUndefined<@Serializable(with = AnimatorRateSerializer::class) TimeSpan> = NullForUndefined(null),
    private val slidingEnabled: Boolean = true,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val slidingRate: NullForUndefined<@Serializable(with = AnimatorRateSerializer::class) TimeSpan> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val startTime: NullForUndefined<@Serializable(with = InstantSerializer::class) Instant> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val storyboard: NullForUndefined<List<FrameSpanDto>> = NullForUndefined(null),
    private val tweeningEnabled: Boolean = false,
    @Serializable(with = AnimatorRateSerializer::class)
    private val tweeningRate: TimeSpan? = DEFAULT_TWEENING_RATE
) {

    /**
     * @return an instance of [AnimatorOptions] that is equivalent to this DTO.
     */
    internal fun toAnimationOptions(): AnimatorOptions {
        // A new options object is created on each call, so conversions share no state.
        val animationOptions = AnimatorOptions()

        animationOptions.dwellRate = dwellRate
        animationOptions.loopingEnabled = loopingEnabled
        // Only the tween part of the playhead is copied here.
        animationOptions.frameTween = playhead.frameTween
        // Reading value turns an undefined entry back into null on the options.
        animationOptions.playRate = playRate.value
        animationOptions.slidingEnabled = slidingEnabled
        animationOptions.slidingRate = slidingRate.value
        animationOptions.startTime = startTime.value
        // Each frame span DTO is converted before the size check runs. A missing storyboard stays
        // null, but an empty list throws IllegalArgumentException and the whole conversion fails.
        animationOptions.storyBoard = storyboard.value?.map { it.toFrameSpan() }?.also {
            require(it.isNotEmpty()) { "storyboard must have at least one frame span" }
        }
        animationOptions.tweeningEnabled = tweeningEnabled
        animationOptions.tweeningRate = tweeningRate

        return animationOptions
    }
}

/**
 * [KSerializer] that can be used to serialize animator rates with [Long] precision.
 */
private object AnimatorRateSerializer : KSerializer<TimeSpan> {
    /**
     * TimeSpan is written as a plain Long count of milliseconds, and Long's descriptor is reused
     * so the format sees an ordinary number.
     */
    private val surrogateSerializer = Long.serializer()

    override val descriptor: SerialDescriptor = surrogateSerializer.descriptor

    override fun deserialize(decoder: Decoder): TimeSpan {
        val milliseconds = surrogateSerializer.deserialize(decoder)

        // Zero and negative values fail with IllegalArgumentException, while 250 becomes a 250 ms
        // TimeSpan.
        require(milliseconds > 0) { "Animator rates must be greater than 0" }

        return TimeSpan(milliseconds = milliseconds)
    }

    override fun serialize(encoder: Encoder, value: TimeSpan) {
        // Only the whole-millisecond count is written, and no positivity check is made on the way
        // out.
        surrogateSerializer.serialize(encoder, value.inWholeMilliseconds)
    }
}
