/*
 * Supplies the ad card's activity, handler, config-derived title, background and auto-advance
 * time. It does no data loading, so onDataLoaded ignores its input.
 */
package com.weather.Weather.snapshot.adcard

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler

import androidx.core.content.ContextCompat

import com.weather.Weather.R

/**
 * The type parameter is named Unit, so inside this class Unit means that generic type, not
 * kotlin.Unit.
 */
class AdCardPresenter<Unit>(private val activity: Activity, private val handler: Handler, private val config: AdCardConfig) :
        AdCardMVPContract.Presenter<Unit> {

    private val sponsorTitle: String = config.sponsorTitle
    /**
     * The config value is in seconds, so an autoAdvanceTimer of 8 becomes 8000L ms; multiplying by
     * the Long 1000L keeps the product from overflowing Int.
     */
    private val defaultAutoAdvanceDuration = config.autoAdvanceTimer * 1000L

    override fun onDataLoaded(data: Unit?) {
        // No-op
    }

    private fun getGradientDrawable(colorOne: Int, colorTwo: Int): GradientDrawable {
        val drawable: GradientDrawable
        // The three stops run top to bottom as colorOne, colorTwo, colorOne, so the config color
        // fades to white at the middle and back.
        drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(colorOne, colorTwo, colorOne))
        drawable.cornerRadius = 0f
        return drawable

    }

    fun getActivity(): Activity {
        return activity
    }

    fun getHandler(): Handler {
        return handler
    }

    fun getConfig(): AdCardConfig {
        return config
    }

    fun getSponsorTitle(): String {
        return sponsorTitle
    }

    fun getBackground(): GradientDrawable {
        // Color.parseColor throws IllegalArgumentException when backgroundGradient is not a color
        // string it accepts, such as "#RRGGBB".
        return getGradientDrawable(Color.parseColor(config.backgroundGradient), ContextCompat.getColor(activity, R.color.white))
    }

    fun getDefaultAutoAdvanceDuration(): Long {
        return defaultAutoAdvanceDuration
    }


}
