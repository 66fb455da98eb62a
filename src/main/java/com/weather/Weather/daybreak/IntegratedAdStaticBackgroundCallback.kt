/*
 * Picasso callback for the static ad background image. On success it sizes the image view from the
 * media state's dp width and height, then tells the presenter; on error it logs the failure and
 * reports it.
 */
package com.weather.Weather.daybreak

import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Callback
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.ui.UIUtil

class IntegratedAdStaticBackgroundCallback(
    private val imageView: ImageView,
    private val adView: DefaultIntegratedAdView,
    private val backgroundMediaState: BackgroundMediaState
) : Callback {

    override fun onSuccess() {
        // The LinearLayout params assume the image sits in a LinearLayout; the dp values are
        // converted to pixels using the image view's context.
        imageView.layoutParams = LinearLayout.LayoutParams(
            UIUtil.convertDpToIntPixel(backgroundMediaState.widthDP, imageView.context),
            UIUtil.convertDpToIntPixel(backgroundMediaState.heightDP, imageView.context)
        )
        // adView.presenter is lateinit, so the view must have its presenter set before Picasso
        // calls back.
        adView.presenter.handleStaticAdBackgroundRefreshSuccessfully()
    }

    override fun onError(e: Exception?) {
        LogUtil.w(
            "DefaultIntegratedAdView",
            LoggingMetaTags.TWC_AD,
            "integrated ad static picture load error"
        )
        adView.presenter.handleBackgroundRefreshFailed()
    }
}
