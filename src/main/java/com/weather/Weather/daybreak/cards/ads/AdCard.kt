/*
 * Builds the feed's ad card view once, on first access, and styles it from remote feature
 * configuration. The "HomeScreen.Ad Card 1" feature supplies the background colour, opacity and
 * title. The "AdsConfiguration.Ads Feed Card" feature's text is put in the ad view.
 */
package com.weather.Weather.daybreak.cards.ads

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.airlock.sdk.AirlockManager
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.roundToInt

class AdCard @Inject constructor(@Named("CardFeedContext") context : Context, private val airlockManager: AirlockManager) : IndexableView {
    override val type = ItemType.AdCard
    override val name = "AdCard"
    override var backgroundMediaState = BackgroundMediaState()
    override val view: View by lazy {
        val cardView = View.inflate(context, R.layout.card_ad, null)
        with(airlockManager.getFeature("HomeScreen.Ad Card 1")) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse. A
            // missing key or configuration falls back to white.
            val bgColor: Int = if (configuration?.optString("background", null) != null) Color.parseColor(configuration!!.optString("background")) else Color.WHITE
            // optDouble never returns null, so this check only catches a null configuration. A
            // missing "opacity" key then falls back to 0.5.
            val bgOpacity: Double = if (configuration?.optDouble("opacity") != null) configuration!!.optDouble("opacity", 0.5) else 0.5
            cardView.findViewById<CardView>(R.id.ad_card_container).setCardBackgroundColor(bgColor.applyPercentAlpha(bgOpacity))

            val headerText = configuration?.optString("title", null) ?: cardView.resources.getString(R.string.ad_card_default_title)
            cardView.findViewById<TextView>(R.id.ad_card_title).text = headerText
        }
        with(airlockManager.getFeature("AdsConfiguration.Ads Feed Card")) {
            // Inside this with block, toString() is the feature object's own, not the card's.
            cardView.findViewById<TextView>(R.id.ad_card_ad_view).text = toString()
        }
        cardView
    }

    override fun detach(lifecycle: Lifecycle) {
        // Nothing to release
    }

    @ColorInt
    private fun Int.applyPercentAlpha(percent: Double): Int {
        // Scales the existing alpha by a 0–1 fraction. For opaque white (alpha 255) at 0.5, 127.5
        // rounds to 128, and RGB is unchanged.
        val alpha = (Color.alpha(this) * percent).roundToInt()
        val red = Color.red(this)
        val green = Color.green(this)
        val blue = Color.blue(this)

        return Color.argb(alpha, red, green, blue)
    }
}
