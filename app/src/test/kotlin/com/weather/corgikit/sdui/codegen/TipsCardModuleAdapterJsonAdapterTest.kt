package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.Moshi
import com.weather.corgikit.serialization.ImmutableListMoshiAdapterFactory
import com.weather.corgikit.serialization.ImmutableMapMoshiAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** J40 server-driven pages: a tips card node keeps the native view data it names, and an explicit null. */
class TipsCardModuleAdapterJsonAdapterTest {

    @Test
    fun aTipsCardKeepsItsNativeViewData() {
        val adapter = TipsCardModuleAdapterJsonAdapter(
            Moshi.Builder().add(ImmutableListMoshiAdapterFactory).add(ImmutableMapMoshiAdapterFactory).build()
        )

        assertEquals(listOf("routines"), adapter.fromJson("""{"_nativeViewDatas": ["routines"], "title": "Tips"}""")?._nativeViewDatas)
        assertNull(adapter.fromJson("""{"_nativeViewDatas": null}""")?._nativeViewDatas)
    }
}
