/*
 * Holds a banner row and attaches a supplied click listener to its button when bound.
 */
package com.weather.Weather.daybreak.trending.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.weather.Weather.R

class TrendingBannerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Found on first use and cached for later binds.
     */
    val button: View by lazy { view.findViewById<View>(R.id.button) }

    fun bind(listener: View.OnClickListener) {
        button.setOnClickListener(listener)
    }
}
