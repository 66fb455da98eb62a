/*
 * For a registered user, reads one demographics value from the UPSx library and asks the library
 * to update demographics when that value is missing or has an empty userId. Other user types
 * return at once. Each outcome writes a debug line to every log adapter whose filter accepts this
 * tag with the upsx meta tag.
 */
package com.weather.Weather.startup

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import kotlinx.coroutines.flow.first

/**
 * Shared by all three debug messages; it is the init job's tag, not this function's name.
 */
private const val TAG = "UpdateUPSxLibInitJob"

private val UpdateUPSxLibInitJob.logAdapters get() = logger.adapters

/**
 * If demographics are null for a registered user, we refresh
 */
internal suspend fun UpdateUPSxLibInitJob.observeRegisteredUserDemographics(type: CurrentUserType) {
    if (type == CurrentUserType.Registered) {
        // The any check skips the loop entirely when no adapter accepts debug output.
        if (logAdapters.any { it.filter.d(TAG, LoggingMetaTags.upsx) }) {
            logAdapters.forEach {
                if (it.filter.d(TAG, LoggingMetaTags.upsx)) {
                    it.d(TAG, LoggingMetaTags.upsx.distinct(), "User is registered, checking demographics")
                }
            }
        }
        // first suspends until the flow emits and then uses only that single value.
        val demographics = upsxLib.userDemographicsFlow.first()
        // A record that is present but has an empty userId is treated the same as no record.
        if (demographics == null || demographics.userId.isEmpty()) {
            if (logAdapters.any { it.filter.d(TAG, LoggingMetaTags.upsx) }) {
                logAdapters.forEach {
                    if (it.filter.d(TAG, LoggingMetaTags.upsx)) {
                        it.d(TAG, LoggingMetaTags.upsx.distinct(), "Demographics missing for registered user, triggering account call")
                    }
                }
            }
            upsxLib.updateDemographics()
        } else {
            if (logAdapters.any { it.filter.d(TAG, LoggingMetaTags.upsx) }) {
                logAdapters.forEach {
                    if (it.filter.d(TAG, LoggingMetaTags.upsx)) {
                        it.d(TAG, LoggingMetaTags.upsx.distinct(), "Demographics present for registered user")
                    }
                }
            }
        }
    }
}
