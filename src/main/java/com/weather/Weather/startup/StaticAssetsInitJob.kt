/*
 * Initializes static assets and translations at startup by running three concurrent coroutines,
 * each timed by the profiler, inside one outer measurement. The static assets branch first waits
 * for a diagnostics value and passes it, with the app state repository, to the repository's init;
 * the remote and local translation branches start independently of it.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.resources.LocalTranslationProvider
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.util.logging.Logger
import com.weather.util.profiling.Profiler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies are resolved lazily through Koin on first access, so they are looked up only when
 * run executes.
 */
class StaticAssetsInitJob(override val logger: Logger) : StartupJob(), KoinComponent {
    private val translationsProvider: RemoteTranslationsProvider by inject()
    private val localTranslationProvider: LocalTranslationProvider by inject()
    private val staticAssetsRepository: StaticAssetsRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val diagnosticsRepository: DiagnosticsRepository by inject()
    private val profiler: Profiler by inject()

    override suspend fun run() {
        profiler.suspendMeasure("StaticAssetsInitJob::run") {
            // coroutineScope makes run return only after all three children finish; if one throws,
            // the others are cancelled and the exception propagates out of run.
            coroutineScope {
                launch {
                    profiler.suspendMeasure("staticAssetsRepository.diagnostics") {
                        // Measured on the enclosing profiler scope
                        val diagnostics = suspendMeasure("wait for diagnostics") {
                            // first() suspends until the diagnostics flow emits once, then stops
                            // collecting; init depends on this value, so it runs only afterwards.
                            diagnosticsRepository.flow().first()
                        }
                        profiler.suspendMeasure("staticAssetsRepository.init") {
                            staticAssetsRepository.init(
                                appStateRepository,
                                diagnostics,
                            )
                        }
                    }
                }

                // Runs alongside the static assets branch, so translation work never waits for
                // diagnostics.
                launch {
                    profiler.suspendMeasure("staticAssetsRepository.translationsProvider") {
                        translationsProvider.updateAndObserve()
                    }
                }

                launch {
                    profiler.suspendMeasure("localTranslationProvider.preload") {
                        localTranslationProvider.preload()
                    }
                }
            }
        }
    }
}
