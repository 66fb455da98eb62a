/*
 * Keeps a persisted count of snapshot coin flip animation showings in TwcPrefs under one key, read
 * by a getter and bumped by one.
 */
package com.weather.Weather.snapshot.Util

import com.weather.util.prefs.TwcPrefs

object SnapshotCoinFlipAnimationPrefs {

    val snapshotCoinFlipAnimationCount: Int
        get() {
            // Returns 0 until the key has first been written.
            return TwcPrefs.getInstance().getInt(TwcPrefs.Keys.SNAPSHOT_COIN_FLIP_ANIMATION_SHOW_COUNT, 0)
        }

    fun increaseSnapshotCoinFlipAnimationCount() {
        val count = snapshotCoinFlipAnimationCount
        TwcPrefs.getInstance().putInt(TwcPrefs.Keys.SNAPSHOT_COIN_FLIP_ANIMATION_SHOW_COUNT, count + 1)
    }
}
