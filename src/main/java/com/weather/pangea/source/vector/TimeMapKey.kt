/*
 * Key whose equality and hash combine time, runtime and iteration.
 */
package com.weather.pangea.source.vector

import kotlin.time.Instant

public data class TimeMapKey(
    internal val time: Any,
    internal val runtime: Instant?,
    internal val iteration: Int?,
)
