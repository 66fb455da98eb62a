package com.weather.corgikit.sdui.designlib.places

import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Implementations receive the caller's activity and coroutine scope for handling a click on the
 * coplanar component.
 */
interface LocationCoplanarClickDelegate {

    /**
     * Called when the coplanar component is clicked.
     * @param activity ComponentActivity - context parameter
     * @param enableBackgroundPermission whether the background location permission is requested as well
     */
    fun onCoplanarClicked(
        activity: ComponentActivity,
        coroutineScope: CoroutineScope,
        enableBackgroundPermission: Boolean
    )
}
