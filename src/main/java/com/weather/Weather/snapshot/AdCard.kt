/*
 * Shows an advertisement as a snapshot card by wiring a DfpAd and its AdHolder to the card's views
 * and to the host activity's lifecycle. Its data source emits only one Unit, so loading just
 * triggers a view check and update. updateUi then paints the sponsor title and a gradient taken
 * from AdCardConfig.
 */
package com.weather.Weather.snapshot

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.amazon.device.ads.R
import com.weather.ads2.daybreak.PremiumAdEvent
import com.weather.ads2.ui.AdHolder
import com.weather.ads2.ui.DfpAd

import io.reactivex.Notification
import io.reactivex.Observable

class AdCard(activity: Activity, handler: Handler, private val adCardConfig: AdCardConfig)
    : SnapshotCard<Unit>(activity, handler, Observable.defer { Observable.just(Notification.createOnNext(Unit)) }, adCardConfig, null), PremiumAdEvent.PremiumAdEventListener {

    private val dfpAd: DfpAd = DfpAd.builder().build()
    private val adHolder = AdHolder(dfpAd)
    // The same slot name is given to both dfpAd and adHolder in bindViews.
    private val adSlotName = "weather.snapshot.card"

    private lateinit var adTopBackground: ImageView
    private lateinit var adSponsorTitle: TextView
    // Stays null until bindViews finds the container, and the resume, pause and destroy calls skip
    // the ad holder while it is null.
    private var adContainer: View? = null
    private var premiumAdBackground: ViewGroup? = null

    override fun activityResumed() {
        if (adContainer != null) {
            adHolder.resume()
        }
    }

    override fun activityDestroyed() {
        if (adContainer != null) {
            adHolder.destroy()
        }
    }

    override fun activityPaused() {
        if (adContainer != null) {
            adHolder.pause()
        }
    }

    override fun updateUi() {
        setData()
    }

    override fun getLayoutResId() = com.weather.Weather.R.layout.snapshot_ad

    // Multiplies the configured timer by 1000, so a value of 8 gives 8000L.
    override fun getDefaultAutoAdvanceDuration() = adCardConfig.autoAdvanceTimer * 1000L

    override fun needToShowProgressBar() = false

    override fun bindViews(view: View) {
        super.bindViews(view)
        // ad_container is resolved through the imported ads R class, while the other ids come from
        // the app's R.
        adContainer = view.findViewById(R.id.ad_container)
        premiumAdBackground = view.findViewById(com.weather.Weather.R.id.ad_premium_background)
        dfpAd.setPremiumAdBackground(premiumAdBackground)
        dfpAd.setPremiumAdEventListener(this)
        dfpAd.setAdSlotName(adSlotName)
        // The background, listener and slot name are set on dfpAd before it is initialised with
        // the container.
        dfpAd.init(adContainer)
        adHolder.init(adSlotName)
        adTopBackground = view.findViewById(com.weather.Weather.R.id.ad_background)
        adSponsorTitle = view.findViewById(com.weather.Weather.R.id.snapshot_ad_title)
        // Resets the running auto-advance duration to the configured default each time the views
        // are bound.
        autoAdvanceDuration = defaultAutoAdvanceDuration
    }

    override fun onLoadStaticBackground() {
        adSponsorTitle.visibility = View.GONE
        premiumAdBackground?.visibility = View.VISIBLE
    }

    override fun onIntegratedMarqueeAd() {}

    override fun getCardProgressTitle(): String? = null

    override fun onDataLoaded(t: Unit) {
        checkViewAndUpdate()
    }

    private fun setData() {
        // Color.parseColor throws IllegalArgumentException if backgroundGradient is not a parsable
        // color string.
        val gradientDrawable = getGradientDrawable(Color.parseColor(adCardConfig.backgroundGradient), ContextCompat.getColor(context,
                com.weather.Weather.R.color.white))
        adTopBackground.background = gradientDrawable
        adSponsorTitle.text = adCardConfig.sponsorTitle
    }

    private fun getGradientDrawable(colorOne: Int, colorTwo: Int): GradientDrawable {
        // Places colorOne at both ends and colorTwo in the middle, so setData puts the white
        // resource at the centre of the band.
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(colorOne, colorTwo, colorOne))
        drawable.cornerRadius = 0f
        return drawable
    }

    override fun onLoadAdBackgroundVideo(videoUrl: String?) {}
}
