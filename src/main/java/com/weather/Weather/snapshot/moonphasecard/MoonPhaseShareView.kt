/*
 * Fills the share layout for the moon card from one model and the card config. The config supplies
 * the fixed title and labels, and the model supplies the location line, background, phase text,
 * icon and rise/set times, using the same "--" placeholders the card shows.
 */
package com.weather.Weather.snapshot.moonphasecard

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.weather.Weather.R
import com.weather.Weather.snapshot.ShareView

class MoonPhaseShareView(context: Context, rootView: ViewGroup, private val moonPhaseCardConfig: MoonPhaseCardConfig)
    : ShareView<MoonPhaseModel>(context, rootView) {

    override fun fillViews(data: MoonPhaseModel) {
        rootView.let {
            // The model's card title (location name plus time passed) goes in the location field,
            // and it is empty when the model lacks data or a timestamp.
            it.findViewById<TextView>(R.id.snapshot_share_card_location).text = data.getCardTitle(context)
            it.findViewById<TextView>(R.id.snapshot_share_moon_phase_title).text = moonPhaseCardConfig.title
            // Uses the same background rule as the card, so missing forecast data gives the
            // fallback drawable here too.
            it.findViewById<FrameLayout>(R.id.snapshot_share_moon_phase_background).background = data.getBackground(context)
            it.findViewById<TextView>(R.id.snapshot_share_moon_phase_text).text = data.moonPhase
            it.findViewById<AppCompatImageView>(R.id.snapshot_share_moon_phase_image).setImageResource(data.moonPhaseIcon)
            it.findViewById<TextView>(R.id.snapshot_share_moon_rise_label).text = moonPhaseCardConfig.riseLabel
            it.findViewById<TextView>(R.id.snapshot_share_moon_set_label).text = moonPhaseCardConfig.setLabel
            it.findViewById<TextView>(R.id.snapshot_share_moon_rise_time).text = data.getMoonrise(context)
            it.findViewById<TextView>(R.id.snapshot_share_moon_set_time).text = data.getMoonset(context)
        }
    }
}
