package com.weather.Weather.startup

import android.content.Intent
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J38 system events: the reboot receiver answers BOOT_COMPLETED only, through the app's logger. */
@RunWith(RobolectricTestRunner::class)
class ServicesStartupAfterDeviceRebootTest {

    private val lines = mutableListOf<String>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun onlyBootCompletedIsHandled() {
        val filter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LogAdapter.Filter::class.java)) { _, _, _ -> true }
        val adapter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LogAdapter::class.java)) { _, m, args ->
            if (m.name == "getFilter") filter else { lines += "${m.name} ${args[0]}: ${args.last()}"; null }
        } as LogAdapter
        startKoin { modules(module { single { Logger(listOf(adapter)) } }) }
        val receiver = ServicesStartupAfterDeviceReboot()
        val context = RuntimeEnvironment.getApplication()

        receiver.onReceive(context, Intent(Intent.ACTION_TIMEZONE_CHANGED))
        receiver.onReceive(context, null)
        receiver.onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))

        assertEquals(listOf("d ServicesStartupAfterDeviceReboot: Application Received Reboot Broadcast"), lines)
    }
}
