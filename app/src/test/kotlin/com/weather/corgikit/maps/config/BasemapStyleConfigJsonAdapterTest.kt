package com.weather.corgikit.maps.config

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** J09 radar and maps: a basemap style that names only some of its keys reads those and leaves the others null. */
class BasemapStyleConfigJsonAdapterTest {

    @Test
    fun aStyleWithSomeKeysKeepsThem() {
        val config = BasemapStyleConfigJsonAdapter(Moshi.Builder().build())
            .fromJson("""{"styleUrl": "mapbox://styles/light", "thumbnail": "t"}""")

        assertEquals(BasemapStyleConfig(styleUrl = "mapbox://styles/light", thumbnail = "t"), config)
    }
}
