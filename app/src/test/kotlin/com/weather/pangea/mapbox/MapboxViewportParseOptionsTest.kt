package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Point
import com.weather.pangea.layer.background.BackgroundLayer
import com.weather.pangea.mapbox.serialization.ScaleBarDto
import com.weather.pangea.mapbox.serialization.toDto
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J09 radar and maps: the map options a style extension sends become the viewport's state; a layer of a type the map does not know is left out, and options out of range give no state instead of an error; an exported scale bar offset comes back with the same pixels. */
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

    @Test
    fun anExportedScaleBarOffsetImportsWithTheSamePixels() {
        val dto = MapboxScaleBarOptions().withOffset(Point(20.0, 10.0)).toDto(2.0)
        val json = """{"scaleBar": ${Json.encodeToString(ScaleBarDto.serializer(), dto)}}"""

        val state = MapboxViewport.parseJsonOptions(json, ImportContext().withDensity(2.0))!!
        assertEquals(Point(20.0, 10.0), state.mapboxViewportOptions.scaleBar.offset)
    }
}
