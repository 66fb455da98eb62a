package com.weather.corgikit.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Class that implements the callback that is used as a contract to notify the skeleton when the skeleton
 * should remove itself from the screen.
 */
internal class SkeletonContentLoadedListener(
    private val scope: CoroutineScope,
    private val viewmodel: SkeletonViewModel,
    private val onSkeletonDismissed: () -> Unit,
    private val loaderState: State<SkeletonViewModel.Loader>,
    private val isContentLoaded: MutableState<Boolean>,
) : SkeletonContentLoadedCompleted {
    /**
     * Each call launches its own coroutine, so repeated calls reset the view model and invoke
     * onSkeletonDismissed again. If the scope is cancelled during the delay, none of the steps
     * run.
     */
    override fun onContentLoaded() {
        scope.launch {
            delay(loaderState.value.delayClear)
            // The loader is hidden before the view model is reset and the dismissal callback runs.
            isContentLoaded.value = true
            viewmodel.reset()
            onSkeletonDismissed()
        }
    }
}
