package com.weather.upsx.internal

import com.weather.upsx.ForegroundStateProvider
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** J22/J23 account: with a subscription, only the sale-of-data consent is saved as refused. */
class MainUpsxLibTest {

    @Test
    fun subscriptionForcesOnlySaleOfDataConsentToFalse() = runBlocking {
        val saved = mutableListOf<Consent>()
        // ProfileRepository is large; saveConsent is the only call this job makes.
        val profiles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileRepository::class.java)) { _, method, args ->
            check(method.name.startsWith("saveConsent")) { method.name }
            saved += args[0] as Consent
            Result.success(Unit)
        } as ProfileRepository
        val foreground = object : ForegroundStateProvider { override val isInForeground = MutableStateFlow(true) }
        val lib = MainUpsxLib(profiles, Logger(), foreground)
        val saleOfData = Consent(ConsentType.USER, "sale-of-data", doesConsent = true, consentDate = Date(5), setByUser = true)
        val other = saleOfData.copy(purposeID = "geo-location")

        lib.saveConsent(saleOfData, hasSubscription = true).getOrThrow()
        lib.saveConsent(other, hasSubscription = true).getOrThrow()
        lib.saveConsent(saleOfData, hasSubscription = false).getOrThrow()

        assertEquals(listOf(saleOfData.copy(doesConsent = false), other, saleOfData), saved)
    }
}
