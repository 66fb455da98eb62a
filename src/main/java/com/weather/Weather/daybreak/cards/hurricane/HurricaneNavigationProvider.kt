/*
 * Picks the screen that shows storm details for a basin and builds the intent that opens it.
 * Basins IO, SH and WP go to the Navigator's storms class, and every other id goes to
 * HurricaneCentralActivity. The intent carries the storm id and a Hurricane Central flag.
 */
package com.weather.Weather.daybreak.cards.hurricane

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.weather.Weather.app.Navigator
import com.weather.Weather.hurricane.HurricaneCentralActivity
import com.weather.airlock.sdk.AirlockManager
import javax.inject.Inject

open class HurricaneNavigationProvider @Inject constructor(private val context: Context) {
    @VisibleForTesting
    fun getDetailsDestination(basinId: String) =
        getDetailsDestination(basinId, AirlockManager.getInstance())

    @VisibleForTesting
    fun getDetailsDestination(basinId: String, airlockManager: AirlockManager): Class<out Activity> {
        // These basins open the generic storms screen; all others go to Hurricane Central
        return when (basinId) {
            "IO" -> Navigator.getStormsClass()
            "SH" -> Navigator.getStormsClass()
            "WP" -> Navigator.getStormsClass()
            else ->  HurricaneCentralActivity::class.java
        }
    }

    /**
     * Both extras are added whatever the destination, and the flag is always true.
     */
    fun getDetailsIntent(basinId: String, stormId: String) =
            Intent(context, getDetailsDestination(basinId)).apply {
                putExtra("com.weather.Weather.hurricane.STORM_ID_ARG_KEY", stormId)
                putExtra("com.weather.Weather.hurricane.HURRICANE_CENTRAL_ARG_KEY", true)
            }

    /**
     * An empty basin id falls to the else branch, so this opens Hurricane Central with an empty
     * storm id.
     */
    val emptyDetailsIntent
        get() = getDetailsIntent("", "")
}
