/*
 * Supplies a three-page ViewPager from one shared item layout: page 0 shows the humidity text and
 * dial, page 1 the cold text with a weather icon and high/low temperatures, and page 2 the flu
 * text and dial. instantiateItem inflates and fills each page, and for pages 0 and 2 it keeps the
 * dial views plus their pending progress and label in fields. When the adapter is registered as
 * the pager's page-change listener, onPageScrolled reads those fields to animate a dial once its
 * page comes to rest. A dial can only animate after instantiateItem has built its page.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu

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

/**
 * When evidenceData is null, pages are still created but keep the layout's default text, and no
 * dial label is stored, so no dial animates.
 */
internal class EvidencePagerAdapter(private val context: Context,
                                    private val evidenceData: EvidenceData?) : PagerAdapter(), ViewPager.OnPageChangeListener {

    /**
     * Page 0's dial views and values are set together in instantiateItem. dialText0 stays null
     * until data is bound, so a non-null label also guarantees that the lateinit views are
     * initialized.
     */
    private lateinit var dialView0: IconDialView
    private lateinit var dialValue0: TextView
    private var dialProgress0: Float = 0.toFloat()
    private var dialText0: String? = null
    /**
     * Page 2's equivalents, which follow the same rule as page 0's.
     */
    private lateinit var dialView2: IconDialView
    private lateinit var dialValue2: TextView
    private var dialProgress2: Float = 0.toFloat()
    private var dialText2: String? = null

    override fun getCount(): Int {
        return 3
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page's key object is its own inflated root view, as returned by instantiateItem, so
        // an identity check is enough.
        return view === `object`
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Inflated with attachToRoot false so that the page root itself, not the container, is
        // what gets added at the end and returned as the key.
        val inflater =
                LayoutInflater.from(context).inflate(R.layout.wm_flu_evidence_item, collection, false) as ViewGroup
        when (position) {
            0 -> {
                dialView0 = inflater.findViewById(R.id.dial_view)
                dialValue0 = inflater.findViewById(R.id.dial_value)

                if (evidenceData != null) {
                    val evidenceTitle = inflater.findViewById<View>(R.id.evidence_title) as TextView
                    evidenceTitle.text = evidenceData.humidityTitleText

                    val evidenceDescription = inflater.findViewById<View>(R.id.evidence_description) as TextView
                    evidenceDescription.text = evidenceData.humidityDescriptionText

                    dialProgress0 = evidenceData.humidityProgress
                    dialText0 = evidenceData.humidityDialText

                }
            }
            1 -> {
                if (evidenceData != null) {
                    val evidenceTitle = inflater.findViewById<View>(R.id.evidence_title) as TextView
                    evidenceTitle.text = evidenceData.coldTitleText

                    val evidenceDescription = inflater.findViewById<View>(R.id.evidence_description) as TextView
                    evidenceDescription.text = evidenceData.coldDescriptionText

                    // INVISIBLE rather than GONE keeps the dial's space, so the icon and
                    // temperatures take its place without shifting the title and description.
                    inflater.findViewById<View>(R.id.dial_view).visibility = View.INVISIBLE
                    inflater.findViewById<View>(R.id.dial_value).visibility = View.INVISIBLE
                    inflater.findViewById<View>(R.id.icon).visibility = View.VISIBLE
                    val hiTextView = inflater.findViewById<View>(R.id.high)
                    val highLayoutParams = hiTextView.layoutParams as ViewGroup.MarginLayoutParams
                    val wxIconItem = WxIconItem(evidenceData.wxIconCode)

                    // The high text's top margin depends on the icon's height class. For example,
                    // a TALL icon uses the tall margin, so the text clears the taller artwork.
                    highLayoutParams.topMargin = context.resources.getDimensionPixelOffset(
                        when (wxIconItem.weatherIconHeight) {
                            WxIconItem.WeatherIconHeight.SHORT -> R.dimen.watson_moments_wxicon_short_text_margin_top
                            WxIconItem.WeatherIconHeight.MEDIUM -> R.dimen.watson_moments_wxicon_medium_text_margin_top
                            WxIconItem.WeatherIconHeight.TALL -> R.dimen.watson_moments_wxicon_tall_text_margin_top
                            null -> 0
                        }
                    )

                    // Assigning the params back makes the view apply the new margin on its next
                    // layout.
                    hiTextView.layoutParams = highLayoutParams
                    (inflater.findViewById<View>(R.id.icon) as ImageView).setImageResource(wxIconItem.iconResId)
                    inflater.findViewById<View>(R.id.high).visibility = View.VISIBLE
                    (inflater.findViewById<View>(R.id.high) as TextView).text = evidenceData.highText
                    inflater.findViewById<View>(R.id.divider).visibility = View.VISIBLE
                    inflater.findViewById<View>(R.id.low).visibility = View.VISIBLE
                    (inflater.findViewById<View>(R.id.low) as TextView).text = evidenceData.lowText
                }
            }
            2 -> {
                dialView2 = inflater.findViewById(R.id.dial_view)
                dialValue2 = inflater.findViewById(R.id.dial_value)

                if (evidenceData != null) {
                    val evidenceTitle = inflater.findViewById<View>(R.id.evidence_title) as TextView
                    evidenceTitle.text = evidenceData.fluTitleText

                    val evidenceDescription = inflater.findViewById<View>(R.id.evidence_description) as TextView
                    evidenceDescription.text = evidenceData.fluDescriptionText

                    dialProgress2 = evidenceData.fluProgress
                    dialText2 = evidenceData.fluDialText
                }
            }
            else -> {
                inflater.findViewById<View>(R.id.dial_view).visibility = View.INVISIBLE
                inflater.findViewById<View>(R.id.dial_value).visibility = View.INVISIBLE
            }
        }


        // The view is added before it is returned. destroyItem removes that same object when the
        // pager drops the page.
        collection.addView(inflater)
        return inflater

    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // ignored
    }

    /**
     * ViewPager reports the page at the left edge while scrolling, so the dial animates only once
     * that page has settled with no offset.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionOffset != 0f) return
        // Example: swiping from page 1 to page 2 reports position 1 with growing offsets, then
        // position 2 with offset 0, and only that last call animates dial 2. Every such settled
        // call on page 0 or 2 starts the animation again.
        if (position == 0 && dialText0 != null) {
            dialValue0.text = dialText0
            dialView0.animateProgress(dialProgress0, null, Color.BLUE)
        } else if (position == 2 && dialText2 != null) {
            dialValue2.text = dialText2
            dialView2.animateProgress(dialProgress2, null, Color.BLUE)
        }
    }

    override fun onPageSelected(position: Int) {
        // ignored
    }
}
