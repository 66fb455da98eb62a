package com.moengage.inapp.internal

import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.frequencycapping.DeviceLevelFrequencyData
import com.moengage.inapp.internal.model.frequencycapping.FrequencyData
import com.moengage.inapp.internal.model.frequencycapping.plus
import com.moengage.platform.internal.model.InstanceMeta
import com.moengage.platform.internal.thread.executor.TaskHandler
import java.lang.reflect.Proxy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J37 MoEngage in-app frequency capping sync: a sync runs only when the last hour's or today's
 * bucket holds activity, and new activity is added into the user's "LH" and date buckets.
 */
@RunWith(RobolectricTestRunner::class)
class FrequencyCappingDataUtilsTest {

    private val sdkInstance = SdkInstance(
        InstanceMeta("app-id", isDefaultInstance = true, isTestEnvironment = false),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TaskHandler::class.java)) { _, m, _ -> error(m.name) } as TaskHandler,
        Logger(),
    )

    private fun json(text: String): JsonObject = Json.parseToJsonElement(text).jsonObject

    @Test
    fun syncRunsOnlyForActivityInTheLastHourOrToday() {
        val today = getDateInFCFormat()
        assertFalse(shouldSyncFrequencyCappingData(JsonObject(emptyMap())))
        assertTrue(shouldSyncFrequencyCappingData(json("""{"u1": {"LH": {"a_c": 0, "s_l": 1}}}""")))
        assertTrue(shouldSyncFrequencyCappingData(json("""{"u1": {"LH": {"a_c": 0}, "$today": {"c_e": 2}}}""")))
        // Activity on an earlier day only, with none in the last hour, is not synced.
        assertFalse(shouldSyncFrequencyCappingData(json("""{"u1": {"LH": {"a_c": 0}, "010120": {"a_c": 5}}}""")))
    }

    @Test
    fun activityIsAddedIntoTheLastHourAndDateBuckets() {
        val first = FrequencyData(allCampaigns = 1, screenLoad = 1)
        val started = updateDeviceLevelFrequencyData(sdkInstance, first, null, "dev", "171226", 100L)!!
        assertEquals(DeviceLevelFrequencyData(100L, mapOf("dev" to mapOf("LH" to first, "171226" to first))), started)

        val stored = started.copy(deviceFrequency = started.deviceFrequency + ("other" to mapOf("LH" to first)))
        val more = FrequencyData(allCampaigns = 2, customEvent = 1)
        val sameDay = updateDeviceLevelFrequencyData(sdkInstance, more, stored, "dev", "171226", 200L)!!
        val sum = FrequencyData(allCampaigns = 3, screenLoad = 1, customEvent = 1)
        assertEquals(200L, sameDay.lastUpdateTime)
        assertEquals(mapOf("LH" to sum, "171226" to sum), sameDay.deviceFrequency["dev"])
        assertEquals(mapOf("LH" to first), sameDay.deviceFrequency["other"])

        // A new day starts its own bucket; the earlier day's is kept as it was.
        val nextDay = updateDeviceLevelFrequencyData(sdkInstance, more, sameDay, "dev", "181226", 300L)!!
        assertEquals(mapOf("LH" to sum + more, "171226" to sum, "181226" to more), nextDay.deviceFrequency["dev"])
    }
}
