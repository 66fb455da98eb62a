package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.viewdata.AstronomyInstanceData
import com.weather.corgikit.sdui.viewdata.AstronomyViewData
import com.weather.corgikit.sdui.viewdata.ViewDataModel
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** J14 sun & moon: the module finds the page's newest astronomy data by its node's keys, still after an outer root is drawn again. */
class SunMoonAstronomyLookupTest {

    private fun astronomy(key: String, phase: String) = AstronomyViewData(
        key, AstronomyInstanceData(
            emptyList(), emptyList(), listOf(1), listOf(phase), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(),
        ),
    )

    @Test
    fun nodeKeysFindTheNewestAstronomyData() = runBlocking {
        val provider = ViewDataProvider(Logger())
        val lookup = SunMoonAstronomyLookup(provider)
        provider.onNewViewData(ViewDataModel(Astronomy = listOf(astronomy("geo:33,-84", "Full Moon"))))
        provider.onNewViewData(ViewDataModel(Astronomy = listOf(astronomy("geo:33,-84", "Waning Gibbous"))))
        provider.onViewDataKeysForModule(
            NodeInfo(id = "sunmoon-1", _viewData = persistentMapOf("Astronomy" to persistentMapOf("today" to "geo:33,-84"))),
        )
        provider.onViewDataKeysForModule(
            NodeInfo(id = "other", _viewData = persistentMapOf("Astronomy" to persistentMapOf("today" to "geo:0,0"))),
        )
        fun keyOf(node: String) =
            provider.findKey(provider.moduleKeyMap.value, AstronomyViewData::class.java, ViewDataProvider.NodeId(node), null)

        val found = lookup(provider.viewDataCache.value, keyOf("sunmoon-1"))
        assertEquals(listOf("Waning Gibbous"), found?.response?.lunarPhaseDescription)
        assertNull(lookup(provider.viewDataCache.value, keyOf("other")))
        assertNull(lookup(provider.viewDataCache.value, keyOf("unknown-node")))

        provider.onNewRoot()
        assertEquals(listOf("Waning Gibbous"), lookup(provider.viewDataCache.value, keyOf("sunmoon-1"))?.response?.lunarPhaseDescription)
    }
}
