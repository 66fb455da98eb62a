/*
 * Action for opening app settings: it notifies the caller, then listens on the use case's settings
 * result stream. The permission level that comes back decides how the pending location
 * continuation resumes.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.view.CorgiActivity
import com.weather.util.Result

import kotlin.coroutines.Continuation

private class OpenAppSettingsAction(
    private val onAppSettingsOpened: () -> Unit,
    private val useCase: CurrentLocationUseCase,
    private val continuation: Continuation<Result<Pair<Double, Double>, out CurrentLocationFailure>>,
    private val onPermissionGranted: () -> Unit,
    private val activity: CorgiActivity
) : () -> Unit {
    override fun invoke() {
        onAppSettingsOpened.invoke()
        // The subscription is stored on the use case in settingsDisposable. Emitted levels go to a
        // handler built with this same continuation and activity.
        useCase.settingsDisposable = useCase.settingsResultStreamer.stream()
            .subscribe(PermissionGrantedHandlerNested(
                continuation,
                onPermissionGranted,
                useCase,
                activity
            ))
    }
}
