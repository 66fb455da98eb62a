package com.weather.Weather

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.TestAppStateRepository
import com.weather.util.app.AbstractTwcApplication
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/** The gen-2 screens' tests: a saved place of the app state, and the app's context with a Koin holding only that state. */
object GenTwoKoin {
    fun place(id: String, name: String, lat: Double = 0.0, lng: Double = 0.0) = AppState.Location(placeId = id,
        locId = null, address = null, city = name, lat = lat, lng = lng, latLng = "$lat,$lng", adminDistrict = null,
        country = "France", displayName = name, creationTime = 0)

    fun start(state: AppState) {
        AbstractTwcApplication.setRootContext(RuntimeEnvironment.getApplication())
        val appState = TestAppStateRepository(MutableStateFlow(state))
        startKoin { modules(module { single<AppStateRepository> { appState } }) }
    }
}
