package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.layer.background.BackgroundLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J09 radar and maps: the map options a style extension sends become the viewport's state; a layer of a type the map does not know is left out, and options out of range give no state instead of an error. */
@OptIn(ExperimentalPangeaApi::class)
@RunWith(RobolectricTestRunner::class)
class MapboxViewportParseOptionsTest {

    @Test
    fun knownLayersAreBuiltAndAnUnknownLayerTypeIsLeftOut() {
        val json = """{"zoomLevel": 5, "layers": [
            {"type": "BackgroundLayer", "options": {"id": "bg", "opacity": 0.5}},
            {"type": "SomeFutureLayer", "options": {"id": "future"}}]}"""

        val options = MapboxViewport.parseJsonOptions(json)!!.mapViewportOptions

        assertEquals(5.0, options.zoomLevel, 0.0)
        val layer = options.layers.single() as BackgroundLayer
        assertEquals("bg", layer.id)
        assertEquals(0.5, layer.opacity, 0.0)
    }

    @Test
    fun aZoomLevelOutOfRangeGivesNoState() {
        assertNull(MapboxViewport.parseJsonOptions("""{"zoomLevel": 40}"""))
    }
}
