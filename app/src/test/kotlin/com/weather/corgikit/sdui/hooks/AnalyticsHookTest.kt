package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import com.weather.corgikit.sdui.codegen.ModuleListAdapter
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** J33 analytics: a module of the shown page that stayed visible long enough is reported as displayed. */
class AnalyticsHookTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun list(id: String, modules: List<SduiNodeDefinition>) = ModuleListAdapter(_id = id, modules = modules,
        lotameSegmentId = null, modulesHorizontalPadding = null, paddingBtwComponents = null, firstItemTopPadding = null,
        backgroundColor = null)

    @Test
    fun moduleOfShownPageIsReported() {
        val displayed = LinkedBlockingQueue<Any>()
        val nodes = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsNodesLogger::class.java)) { _, m, a ->
            when (m.name) { "onModuleDisplayed" -> { displayed += a!![0]; Unit }; "hashCode" -> 0; "toString" -> "nodes"; else -> Unit }
        } as AnalyticsNodesLogger
        startKoin { modules(module { single { Logger() }; single { nodes } }) }
        val module = list("hourly", emptyList())
        val hook = AnalyticsHook()

        hook.onNewPage(PageDefinition(ui = list("today", listOf(module)), pageKey = "Today"), true, false)
        runBlocking { hook.moduleFlow.emit(module) }

        assertEquals(module, displayed.poll(5, TimeUnit.SECONDS))
    }
}
