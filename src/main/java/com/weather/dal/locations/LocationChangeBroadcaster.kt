package com.weather.dal.locations

import com.weather.corgikit.context.AppStateRepository
import com.weather.dal.util.ChangeBroadcaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.util.EnumSet

/**
 * Posts the changes of the current place to the older screens, on the main thread. While it has
 * listeners it watches the app state's viewed place: the first state seen is posted as
 * [LocationChange.Flags.INITIAL], each later change of the viewed place as [LocationChange.Flags.CURRENT].
 * [postUpdated] posts that a place's weather was refreshed.
 */
class LocationChangeBroadcaster private constructor() : ChangeBroadcaster<LocationChange>() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var watch: Job? = null

    override fun onFirstListenerAdded() {
        val repository = GlobalContext.getOrNull()?.getOrNull<AppStateRepository>() ?: return
        watch = scope.launch {
            var first = true
            repository.flow { it.viewedLocation?.placeId }.distinctUntilChanged().collect {
                val snapshot = SavedLocations.get().createSnapshot()
                val flag = if (first) LocationChange.Flags.INITIAL else LocationChange.Flags.CURRENT
                first = false
                notifyListeners(LocationChange(EnumSet.of(flag), snapshot.currentLocationIndex, snapshot))
            }
        }
    }

    /**
     * Posts that the weather of [location] was refreshed ([LocationChange.Flags.UPDATED]; with
     * [LocationChange.Flags.CURRENT] too when it is the current place, so that its pages read the
     * new data). A place that is neither the follow-me one nor saved posts nothing.
     */
    fun postUpdated(location: TwcLocation) {
        scope.launch {
            val snapshot = SavedLocations.get().createSnapshot()
            val index = snapshot.findFirstIndex(location)
            if (index == -1) return@launch
            val flags = EnumSet.of(LocationChange.Flags.UPDATED)
            if (index == snapshot.currentLocationIndex) flags.add(LocationChange.Flags.CURRENT)
            notifyListeners(LocationChange(flags, index, snapshot))
        }
    }

    override fun onLastListenerRemoved() {
        watch?.cancel()
        watch = null
    }

    companion object {
        private val instance = LocationChangeBroadcaster()

        @JvmStatic
        fun get(): LocationChangeBroadcaster = instance
    }
}
