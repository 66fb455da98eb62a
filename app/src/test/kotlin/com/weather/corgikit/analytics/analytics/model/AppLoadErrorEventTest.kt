package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.generated.AppLoadError
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** J33 analytics: an app load error reaches the Hightouch contract with its wire error type and context defaults. */
class AppLoadErrorEventTest {

    @Test
    fun httpErrorMapsToContractWithContextAndDefaults() = runBlocking {
        // toContract needs nothing resolved; any call fails the test.
        val resolver = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContractResolver::class.java)) { _, m, _ ->
            error("unexpected ${m.name}")
        } as ContractResolver
        val ctx = ContextSnapshot(sessionId = "s1", hourOfDay = 7, evaStatus = "on", pageId = "today", regime = "gdpr")
        val event = AppLoadErrorEvent(AppLoadErrorEvent.ErrorType.Http(503), "Service Unavailable")

        assertEquals(
            AppLoadError(
                dayOfWeek = "", deviceTimeZone = 0.0, errorType = "503", evaStatus = "on", hourOfDay = 7.0,
                pageId = "today", sessionId = "s1", sessionStartTime = 0.0, experimentJoinList = null,
                message = "Service Unavailable", regime = "gdpr",
            ),
            event.toContract(ctx, resolver),
        )
        assertEquals("app-load-error", event.name)
        assertEquals(mapOf("errorType" to "503", "message" to "Service Unavailable"), event.attributes)
    }
}
