package com.weather.corgikit.sdui.rendernodes.youtabs

import java.time.Instant

// 時刻＋その時刻が属するタイムゾーンのペア
data class TripCardTime(
    val instant: Instant,
    val zoneId: String,
)
