package com.weather.pangea.mapbox.grid

import kotlin.time.Instant

/**
 * Container class for text display and image rendering start time.
 *
 * @property [displayTime] The time label to show on UI for this tileset
 * @property [tweenTime] The effective animation time where this tweenTime would fall for self-tweening layers. (ie: if
 * this is tweening between 12:00 and 12:15, 12:07 is the effective tweenTime)
 *
 */
internal data class RenderTime(
    internal val displayTime: Instant?,
    internal val tweenTime: Instant?
)
