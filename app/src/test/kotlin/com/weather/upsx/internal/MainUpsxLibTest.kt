package com.weather.upsx.internal

import com.squareup.moshi.Moshi
import com.weather.purchases.api.DeviceSubscriptionProvider
import com.weather.purchases.api.Subscription
import com.weather.upsx.ForegroundStateProvider
import com.weather.upsx.internal.providers.AlertsDeviceAddressProvider
import com.weather.upsx.internal.providers.AppInfoProvider
import com.weather.upsx.internal.providers.CurrentUserTypeProvider
import com.weather.upsx.internal.providers.EndpointIdProvider
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.internal.repository.MainProfileRepository
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.internal.repository.service.EntitlementsService
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.Entitlement
import com.weather.util.android.SessionEventProvider
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.NonFatalLogger
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withTimeout
import com.weather.upsx.internal.repository.ProfileException
import com.weather.upsx.internal.repository.service.upsx.MainApiFailureConverter
import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.internal.repository.service.upsx.TokenRefresher
import com.weather.upsx.internal.repository.service.upsx.UpsxApiCreator
import com.weather.upsx.internal.repository.service.upsx.UpsxProfileService
import com.weather.upsx.model.Gender
import com.weather.upsx.model.UserDemographics
import com.weather.util.net.NetworkRetrier
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import okhttp3.OkHttpClient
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** J22/J23 account: with a subscription, only the sale-of-data consent is saved as refused; a failed profile call names its cause from the body's code, else its message, else the HTTP status; a registered login sends the account's payload with the stored cookies, keeps the answer's cookies, and the account's demographics come back mapped; a user without a device subscription has no entitlements. */
@RunWith(RobolectricTestRunner::class)
class MainUpsxLibTest {

    /** A stand-in for a collaborator that the path under test never calls; any call fails the test. */
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> error(m.name) })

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
    fun userWithoutDeviceSubscriptionHasNoEntitlements() = runBlocking {
        val guest = object : CurrentUserTypeProvider { override suspend fun getCurrentUserType(): CurrentUserType = CurrentUserType.Unregistered }
        val sessions = object : SessionEventProvider by unused(SessionEventProvider::class.java) {
            override val sessionEventFlow = emptyFlow<SessionEventProvider.Event>()
        }
        val noSubscription = object : DeviceSubscriptionProvider by unused(DeviceSubscriptionProvider::class.java) {
            override val activeDeviceSubscription = flowOf<Subscription?>(null)
        }
        // Neither the service nor the store is asked: with no subscription there is no product to look up.
        val profiles = MainProfileRepository(
            Logger(), unused(ProfileService::class.java), unused(EntitlementsService::class.java), unused(ProfileDataStore::class.java),
            guest, TimeProvider, unused(EndpointIdProvider::class.java), unused(CookiesProvider::class.java),
            unused(LoginConfirmationProvider::class.java), unused(AppInfoProvider::class.java), unused(AlertsDeviceAddressProvider::class.java),
            sessions, unused(NonFatalLogger::class.java), noSubscription,
        )
        val foreground = object : ForegroundStateProvider { override val isInForeground = MutableStateFlow(true) }
        val lib = MainUpsxLib(profiles, Logger(), foreground)
        lib.init()

        assertEquals(emptyList<Entitlement>(), withTimeout(10_000) { lib.getEntitlements() }.getOrThrow())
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

    @Test
    fun registeredLoginThenDemographicsOverTheProfileService() = runBlocking {
        val server = MockWebServer().apply { start() }
        val scope = CoroutineScope(SupervisorJob())
        val saved = mutableListOf<String>()
        // Cookie storage is the profile data store's; only headers and saving are used on this path.
        val cookies = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CookiesProvider::class.java)) { _, method, args ->
            when (method.name) {
                "getHeaders" -> mapOf("Cookie" to "id_token=t1")
                "saveCookies" -> { saved += args[1] as String; Unit }
                else -> error(method.name)
            }
        } as CookiesProvider
        val service = UpsxProfileService(
            UpsxApiCreator({ server.url("/upsx/") }, scope, Logger(), OkHttpClient()),
            MainApiFailureConverter(lazy { Moshi.Builder().build() }, Logger()),
            unused(TokenRefresher::class.java), cookies, unused(NetworkStateReader::class.java),
            NetworkRetrier(unused(NonFatalLogger::class.java), Logger()), Logger(),
        )
        try {
            server.enqueue(MockResponse.Builder().code(200).addHeader("Set-Cookie", "id_token=t2").body("").build())
            server.enqueue(MockResponse.Builder().code(200).body(
                """{"birthYear":"1990","email":"a@example.com","firstName":"Ann","gender":"f","userID":"u1"}""").build())
            server.enqueue(MockResponse.Builder().code(401).body("{}").build())

            service.loginRegistered("a@example.com", "pw", "ep-1", appId = "app", appVersion = "2.0").getOrThrow()
            assertEquals(
                UserDemographics(email = "a@example.com", userId = "u1", firstName = "Ann", gender = Gender.Female, birthYear = "1990"),
                service.getUserDemographics().getOrThrow(),
            )
            val failure = service.getUserDemographics().exceptionOrNull() as ProfileException
            assertEquals(ProfileException.Type.ServiceException(401), failure.type)

            val login = server.takeRequest()
            assertEquals("POST /upsx/login", "${login.method} ${login.url.encodedPath}")
            assertEquals("id_token=t1", login.headers["Cookie"])
            val body = login.body!!.utf8()
            assertTrue(body, listOf("\"email\":\"a@example.com\"", "\"endpointId\":\"ep-1\"", "\"version\":\"2.0\"", "\"appId\":\"app\"").all(body::contains))
            assertEquals("GET /upsx/account", server.takeRequest().let { "${it.method} ${it.url.encodedPath}" })
            assertEquals(listOf("loginRegistered"), saved)
        } finally {
            scope.cancel()
            server.close()
        }
    }
}
