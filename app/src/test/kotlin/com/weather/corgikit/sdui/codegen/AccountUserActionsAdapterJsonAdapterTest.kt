package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.DefaultAction
import com.weather.corgikit.serialization.ImmutableListMoshiAdapterFactory
import com.weather.corgikit.serialization.ImmutableMapMoshiAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** J40 server-driven pages: a user actions row that names its tap actions but not its node keys keeps the actions. */
class AccountUserActionsAdapterJsonAdapterTest {

    @Test
    fun aRowWithoutNodeKeysKeepsItsTapActions() {
        val moshi = Moshi.Builder().add(ImmutableListMoshiAdapterFactory).add(ImmutableMapMoshiAdapterFactory)
            .add(PolymorphicJsonAdapterFactory.of(Action::class.java, "_actionType").withSubtype(DefaultAction::class.java, "default"))
            .build()
        val row = AccountUserActionsAdapterJsonAdapter(moshi)
            .fromJson("""{"title": "t", "iconName": "i", "description": "d", "onTap": [{"_actionType": "default"}]}""")

        assertEquals(listOf(DefaultAction()), row?.onTap)
    }
}
