package com.weather.upsx.internal

import com.squareup.moshi.Moshi
import com.weather.upsx.ForegroundStateProvider
import com.weather.upsx.internal.repository.ProfileException
import com.weather.upsx.internal.repository.service.upsx.MainApiFailureConverter
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

/** J22/J23 account: with a subscription, only the sale-of-data consent is saved as refused; a failed profile call names its cause from the body's code, else its message, else the HTTP status. */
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

    @Test
    fun failedProfileCallNamesItsCause() {
        val converter = MainApiFailureConverter(lazy { Moshi.Builder().build() }, Logger())
        fun cause(code: Int, body: String) =
            converter.parseExceptionFromResponse(Response.error<Unit>(code, body.toResponseBody("application/json".toMediaType()))).type

        assertEquals(ProfileException.Type.AccountDoesNotExist, cause(401, """{"messageCode":938,"message":"no such account"}"""))
        assertEquals(ProfileException.Type.UnauthorizedToken, cause(403, """{"messageCode":401}"""))
        assertEquals(ProfileException.Type.InvalidRefreshToken, cause(400, ""))
        assertEquals(ProfileException.Type.InvalidBirthYear, cause(422, """{"Message":"The provided birth year is out of range"}"""))
        assertEquals(ProfileException.Type.ServiceException(503, 503, ""), cause(503, "<html>busy</html>"))
        assertEquals(ProfileException.Type.ServiceException(409, 4242, "taken"), cause(409, """{"messageCode":4242,"message":"taken"}"""))
    }
}
