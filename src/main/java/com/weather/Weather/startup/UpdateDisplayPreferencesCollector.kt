/*
 * Maps every app state emission to a triple and hands it to DisplayPreferencesUpdater;
 * collectLatest cancels an unfinished update as soon as a newer triple arrives.
 */
package com.weather.Weather.startup

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the units, video autoplay and breaking news autoplay preferences from app state
 * and pushes each emission to the UPSx display preferences.
 */
internal class UpdateDisplayPreferencesCollector(
    private val job: UpdateUPSxLibInitJob
) {
    suspend fun run() = job.appStateRepository
        .flow {
            // The order is positional: applyDisplayPreferences reads the units string first, then
            // video autoplay, then breaking news autoplay.
            Triple(
                it.upsxUnitsPreference,
                it.upsxIsVideoAutoplayEnabled,
                it.upsxIsBreakingNewsAutoplayEnabled,
            )
        }
        .collectLatest { DisplayPreferencesUpdater(job).invoke(it) }
}
