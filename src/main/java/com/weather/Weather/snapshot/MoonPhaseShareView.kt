/*
 * Fills the share layout for a moon phase card from a MoonPhaseModel and the card's config. Every
 * view is looked up once, at construction, from rootView. fillViews then copies model values and
 * config labels into them, matching what the on-screen card shows. It adds a card title from
 * getCardTitle.
 */
package com.weather.Weather.snapshot

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.weather.Weather.R
import com.weather.Weather.snapshot.data.MoonPhaseModel

class MoonPhaseShareView(context: Context, rootView: ViewGroup, private val moonPhaseCardConfig: MoonPhaseCardConfig) : ShareView<MoonPhaseModel>(context, rootView) {

    private val cardTitle: TextView = rootView.findViewById(R.id.snapshot_share_card_location)
    private val background: View = rootView.findViewById(R.id.snapshot_share_moon_phase_background)
    private var title: TextView = rootView.findViewById(R.id.snapshot_share_moon_phase_title)
    private var moonPhase: TextView = rootView.findViewById(R.id.snapshot_share_moon_phase_text)
    private var moonRiseLabel: TextView = rootView.findViewById(R.id.snapshot_share_moon_rise_label)
    private var moonRiseTime: TextView = rootView.findViewById(R.id.snapshot_share_moon_rise_time)
    private var moonSetLabel: TextView = rootView.findViewById(R.id.snapshot_share_moon_set_label)
    private var moonSetTime: TextView = rootView.findViewById(R.id.snapshot_share_moon_set_time)
    private var moonPhaseIcon: AppCompatImageView = rootView.findViewById(R.id.snapshot_share_moon_phase_image)

    /**
     * Each call overwrites every field, so calling it again with a newer model leaves nothing
     * stale.
     */
    override fun fillViews(data: MoonPhaseModel) {
        // cardTitle comes from the model, while title comes from the config. These are two
        // separate text views.
        cardTitle.text = data.getCardTitle(context)
        title.text = moonPhaseCardConfig.title
        background.background = data.getBackground(context)
        moonPhase.text = data.moonPhase
        // moonPhaseIcon on the model is a drawable resource id, as setImageResource expects.
        moonPhaseIcon.setImageResource(data.moonPhaseIcon)
        moonRiseLabel.text = moonPhaseCardConfig.riseLabel
        moonSetLabel.text = moonPhaseCardConfig.setLabel
        moonRiseTime.text = data.getMoonrise(context)
        moonSetTime.text = data.getMoonset(context)
    }

}
