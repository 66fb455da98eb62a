/*
 * Drives the Watson card header by loading the animated logo with Glide and handing both title
 * strings to the animating text view. startAnimation must run first, because it stores the title
 * view that the attach and detach calls work on. Until then, those calls do nothing.
 */
package com.weather.Weather.daybreak.feed.cards.watsonmoments

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.watsonmoments.WatsonMomentsAnimatingTextView

class WatsonTitleAnimation(private val context: Context) {
    /**
     * The Glide request manager is tied to the constructor's context, so loads follow that
     * context's lifecycle.
     */
    private val requestManager: RequestManager = Glide.with(context)
    private var titleView: WatsonMomentsAnimatingTextView? = null

    fun viewAttachedToWindow() {
        titleView?.setTextColor(ContextCompat.getColor(context, R.color.DarkGray))
        titleView?.visibility = View.VISIBLE
    }

    fun viewDetachedFromWindow() {
        titleView?.stopAnimation()
    }

    fun startAnimation(view: View, title: String, secondTitle: String) {
        requestManager.asGif().load(R.raw.watson_ibm_logo)
                .into(view.findViewById<ImageView>(R.id.watson_custom_image))
        // The view is kept so that later attach and detach calls can recolor, show or stop the
        // same header.
        titleView = view.findViewById(R.id.watson_header_title)
        titleView?.animateTitle(title, secondTitle)
        view.findViewById<ImageView>(R.id.watson_custom_image)?.visibility = View.VISIBLE
    }
}
