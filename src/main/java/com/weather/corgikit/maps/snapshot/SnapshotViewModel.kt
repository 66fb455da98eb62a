/*
 * Keeps one map snapshot bitmap for the current map configuration and view size, and a Compose
 * loading flag for the UI. changeSize and changeConfiguration each start a new snapshot only when
 * their value actually changes; a configuration change starts one only once a size is known. Each
 * run replaces the previous job through the cancelingJob delegate, and loading is cleared only
 * when the most recent job finishes. dispose stops the current job and forgets the size, while
 * onCleared cancels the whole scope.
 */
package com.weather.corgikit.maps.snapshot

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.maps.config.MapConfiguration
import com.weather.pangea.core.Size
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class SnapshotViewModel(
    private val snapshotter: Snapshotter,
    private var configuration: MapConfiguration,
    private val logger: Logger,
    coroutineContext: CoroutineContext = Dispatchers.Main
) : ViewModel() {
    companion object {
        const val TAG = "SnapshotViewModel"
    }
    /**
     * SupervisorJob keeps one failed snapshot from cancelling the scope, so later snapshots can
     * still be launched.
     */
    val scope = CoroutineScope(coroutineContext + SupervisorJob())

    private val _snapshot = MutableStateFlow<Bitmap?>(null)
    val snapshot: StateFlow<Bitmap?> = _snapshot

    /**
     * Starts true because no snapshot exists until the first size arrives.
     */
    val isLoading: MutableState<Boolean> = mutableStateOf(true)
    private var size: Size? = null
    private var job: Job by cancelingJob()

    /**
     * Without a known size only the new configuration is stored; the next changeSize uses it.
     */
    fun changeConfiguration(configuration: MapConfiguration) {
        if (this.configuration != configuration) {
            this.configuration = configuration
            val size = size
            if (size != null) {
                takeSnapshot(size)
            }
        }
    }

    /**
     * Repeating the same width and height does nothing, so an unchanged layout does not trigger
     * another snapshot.
     */
    fun changeSize(width: Double, height: Double) {
        val size = Size(width, height)
        if (size != this.size) {
            this.size = size
            takeSnapshot(size)
        }
    }

    /**
     * Clearing size means a later configuration change will not start a snapshot until changeSize
     * is called again.
     */
    fun dispose() {
        val pangea = LoggingMetaTags.pangea
        // The message is built only if some adapter accepts debug output for this tag.
        if (logger.adapters.any { it.filter.d(TAG, pangea) }) {
            val message = "Cancelling job hashcode=${job.hashCode()}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, pangea)) {
                    adapter.d(TAG, pangea.distinct(), message)
                }
            }
        }
        size = null
        job.cancel()
    }

    public override fun onCleared() {
        super.onCleared()
        scope.cancel()
        val pangea = LoggingMetaTags.pangea
        if (logger.adapters.any { it.filter.d(TAG, pangea) }) {
            val message = "Cancelling scope hashcode=${hashCode()}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, pangea)) {
                    adapter.d(TAG, pangea.distinct(), message)
                }
            }
        }
    }

    /**
     * configuration is read when the coroutine runs, not when it is launched, so the value current
     * at that moment is used.
     */
    private fun takeSnapshot(size: Size) {
        job = scope.launch {
            isLoading.value = true
            _snapshot.value = snapshotter.createSnapshot(configuration, size)
            val pangea = LoggingMetaTags.pangea
            if (logger.adapters.any { it.filter.d(TAG, pangea) }) {
                val message = "takeSnapshot for id=\$${_snapshot.value}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, pangea)) {
                        adapter.d(TAG, pangea.distinct(), message)
                    }
                }
            }
        }
        // Runs on success, failure or cancellation, so loading is cleared when the latest job
        // ends.
        val current = job
        current.invokeOnCompletion {
            // If job A is replaced by job B and A then ends, job is B, so loading stays true until
            // B ends.
            if (job === current) {
                isLoading.value = false
            }
        }
    }
}
