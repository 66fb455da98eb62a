package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.weather.corgikit.sdui.hooks.FilterSduiNode
import com.weather.corgikit.serialization.ImmutableMapMoshiAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** J40 server-driven pages: a layout that sets the screenshot-share flag but no node keys keeps the flag. */
class NewDynamicExperienceLayoutAdapterJsonAdapterTest {

    @Test
    fun aLayoutWithoutNodeKeysKeepsItsScreenshotShareFlag() {
        val moshi = Moshi.Builder().add(ImmutableMapMoshiAdapterFactory)
            .add(PolymorphicJsonAdapterFactory.of(SduiNodeDefinition::class.java, "_type").withDefaultValue(FilterSduiNode()))
            .build()
        val layout = NewDynamicExperienceLayoutAdapterJsonAdapter(moshi)
            .fromJson("""{"navBar": {"_type": "Module:Nav Bar"}, "headers": [], "enableScreenshotShare": true}""")

        assertEquals(true, layout?.enableScreenshotShare)
    }
}
