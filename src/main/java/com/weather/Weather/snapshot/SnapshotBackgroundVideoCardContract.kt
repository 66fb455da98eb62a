package com.weather.Weather.snapshot

import com.weather.Weather.snapshot.snapshotcard.SnapshotCardConfigContract

/**
 * Config of a snapshot card drawn over a background video: the video's URL (an .mp4 plays as a
 * progressive file, anything else as HLS).
 */
interface SnapshotBackgroundVideoCardContract : SnapshotCardConfigContract {
    val backgroundUrl: String
}
