/*
 * Fills the share-card layout for the today card. Every text, the background and the feels-like
 * visibility come from the presenter. The sky icon comes from the model passed in: its sky code
 * selects a resource list from SnapshotUtils, which supplies both the animation drawable to load
 * and the index of the single frame to show. That still frame is set as the icon's background.
 */
package com.weather.Weather.snapshot.todaycard

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.weather.Weather.R
import com.weather.Weather.snapshot.ShareView
import com.weather.Weather.snapshot.Util.SnapshotUtils

class TodayShareView(context: Context, rootView: ViewGroup,
                     private val presenter: TodayCardPresenter) : ShareView<TodayModel>(context, rootView) {

    /**
     * Only the sky icon reads data; the texts and background come from the presenter's current
     * model.
     */
    override fun fillViews(data: TodayModel) {
        rootView.findViewById<TextView>(R.id.snapshot_share_card_location)
                .text = presenter.getCardTitle()
        rootView.findViewById<TextView>(R.id.snapshot_share_today_title)
                .text = presenter.airlockTitle
        rootView.findViewById<ConstraintLayout>(R.id.snapshot_share_today_background)
                .background = presenter.getBackground()
        rootView.findViewById<TextView>(R.id.snapshot_share_today_temperature)
                .text = presenter.getTemperature()
        rootView.findViewById<TextView>(R.id.snapshot_share_today_feels_like_temperature)
                .text = presenter.getFeelsLikeText()
        rootView.findViewById<TextView>(R.id.snapshot_share_today_feels_like_temperature)
                .visibility = presenter.getFeelsLikeVisibility()
        rootView.findViewById<AppCompatTextView>(R.id.snapshot_share_today_forecast)
                .text = presenter.getForecast()
        // Use the second icon entry; fall back to the first one when it is marked as -1
        var frameIconRes: Int? = (SnapshotUtils.getTodayAnimationSkyIconById(data.getSkyCode()))?.get(1)
        // A missing list leaves frameIconRes null, which skips the icon step entirely.
        if (frameIconRes != null && frameIconRes == -1) {
            frameIconRes = (SnapshotUtils.getTodayAnimationSkyIconById(data.getSkyCode()))?.get(0)
        }
        // Index 2 of the same list holds the frame to display; when there is no list, frame 1 is
        // used.
        val staticFrameId : Int = (SnapshotUtils.getTodayAnimationSkyIconById(data.getSkyCode()))?.get(STATIC_FRAME)
                ?: 1
        // The drawable is cast to AnimationDrawable, so the chosen resource must inflate to one or
        // the cast throws.
        frameIconRes?.let { frameRes ->
            val background = (ContextCompat.getDrawable(context, frameRes) as AnimationDrawable)
                    .run {
                        // When the animation has frames, the static frame index is used, so it
                        // must be below numberOfFrames.
                        if (numberOfFrames > EMPTY_ARRAY) {
                            getFrame(staticFrameId)
                        } else {
                            getFrame(FIRST_FRAME)
                                }
                            }
            rootView.findViewById<AppCompatImageView>(R.id.snapshot_share_today_sky_icon)
                    .background =  background
        }
    }

    companion object {
        private const val STATIC_FRAME = 2
        private const val EMPTY_ARRAY = 0
        private const val FIRST_FRAME = 0
    }
}
