/*
 * Converts AnimatorOptions into an AnimatorDto, the reverse direction of toAnimationOptions.
 */
@file:JvmName("AnimatorDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.time.AnimatorOptions
import com.weather.pangea.time.TimeSpan
import kotlin.time.Instant

/**
 * @return an instance of [AnimatorDto] that is equivalent to this [AnimatorOptions].
 */
@ExperimentalPangeaApi
fun AnimatorOptions.toDto() : AnimatorDto {

    // Frame and frameTween both go into the playhead, and nullable values are wrapped in
    // NullForUndefined. Each storyboard span keeps its frames, with its span reduced to whole
    // milliseconds. Rates are cut to whole milliseconds only when the DTO is encoded.
    return AnimatorDto(
            dwellRate = dwellRate,
            loopingEnabled = loopingEnabled,
            playhead = PlayheadDto(frame,frameTween),
            playRate = NullForUndefined<TimeSpan>(playRate),
            slidingEnabled = slidingEnabled,
            slidingRate = NullForUndefined<TimeSpan>(slidingRate),
            startTime = NullForUndefined<Instant>(startTime),
            storyboard = NullForUndefined<List<FrameSpanDto>>(storyBoard?.map { FrameSpanDto(it.frames, it.span.inWholeMilliseconds) }),
            tweeningEnabled = tweeningEnabled,
            tweeningRate = tweeningRate
    )
}
