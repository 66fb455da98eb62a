package com.weather.corgikit.di

import com.squareup.moshi.Moshi
import com.weather.corgikit.model.FakeAppStartup
import com.weather.corgikit.sdui.codegen.ErrorHandlerSduiNodeDefinitionAdapter
import com.weather.corgikit.sdui.codegen.ModuleListAdapter
import com.weather.corgikit.sdui.codegen.TitleHeaderModuleAdapter
import com.weather.corgikit.sdui.composer.sdui.SduiPageDecoder
import com.weather.pangea.network.createHttpClient
import com.weather.performance.utils.MainMonitor
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.profiling.Profiler
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner

/** J40 server-driven pages: the app's shared Moshi, as CorgiDiModule builds it, decodes a page's node tree by each node's "_type", and a node of a type it does not know becomes an error node in place. */
@RunWith(RobolectricTestRunner::class)
class SharedMoshiPageTest {

    @Test
    fun pageNodesDecodeByTypeAndAnUnknownTypeBecomesAnErrorNode() {
        val koin = koinApplication {
            modules(
                getCorgiDiModule(
                    serviceName = "test",
                    ffSetDefault = "defaultAnimation",
                    logger = Logger(),
                    startup = FakeAppStartup(0),
                    profiler = Profiler.Default,
                    monitor = MainMonitor(TimeProvider),
                    apiKeyPermutations = emptyList(),
                    pangeaHttpClient = createHttpClient(OkHttpClient()),
                )
            )
        }.koin
        val json = """{"ui": {"_type": "Page:Modules List", "_id": "p", "modules": [
            {"_type": "Module:Title Header", "_id": "t", "title": "Today"},
            {"_type": "Module:No Such Module", "_id": "x"}]}}"""

        val page = koin.get<Moshi>().adapter(SduiPageDecoder::class.java).fromJson(json)!!

        val root = page.ui as ModuleListAdapter
        assertEquals("p", root._id)
        assertEquals("Today", (root.modules[0] as TitleHeaderModuleAdapter).title)
        assertTrue(root.modules[1] is ErrorHandlerSduiNodeDefinitionAdapter)
    }
}
