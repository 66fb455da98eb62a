package com.weather.corgikit.staticassets.features

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** J03 remote configuration: a cache-control config that names only some of its keys keeps the defaults of the others. */
class CacheControlFeature_ConfigJsonAdapterTest {

    @Test
    fun aConfigWithSomeKeysTakesTheDefaultsOfTheOthers() {
        val config = CacheControlFeature_ConfigJsonAdapter(Moshi.Builder().build())
            .fromJson("""{"cacheSkipPages": ["Video Page"], "locationCachesInDays": 7}""")

        assertEquals(CacheControlFeature.Config(cacheSkipPages = listOf("Video Page"), locationCachesInDays = 7L), config)
    }
}
