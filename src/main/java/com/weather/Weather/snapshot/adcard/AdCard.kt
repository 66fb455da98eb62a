/*
 * Shows a sponsored snapshot card that hosts a DFP ad slot with an optional premium background
 * image. bindViews connects everything: it hands the ad container and background container to
 * dfpAd, registers the card as its premium-ad listener, and initializes adHolder with the same
 * slot name. The card's data stream emits only a Unit notification, so updateUi just applies the
 * presenter's gradient and sponsor title. Activity lifecycle calls are passed to adHolder, but
 * only after bindViews has found the container. Premium ad events either load a remote background
 * through Picasso or show the static background.
 */
package com.weather.Weather.snapshot.adcard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.weather.Weather.R
import com.weather.Weather.daybreak.PremiumAdBackgroundTarget
import com.weather.Weather.snapshot.snapshotcard.SnapshotCard
import com.weather.Weather.snapshot.snapshotcard.SnapshotCardPresenter
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.ads2.daybreak.PremiumAdEventListenerAdapter
import com.weather.ads2.ui.AdHolder
import com.weather.ads2.ui.DfpAd
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import io.reactivex.Notification
import io.reactivex.Observable

/**
 * The card has nothing to fetch: on each subscription, the Observable passed to
 * SnapshotCardPresenter emits one onNext notification carrying Unit.
 */
class AdCard(private val presenter: AdCardPresenter<Unit>) : SnapshotCard<Unit>(
    presenter.getActivity(), presenter.getHandler(), SnapshotCardPresenter(presenter.getConfig(),
        Observable.defer { Observable.just(Notification.createOnNext(Unit)) }, presenter)),
    PremiumAdEventListenerAdapter {

    // Both lateinit views are set only in bindViews, so setData or onLoadStaticBackground running
    // before that would throw UninitializedPropertyAccessException.
    private lateinit var adTopBackground: ImageView
    private lateinit var adSponsorTitle: TextView
    // Stays null until bindViews runs, and the lifecycle callbacks below treat null as "no ad set
    // up yet".
    private var adContainer: View? = null
    private var premiumAdBackground: ViewGroup? = null
    // Milliseconds, because the presenter converts the configured seconds.
    private val defaultAutoAdvanceDuration: Long = presenter.getDefaultAutoAdvanceDuration()

    private val dfpAd: DfpAd = DfpAd.builder().build()
    // adHolder wraps this same dfpAd instance, so the setup done in bindViews applies to the ad it
    // resumes, pauses and destroys.
    private val adHolder: AdHolder = AdHolder(dfpAd)

    private val adSlotName: String = "weather.snapshot.card"

    override fun getDefaultAutoAdvanceDuration(): Long {
        return defaultAutoAdvanceDuration
    }

    // The null check skips adHolder calls when the views were never bound.
    override fun activityStarted() {
        if (adContainer != null) {
            adHolder.resume()
        }
    }

    override fun activityDestroyed() {
        if (adContainer != null) {
            adHolder.destroy()
        }
    }

    override fun activityStopped() {
        if (adContainer != null) {
            adHolder.pause()
        }
    }

    // Called through PremiumAdEventListenerAdapter once the card is registered as dfpAd's listener
    // in bindViews.
    override fun onLoadAdBackgroundPicture(backgroundMediaState: BackgroundMediaState) {
        renderPremiumAd(backgroundMediaState)
    }

    override fun updateUi() {
        setData()
    }

    // Static backgrounds replace the sponsor title, so the title is hidden while the premium
    // background container becomes visible.
    override fun onLoadStaticBackground(backgroundMediaState: BackgroundMediaState) {
        adSponsorTitle.visibility = View.GONE
        premiumAdBackground?.visibility = View.VISIBLE
        LogUtil.d("AdCard", LoggingMetaTags.TWC_SNAPSHOT_VIEW, "Ad Image rendered successfully %s", backgroundMediaState)

    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        adContainer = rootView.findViewById<RelativeLayout>(R.id.ad_container)
        premiumAdBackground = rootView.findViewById<RelativeLayout>(R.id.premium_ad_background_container)

        // The background view and listener are set before dfpAd.init so the ad can use them from
        // the start.
        dfpAd.setPremiumAdBackgroundView(premiumAdBackground)
        dfpAd.setPremiumAdEventListener(this)
        dfpAd.setAdSlotName(adSlotName)
        dfpAd.init(adContainer)

        adHolder.init(adSlotName)

        adTopBackground = rootView.findViewById(R.id.ad_background)
        adSponsorTitle = rootView.findViewById(R.id.snapshot_ad_title)
        // Restores the default duration each time views are bound.
        setAutoAdvanceDuration(getDefaultAutoAdvanceDuration())
    }

    // Does nothing when the premium background container is not in the layout.
    private fun renderPremiumAd(backgroundMediaState: BackgroundMediaState) {
        premiumAdBackground?.let {
            val context: Context = context
            val premiumAdBackgroundTarget = PremiumAdBackgroundTarget(backgroundMediaState, context, it, this)
            // Keep a strong reference so Picasso's target isn't garbage collected
            it.tag = premiumAdBackgroundTarget

            // Picasso delivers the bitmap or failure to the target, which is why it is held in the
            // view's tag above.
            Picasso.get().load(backgroundMediaState.mediaUrl).into(premiumAdBackgroundTarget)
        }
    }

    override fun getCardProgressTitle(): String? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.snapshot_ad
    }

    override fun shouldShowProgressBar(): Boolean {
        return false
    }

    // Reads fresh values from the presenter on each call, and getBackground builds a new drawable
    // every time.
    private fun setData() {
        adTopBackground.background = presenter.getBackground()
        adSponsorTitle.text = presenter.getSponsorTitle()
    }

    companion object
}
