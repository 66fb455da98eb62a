/*
 * Suspends until the deferred frame lookup finishes, then returns its bitmap or null.
 */
package com.weather.videokit.compose

import android.graphics.Bitmap

import kotlinx.coroutines.Deferred

internal suspend fun closestFrameResult(closestFrame: Deferred<Bitmap?>): Bitmap? = closestFrame.await()
