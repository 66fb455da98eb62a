package com.weather.Weather.map.interactive.pangea

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.map.MapLayerId

/**
 * The map screen of the "neo" map engine ([MapDecider]). Its map (the v1 pangea map of
 * [BaseMapFragment]) is not built, so the screen draws nothing yet; [createIntent] puts the extras
 * the map fragment reads ("map_layer_key", the launch source, "title_key").
 */
open class NeoMapActivity : AppCompatActivity() {

    companion object {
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
