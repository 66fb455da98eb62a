package com.weather.Weather.map.interactive

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The older app's hurricane central map screen. The map it showed is not in the tree, so it opens
 * the current app's link for it (weather://hurricaneCentralDetail, which the bundled deep link
 * mappings send to the radar page) with its extras.
 */
class HurricaneCentralMapActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forwardToMainScreen(intent, Uri.parse("weather://hurricaneCentralDetail"))
    }
}
