package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.getOrNull
import com.weather.util.onFailure
import com.weather.util.logging.Logger
import kotlin.coroutines.cancellation.CancellationException

class GetLocationAndNotificationPermissionUseCase (
    private val logger: Logger,
    private val appStateRepository: AppStateRepository,
    private val currentLocationUseCase: CurrentLocationUseCase,
) {
    /**
     * Suspends until the app state repository is activated, then reads the cached location, which
     * may be null.
     */
    private suspend fun getCurrentLocation(): AppState.Location? =
        appStateRepository.awaitActivation().currentLocation

    private suspend fun getLocationPermission(): AppState.Location? {
        // Uses the permission dialog. Failures that are not Throwables are logged without a stack
        // trace, and any failure becomes null.
        val location = currentLocationUseCase(
            showGoToSettings = true,
        ).onFailure { failure ->
            logger.e(
                TAG,
                LoggingMetaTags.viewModel,
                failure as? Throwable,
            ) { "failed to getCurrentLocation error=$failure" }
        }.getOrNull()
            ?.toAppStateLocation(
                isCurrent = true,
            )

        return location
    }

    /**
     * Attempts to retrieve the user's current location.
     *
     * This function will first attempt to get the cached location. However, in the case where it is
     * unavailable, it may attempt to obtain it through [CurrentLocationUseCase].
     * If it is not obtained, null is returned.
     *
     * @param requestPermissions when false and no cached location is available, the location is obtained
     * through [CurrentLocationUseCase]; when true, only the cached location is returned
     * @return A [kotlin.Result] wrapping the [AppState.Location], or null if it could not be obtained.
     * If an exception other than cancellation is thrown, a failed [kotlin.Result] wrapping it;
     * cancellation is rethrown.
     */
    suspend operator fun invoke(
        requestPermissions: Boolean = false,
    ): kotlin.Result<AppState.Location?> = runCatching {

        var location = getCurrentLocation()

        // Only falls back to a live lookup when requestPermissions is false. When it is true and
        // nothing is cached, the result is null.
        if (!requestPermissions && location == null) {
            location = getLocationPermission()
        }

        location
    }.also { result -> (result.exceptionOrNull() as? CancellationException)?.let { throw it } }

    companion object {
        private const val TAG = "GetLocationAndNotificationPermissionUseCase"
    }
}
