/*
 * Drives the card header: loads the logo GIF into the custom image view with Glide, starts the
 * two-part title animation, and keeps the title view so that later window attach and detach calls
 * can recolor, show or stop it.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.weather.Weather.R

class WatsonTitleAnimation(private val context: Context) {

    private val requestManager = Glide.with(context)
    private var titleView: WatsonMomentsAnimatingTextView? = null

    fun startAnimation(view: View, title: String, secondTitle: String) {
        requestManager.asGif()
                .load(R.raw.watson_ibm_logo)
                .into(view.findViewById<ImageView>(R.id.watson_custom_image))
        titleView = view.findViewById<WatsonMomentsAnimatingTextView>(R.id.watson_header_title)
        titleView?.animateTitle(title, secondTitle)
        view.findViewById<ImageView>(R.id.watson_custom_image).visibility = View.VISIBLE
    }

    /**
     * Does nothing until startAnimation has stored the title view.
     */
    fun viewAttachedToWindow() {
        titleView?.setTextColor(ContextCompat.getColor(context, R.color.DarkGray))
        titleView?.visibility = View.VISIBLE
    }

    fun viewDetachedFromWindow() {
        titleView?.stopAnimation()
    }
}
