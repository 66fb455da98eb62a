/*
 * Suspending contract to disable or re-enable in-app message display, given a reason.
 */
package com.weather.util.android

interface InAppMessageController {

    suspend fun controlInAppMessageDisplay(disable: Boolean, reason: String)
}
