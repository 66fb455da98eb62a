package com.weather.Weather.settings.account.adapters

import android.os.Looper
import com.weather.Weather.ui.KeyValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * L05 account forms, gender drop-down: each search looks at every choice, and a reset shows them
 * all again.
 */
@RunWith(RobolectricTestRunner::class)
class GenderAdapterTest {

    @Test
    fun laterSearchesAndResetSeeEveryChoice() {
        val choices = listOf(KeyValue("Female", "FEMALE"), KeyValue("Male", "MALE"), KeyValue("Other", "OTHER"))
        val adapter = GenderAdapter(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, choices, -1)
        fun filter(text: String?) {
            var done = false
            adapter.filter.filter(text) { done = true }
            repeat(500) { if (!done) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        }

        filter("Fe")
        filter("Oth")
        assertEquals(listOf("Other"), (0 until adapter.count).map { adapter.getItem(it)!!.name })
        filter(null)
        assertEquals(3, adapter.count)
    }
}
