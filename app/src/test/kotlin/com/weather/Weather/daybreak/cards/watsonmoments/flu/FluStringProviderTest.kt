package com.weather.Weather.daybreak.cards.watsonmoments.flu

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.daybreak.util.AndroidStringLookupUtil
import com.weather.airlock.sdk.AirlockManager
import org.json.JSONObject
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * L03 home feed: the flu card's strings; a configuration with no carousel array gives no carousel
 * content.
 */
@RunWith(RobolectricTestRunner::class)
class FluStringProviderTest {

    @Test
    fun configurationWithoutCarouselGivesNoCarouselContent() {
        val airlock = object : AirlockManager() {
            override fun getFeature(featureName: String) =
                Feature(featureName, true, Feature.Source.SERVER, JSONObject("""{"mapLayer":"flu-risk"}"""))
        }
        val provider = FluStringProvider(AndroidStringLookupUtil(RuntimeEnvironment.getApplication()), airlock)

        assertNull(provider.provideCarousalContent())
    }
}
