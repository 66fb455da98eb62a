package com.weather.pangea.mapbox

import com.weather.pangea.time.TimeSpan

/** Holds render performance statistics aggregated over a collection duration.  */
public data class PerformanceStatistics(

    /** The duration over which statistics were collected.  */
    val collectionDuration: TimeSpan,

    /** The cumulative rendering statistics, if available.  */
    val cumulative: DrawStatistics?,

    /** Render duration statistics, if available.  */
    val renderDuration: DurationStatistics?,

    /** Shadow map duration statistics, if available.  */
    val shadowMapDuration: DurationStatistics?,

    /** The top consuming groups.  */
    val topGroups: List<LabeledDuration>,

    /** The top consuming layers.  */
    val topLayers: List<LabeledDuration>,

    /** Graphics upload duration statistics, if available.  */
    val graphicsUploadDuration: DurationStatistics?,
)
