package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.weather.corgikit.sdui.codegen.ErrorHandlerSduiNodeDefinitionAdapter
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.viewdata.AstronomyInstanceData
import com.weather.corgikit.sdui.viewdata.AstronomyViewData
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataModel
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.collections.immutable.persistentMapOf
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.serialization.Adapters
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.profiling.Profiler
import java.util.Date
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** J40 server-driven pages: a page whose JSON does not decode still opens, with an error node as its root; page view data merges by kind and key, and a node finds its data by result set. */
class MainSduiParserTest {

    private class RecordingNonFatals : NonFatalLogger {
        val logged = mutableListOf<Throwable>()
        override fun addCustomKey(key: NonFatalLogger.CustomKey, value: String) = Unit
        override fun logNonFatal(throwable: Throwable, message: String) { logged += throwable }
    }

    @Test
    fun malformedPageJsonYieldsSuccessWithErrorRootAndIsReported() = runBlocking {
        val nonFatals = RecordingNonFatals()
        // MainAdapters does not compile yet; the parser reads only sduiPage, built as MainAdapters builds it,
        // over a Moshi that tags nodes by "_type" as the node deserializer does (page data is not read here).
        val moshi = Moshi.Builder()
            .add(PolymorphicJsonAdapterFactory.of(SduiNodeDefinition::class.java, "_type"))
            .add(PageViewData::class.java, object : JsonAdapter<PageViewData>() {
                override fun fromJson(reader: JsonReader) = PageViewData().also { reader.skipValue() }
                override fun toJson(writer: JsonWriter, value: PageViewData?) = throw UnsupportedOperationException()
            })
            .build()
        val sduiPage = moshi.adapter(SduiPageDecoder::class.java)
        val adapters = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Adapters::class.java)) { _, method, _ ->
            check(method.name == "getSduiPage") { method.name }
            sduiPage
        } as Adapters
        val parser = MainSduiParser(Logger(), Profiler.Default, adapters, nonFatals)
        val json = """{"ui": {"_type": Page:Today}}"""
        val params = PageContextParams(contextParamsJson = """{"a":1}""")
        val page = CorgiSDUI("today", UI("today", Date(0), Date(1), json), params)

        val view = parser.parse(page, emptyList()).getOrThrow()

        val root = view.pageDefinition.ui as ErrorHandlerSduiNodeDefinitionAdapter
        assertTrue(root.message, root.message.startsWith("Unable to parse page today\nError: "))
        assertEquals(PageViewData(), view.pageDefinition.data)
        assertEquals("today", view.pageDefinition.pageKey)
        assertEquals(params, view.pageDefinition.pageContextParams)
        assertEquals(json, view.sduiJson)
        val reported = nonFatals.logged.single() as MainSduiParser.SduiParseException
        assertTrue(reported.cause.toString(), reported.cause is JsonEncodingException)
    }

    @Test
    fun pageViewDataMergesByKindAndKeyAndNodesFindItByResultSet() {
        fun astronomy(key: String, phase: String) = AstronomyViewData(
            key, AstronomyInstanceData(
                emptyList(), emptyList(), emptyList(), listOf(phase), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
                emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
                emptyList(), emptyList(),
            ),
        )
        val provider = ViewDataProvider(Logger())
        provider.onNewViewData(ViewDataModel(Astronomy = listOf(astronomy("today", "Full Moon"), astronomy("tomorrow", "Full Moon"))))
        provider.onNewViewData(ViewDataModel(Astronomy = listOf(astronomy("today", "Waning Gibbous"))))
        provider.onNewViewData(ViewDataModel())
        provider.onViewDataKeysForModule(NodeInfo(id = "n1", _viewData = persistentMapOf(
            "Astronomy" to persistentMapOf("now" to "today", "next" to "tomorrow"),
            "NoSuchKind" to persistentMapOf("now" to "today"),
        )))

        assertEquals(setOf(ViewDataInstanceKey.Astronomy), provider.viewDataCache.value.keys)
        assertEquals(setOf(ViewDataInstanceKey.Astronomy), provider.moduleKeyMap.value.getValue(ViewDataProvider.NodeId("n1")).keys)
        fun phase(resultSet: String?) = provider.findViewData("n1", AstronomyViewData::class.java, resultSet)?.response?.lunarPhaseDescription
        assertEquals(listOf("Full Moon"), phase("next"))
        assertEquals(listOf("Waning Gibbous"), phase(null))
        assertNull(phase("later"))
        assertNull(provider.findViewData("n1", DailyForecastViewData::class.java))
        assertNull(provider.findViewData("n2", AstronomyViewData::class.java))
    }
}
