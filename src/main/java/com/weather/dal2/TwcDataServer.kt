package com.weather.dal2

import com.weather.corgikit.security.Keys
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent

/**
 * The weather data servers' credentials for the older data layer: the v3 API key is the app's sun
 * key, as corgikit's Keys caches it at start-up (the call waits until the keys are cached). An empty
 * string when no sun key was fetched.
 */
object TwcDataServer {

    @JvmStatic
    fun getV3ApiKey(): String = runBlocking {
        KoinJavaComponent.get<Keys>(Keys::class.java).sun.key().getOrNull()?.apiKey.orEmpty()
    }

    /**
     * The key sent to the older DS2 data server (the LBS ad targeting of lbs.LocatorService). The
     * app holds one weather data key, the sun key, so this is [getV3ApiKey]'s.
     */
    @JvmStatic
    fun getDs2Key(): String = getV3ApiKey()
}
