/*
 * Lists, as a sealed set of singleton objects, each way a current-location request can fail, so
 * that a `when` over a failure covers every case.
 */
package com.weather.corgikit.context.usecases.location

sealed interface CurrentLocationFailure {
    data object PermissionRequesterUnavailable : CurrentLocationFailure
    data object PermissionDenied : CurrentLocationFailure
    data object ConsentModalCancelled : CurrentLocationFailure
    data object GoToSettingsCancelled : CurrentLocationFailure
    data object GpsEnableFailed : CurrentLocationFailure
    data object TimedOut : CurrentLocationFailure
    data object V3RequestFailed : CurrentLocationFailure
    data object RequestInProgress : CurrentLocationFailure
}
