package com.weather.corgikit.staticassets.features

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** J03 remote configuration: a cache-control config that names only some of its keys keeps the defaults of the others. */
class CacheControlFeature_ConfigJsonAdapterTest {

    private val adapter = CacheControlFeature_ConfigJsonAdapter(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())

    @Test
    fun aConfigWithSomeKeysTakesTheDefaultsOfTheOthers() {
        val config = adapter.fromJson("""{"cacheSkipPages": ["Video Page"], "locationCachesInDays": 7}""")

        assertEquals(CacheControlFeature.Config(cacheSkipPages = listOf("Video Page"), locationCachesInDays = 7L), config)
    }

    @Test
    fun aConfigKeepsItsSwrSettingsBothWays() {
        val config = adapter.fromJson("""{"sduiSwrEnabled": true, "sduiSwrPerPage": {"Video Page": {"freshSeconds": 60}}}""")

        assertEquals(CacheControlFeature.Config(sduiSwrEnabled = true,
            sduiSwrPerPage = mapOf("Video Page" to CacheControlFeature.SwrPageOverride(freshSeconds = 60L))), config)
        assertEquals(config, adapter.fromJson(adapter.toJson(config)))
    }
}
