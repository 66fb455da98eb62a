package com.weather.corgikit.support.externalreference

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.TestAppStateRepository
import com.weather.corgikit.identity.TwcIdProvider
import com.weather.corgikit.identity.TwcIdResult
import com.weather.purchases.api.Subscription
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.UserDemographics
import com.weather.util.persistance.preferences.Prefs
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** J25 premium: the support request's reference carries the geo-IP country and region each as their own. */
class SupportMetadataBuilderTest {

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) } as T

    @Test
    fun theRegionIsTheGeoIpRegion() = runBlocking {
        val upsx = object : UpsxLib by unused<UpsxLib>() {
            override val userTypeFlow = emptyFlow<CurrentUserType>()
            override val userDemographicsFlow = emptyFlow<UserDemographics?>()
            override val subscriptionFlow = emptyFlow<Subscription>()
            override suspend fun getEndpointId(): Result<String?> = Result.success("endpoint")
        }
        val prefs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Prefs::class.java)) { _, _, _ -> null } as Prefs
        val twcIds = object : TwcIdProvider by unused<TwcIdProvider>() { override val twcId = emptyFlow<TwcIdResult>() }
        val appState = TestAppStateRepository(MutableStateFlow(AppState(geoIPCountry = "US", geoIpRegion = "GA")))

        val items = SupportMetadataBuilder(appState, upsx, prefs, unused(), twcIds).build().associate { it.key to it.value }

        assertEquals("US" to "GA", items["Country"] to items["Region"])
    }
}
