package com.weather.Weather.map.interactive.pangea

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen
import com.weather.Weather.map.MapLayerId

/**
 * The map screen of the "neo" map engine ([MapDecider]): the older map (the v1 pangea map of
 * BaseMapFragment) is not built, so the screen opens the current app's radar page (its link
 * weather://map) with its extras. [createIntent] puts the extras the older map read
 * ("map_layer_key", the launch source).
 */
open class NeoMapActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forwardToMainScreen(intent, Uri.parse(RADAR_LINK))
    }

    companion object {
        /** The current app's radar page (its bundled deep link mappings send host "map" to the Landing Radar Tab Page). */
        const val RADAR_LINK = "weather://map"
        const val EXTRA_LAYER_ID = "map_layer_key"
        const val EXTRA_SEARCH_TERM = "search_term"
        const val EXTRA_LOC_KEY = "loc_key"
        const val EXTRA_FROM_CARD = "from_card"
        const val EXTRA_TRIGGER_FLOW = "trigger_flow"

        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            launchSourceTag: LocalyticsTags.LaunchSourceTag? = null,
            searchTerm: String? = null,
            layerId: MapLayerId? = null,
            locKey: String? = null,
            fromCard: Boolean = false,
            triggerFlow: String? = null,
        ): Intent {
            val intent = Intent(context, NeoMapActivity::class.java)
            launchSourceTag?.let { intent.putExtra(LocalyticsTags.Tags.SOURCE.getAttributeName(), it.tagName) }
            searchTerm?.let { intent.putExtra(EXTRA_SEARCH_TERM, it) }
            layerId?.let { intent.putExtra(EXTRA_LAYER_ID, it.id) }
            locKey?.let { intent.putExtra(EXTRA_LOC_KEY, it) }
            intent.putExtra(EXTRA_FROM_CARD, fromCard)
            triggerFlow?.let { intent.putExtra(EXTRA_TRIGGER_FLOW, it) }
            return intent
        }
    }
}
