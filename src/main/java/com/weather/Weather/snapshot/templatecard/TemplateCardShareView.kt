/*
 * Fills the template card's share layout from the presenter's config: the background image, the
 * location text, and two labels from the first two shareTexts entries, with the first entry's
 * spacing also used as the header's top margin height.
 */
package com.weather.Weather.snapshot.templatecard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.weather.Weather.R
import com.weather.Weather.snapshot.ShareView

class TemplateCardShareView(
    context: Context,
    rootView: ViewGroup,
    private val presenter: TemplateCardPresenter
): ShareView<TemplateCardModel>(context, rootView) {

    /**
     * The data argument is not read; every value comes from the presenter and its config.
     * shareTexts must hold at least two entries, both TextConfig, or the index or the cast throws.
     */
    override fun fillViews(data: TemplateCardModel){
        val config = presenter.config
        //background
        loadBgImage(context, config.shareBackgroundImage, rootView)

        //location string
        rootView.findViewById<TextView>(R.id.snapshot_share_card_location).text = presenter.getLocationString(context)

        //temperature string
        rootView.findViewById<TextView>(R.id.snapshot_share_template_temperature).text = (config.shareTexts[0] as TextConfig).label

        //forecast string
        rootView.findViewById<AppCompatTextView>(R.id.snapshot_share_template_forecast).text = (config.shareTexts[1] as TextConfig).label

        //margin
        setViewHeight(rootView.findViewById(R.id.snapshot_share_card_header_top_margin), (config.shareTexts[0] as TextConfig).spacing)
    }

    //this is for the margin adjustments
    private fun setViewHeight(view: View, newHeight:Int){
        // Writing the params back through the setter makes the view lay out again with the new
        // height, which LayoutParams treats as pixels.
        val params = view.layoutParams
        params.height = newHeight
        view.layoutParams = params
    }
}
