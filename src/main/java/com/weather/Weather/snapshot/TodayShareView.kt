package com.weather.Weather.snapshot

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.weather.Weather.R
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.Weather.snapshot.data.TodayModel

/**
 * Fills the static share layout of the today card from a TodayModel, using the same title,
 * background and texts as the live card plus the configured headline. Instead of animating the sky
 * icon, it takes one frame of the matching animation drawable and sets it as a still background.
 */
class TodayShareView constructor(context: Context, rootView: ViewGroup, private val todayCardConfig: TodayCardConfig): ShareView<TodayModel>(context, rootView){

    private val title: TextView = rootView.findViewById(R.id.snapshot_share_card_location)
    private val viewHeadLine: TextView = rootView.findViewById(R.id.snapshot_share_today_title)
    private val background: View = rootView.findViewById(R.id.snapshot_share_today_background)
    private val temperature: TextView = rootView.findViewById(R.id.snapshot_share_today_temperature)
    private val feelsLike: TextView = rootView.findViewById(R.id.snapshot_share_today_feels_like_temperature)
    private val weatherState: TextView = rootView.findViewById(R.id.snapshot_share_today_forecast)
    private val weatherIcon: AppCompatImageView = rootView.findViewById(R.id.snapshot_share_today_sky_icon)


    override fun fillViews(data: TodayModel) {
        title.text = data.getCardTitle(context)
        viewHeadLine.text = todayCardConfig.title
        background.setBackground(data.getBackground(context))
        temperature.text = data.temperatureText
        feelsLike.text = data.getFeelsLikeText(context)
        // Same feels-like visibility rule as the live card, so the shared image matches what is on
        // screen.
        feelsLike.visibility = if (data.needToShowFeelsLike()) View.VISIBLE else View.GONE
        weatherState.text = data.forecastText

        // The body animation is preferred; when the table marks it as -1 the intro drawable is
        // used instead. A code with no table entry leaves skyIconRes null.
        var skyIconRes = SnapshotUtils.getTodayAnimationSkyIconById(data.getSkyCode())?.get(1)
        if (skyIconRes != null && skyIconRes == -1) {
            skyIconRes = SnapshotUtils.getTodayAnimationSkyIconById(data.getSkyCode())?.get(0)
        }

        // Frame of the animation to show as a still image
        var skyIconIndex = SnapshotUtils.getTodayAnimationSkyIconById(data.getSkyCode())?.get(2) ?: 1


        // With no animation entry for the code the share icon is left as the layout set it.
        if(skyIconRes != null) {
            // The resource is cast to AnimationDrawable, so the lookup must only return animation
            // drawables.
            val animationDrawable = ContextCompat.getDrawable(context, skyIconRes) as AnimationDrawable

            // The frame comes from the table's third entry, or 1 when the code has no entry, and
            // the index must be below the drawable's frame count.
            val skyIcon = if (animationDrawable.getNumberOfFrames() > 0) {
                animationDrawable.getFrame(skyIconIndex)
            } else {
                animationDrawable.getFrame(0)
            }
            weatherIcon.setBackground(skyIcon)
        }
    }
}
