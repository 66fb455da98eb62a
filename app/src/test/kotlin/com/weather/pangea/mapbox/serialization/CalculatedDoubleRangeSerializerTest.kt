package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.DoubleRangeLiteral
import com.weather.pangea.visual.DoubleRangeResolver
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** J09 radar and maps: a layer style's number range (opacity, zoom range) reads from its array or object shape, two plain numbers give a fixed range, a calculated end keeps a resolver, a bare number is refused, and every range writes in the object shape. */
class CalculatedDoubleRangeSerializerTest {

    private fun decode(json: String) = Json.decodeFromString(CalculatedDoubleRangeSerializer, json)

    @Test
    fun bothShapesReadAndPlainNumbersGiveAFixedRange() {
        assertEquals(DoubleRangeLiteral(DoubleRange(0.0, 1.0)), decode("[0, 1]"))
        assertEquals(DoubleRangeLiteral(DoubleRange(2.0, 3.5)), decode("""{"start": 2, "end": 3.5}"""))
        assertThrows(IllegalArgumentException::class.java) { decode("5") }
    }

    @Test
    fun aCalculatedEndKeepsAResolver() {
        val range = decode("""{"start": 0, "end": {"steps": [[0, 0.5], [10, 1]]}}""")

        assertTrue(range is DoubleRangeResolver)
        assertEquals(DoubleLiteral(0.0), (range as DoubleRangeResolver).start)
    }

    @Test
    fun aFixedRangeWritesInTheObjectShape() {
        val json = Json.encodeToString(CalculatedDoubleRangeSerializer, DoubleRangeLiteral(DoubleRange(0.0, 1.0)))

        assertEquals("""{"start":0.0,"end":1.0}""", json)
        assertEquals(DoubleRangeLiteral(DoubleRange(0.0, 1.0)), decode(json))
    }
}
