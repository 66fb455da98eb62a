/*
 * Supplies a three-page pager built from one shared layout: page 0 shows humidity, page 1 hides
 * the dial and shows a weather icon with high and low temperatures, and page 2 shows flu data.
 * instantiateItem stores the dial views, progress and text of pages 0 and 2 in fields. Because the
 * adapter is also the page-change listener, onPageScrolled later animates those dials. Without
 * evidenceData, pages keep their layout defaults and no dial animates.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.weather.Weather.R
import com.weather.Weather.facade.WxIconItem
import com.weather.Weather.ui.IconDialView

class EvidencePagerAdapter(private val context: Context, private val evidenceData: EvidenceData?) : PagerAdapter(), ViewPager.OnPageChangeListener {

    /**
     * These are set only when page 0 is instantiated. dialText0 stays null until then, or for good
     * when evidenceData is null, and that null is what guards reading the lateinit views.
     */
    private lateinit var dialView0: IconDialView
    private lateinit var dialValue0: TextView
    private var dialProgress0 = 0f
    private var dialText0: String? = null

    /**
     * Same arrangement for page 2, holding the flu values.
     */
    private lateinit var dialView2: IconDialView
    private lateinit var dialValue2: TextView
    private var dialProgress2 = 0f
    private var dialText2: String? = null

    /**
     * Fixed at three pages, matching the 0, 1 and 2 branches below.
     */
    override fun getCount(): Int {
        return 3
    }

    /**
     * instantiateItem returns the page view itself as its key, so an identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {

        // attachToRoot is false, so inflate returns the item's own root, which is added to the
        // pager explicitly further down.
        val itemView = LayoutInflater.from(context).inflate(R.layout.wmoments_evidence_item, collection, false) as ViewGroup
        val dialView = itemView.findViewById<IconDialView>(R.id.evidence_icon_dial)
        val dialValue = itemView.findViewById<TextView>(R.id.evidence_dial_value)
        val titleText = itemView.findViewById<TextView>(R.id.evidence_title)
        val descriptionText = itemView.findViewById<TextView>(R.id.evidence_description)
        val wxIcon = itemView.findViewById<ImageView>(R.id.icon)
        val wxIconLowTemp = itemView.findViewById<TextView>(R.id.wx_icon_low_temp)
        val wxHighTempDivider = itemView.findViewById<View>(R.id.divider)
        val wxIconHighTemp = itemView.findViewById<TextView>(R.id.wx_icon_high_temp)

        when (position) {
            0 -> {
                dialView0 = dialView
                dialValue0 = dialValue
                evidenceData?.let {
                    titleText.text = it.humidityTitleText
                    descriptionText.text = it.humidityDescriptionText
                    dialProgress0 = it.humidityProgress
                    dialText0 = it.humidityDialText
                }
            }
            1 -> evidenceData?.let {
                titleText.text = it.coldTitleText
                descriptionText.text = it.coldDescriptionText

                // This page shows a weather icon in place of the dial, so the dial and its value
                // are hidden.
                dialView.visibility = View.INVISIBLE
                dialValue.visibility = View.INVISIBLE
                wxIcon.visibility = View.VISIBLE

                val layoutParams: ViewGroup.MarginLayoutParams = wxIconHighTemp.layoutParams as ViewGroup.MarginLayoutParams
                val weatherIcon = WxIconItem(it.wxIconCode)

                // The high temperature's top margin depends on how tall the icon is, so the text
                // sits clear of it. For example, a TALL icon uses the tall margin dimension.
                layoutParams.topMargin = context.resources.getDimensionPixelOffset(when (weatherIcon.weatherIconHeight) {
                    WxIconItem.WeatherIconHeight.TALL -> R.dimen.watson_moments_wxicon_tall_text_margin_top
                    WxIconItem.WeatherIconHeight.MEDIUM -> R.dimen.watson_moments_wxicon_medium_text_margin_top
                    WxIconItem.WeatherIconHeight.SHORT -> R.dimen.watson_moments_wxicon_short_text_margin_top
                })
                // Assigning the params back makes the view take the new margin.
                wxIconHighTemp.layoutParams = layoutParams;

                wxIcon.setImageResource(weatherIcon.iconResId)

                wxIconHighTemp.visibility = TextView.VISIBLE
                wxIconHighTemp.text = it.highText

                wxHighTempDivider.visibility = View.VISIBLE

                wxIconLowTemp.visibility = TextView.VISIBLE
                wxIconLowTemp.text = it.lowText
            }
            2 -> {
                dialView2 = dialView
                dialValue2 = dialValue
                evidenceData?.let {
                    titleText.text = it.fluTitleText
                    descriptionText.text = it.fluDescriptionText
                    dialProgress2 = it.fluProgress
                    dialText2 = it.fluDialText
                }
            }
            else -> {
                // Any position outside 0 to 2 gets an empty dial area.
                dialView.visibility = View.INVISIBLE
                dialValue.visibility = View.INVISIBLE
            }
        }

        collection.addView(itemView)

        return itemView
    }

    /**
     * The key is the page view, so it can be removed directly.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // This runs for every scroll step, with position as the leftmost visible page, so the
        // dial animates only once that page has settled with no offset. The null checks keep the
        // lateinit views from being read before they are set.
        if (positionOffset != 0f) return
        if (position == 0 && dialText0 != null) {
            dialValue0.text = dialText0
            dialView0.animateProgress(dialProgress0, null, Color.BLUE)
        } else if (position == 2 && dialText2 != null) {
            dialValue2.text = dialText2
            dialView2.animateProgress(dialProgress2, null, Color.BLUE)
        }
    }

    /**
     * Nothing happens on selection; the dials animate from onPageScrolled instead.
     */
    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
