package com.weather.Weather.snapshot

import com.weather.Weather.snapshot.snapshotcard.SnapshotCardConfigContract

/**
 * It adds no members beyond SnapshotCardConfigContract.
 */
interface SnapshotBackgroundVideoCardContract : SnapshotCardConfigContract {
}
