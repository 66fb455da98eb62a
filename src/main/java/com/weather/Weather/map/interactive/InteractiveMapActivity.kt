package com.weather.Weather.map.interactive

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen
import com.weather.Weather.map.interactive.pangea.NeoMapActivity

/**
 * The older app's native interactive map screen ([com.weather.Weather.map.MapsUtil]). The map it
 * showed is not in the tree, so it opens the current app's radar page (weather://map) with its
 * extras (the layer asked for).
 */
class InteractiveMapActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forwardToMainScreen(intent, Uri.parse(NeoMapActivity.RADAR_LINK))
    }

    companion object {
        const val EXTRA_LAYER_ID = "layer_id"
        const val EXTRA_LAYER_NAME = "layer_name"

        @JvmStatic
        fun getIntent(context: Context, layerId: Int, layerName: String?): Intent =
            Intent(context, InteractiveMapActivity::class.java)
                .putExtra(EXTRA_LAYER_ID, layerId)
                .putExtra(EXTRA_LAYER_NAME, layerName)
    }
}
