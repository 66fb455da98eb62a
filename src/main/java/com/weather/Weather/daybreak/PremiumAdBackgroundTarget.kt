/*
 * A Picasso Target that takes the loaded premium ad bitmap, shows it as a center-cropped image
 * filling the background view, and then notifies the ad listener. The failure and prepare
 * callbacks do nothing, so on a failed load the current background stays and the listener is never
 * told.
 */
package com.weather.Weather.daybreak

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.ads2.daybreak.PremiumAdEventListener

/**
 * Processes Picasso callbacks for the premium ad background.
 */
class PremiumAdBackgroundTarget(
        private val backgroundMediaState: BackgroundMediaState,
        private val context: Context,
        private val backgroundView: ViewGroup,
        private val premiumAdEventListener: PremiumAdEventListener)
    : Target {

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        val imageView = ImageView(context)

        imageView.setImageBitmap(bitmap)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        //Set static background image
        if (backgroundView is RelativeLayout) {
            // Previous children are removed so that only the new image remains.
            backgroundView.removeAllViews()
            backgroundView.addView(imageView)
        }

        // addView supplies the layout params, so when the image was not added they are null and
        // these assignments do nothing.
        with(imageView) {
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        premiumAdEventListener.onLoadStaticBackground(backgroundMediaState)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }
}
