/*
 * Builds one carousel page per prevention item for a ViewPager by inflating a layout and filling
 * it with a bold tip heading, a drawable looked up by name and a tappable footer. Each page's root
 * view is also its page key: instantiateItem adds it to the pager and returns it, isViewFromObject
 * compares by identity, and destroyItem removes it. A footer tap first reports the footer text to
 * the presenter for analytics, then opens the footer link in whatever activity handles
 * ACTION_VIEW.
 */
package com.weather.Weather.watsonmoments.preventiontips

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter

import com.weather.Weather.R
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * Positions index straight into the list and its size is the page count, so pages map one to one
 * onto prevention items.
 */
class PreventionPagerAdapter(private val context: Context, private val list: List<WatsonPreventionItem>, private val presenter: PreventionTipsPresenter) : PagerAdapter() {

    companion object {
        private const val TAG = "PreventionTipsModuleView"
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false so the page can be added to the pager below and returned as its
        // key.
        val layout = inflater.inflate(R.layout.watson_details_prevention_item, collection, false) as ViewGroup
        val preventionItem = list[position]

        val updatedLayout = setData(layout, preventionItem)
        collection.addView(updatedLayout)
        return updatedLayout
    }

    private fun setData(layout: ViewGroup, preventionItem: WatsonPreventionItem): ViewGroup {
        val _image = layout.findViewById<ImageView>(R.id.prevention_image)
        val tip_header = layout.findViewById<TextView>(R.id.prevention_message)
        val _footer_text = layout.findViewById<TextView>(R.id.footer_text)

        // The tip and description are joined by one space, so the tip fills indices 0 until
        // tip.length; for the tip "Wash hands" the bold span runs from 0 until 11, which covers
        // the space too, and an empty tip bolds only the space.
        val txt = String.format("%s %s", preventionItem.tip, preventionItem.tip_description)

        // Bold the tip and the following space, leaving the description in normal weight
        val spanText = SpannableStringBuilder(txt)
        spanText.setSpan(StyleSpan(Typeface.BOLD), 0, preventionItem.tip.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tip_header.text = spanText

        try {
            // getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
            // Resources.NotFoundException, which is logged and leaves the image background unset.
            val imageId = context.resources.getIdentifier(preventionItem.image, "drawable", context.packageName)
            _image.background = ContextCompat.getDrawable(context, imageId)
        } catch (e: Resources.NotFoundException) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "prevention tip image not found " + preventionItem.image + " - " + e)
        }

        _footer_text.text = preventionItem.footerText

        _footer_text.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    // Analytics is tagged before the launch, so a tap is counted even when no
                    // activity can open the link.
                    presenter.onClick(preventionItem.footerText)
                    val browserIntent = Intent()
                    browserIntent.action = Intent.ACTION_VIEW
                    browserIntent.data = Uri.parse(preventionItem.footerLink)
                    context.startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    LogUtil.e(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "No Activity found to handle Intent " + preventionItem.footerLink + " - " + e)
                }
            }
        })

        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view === `object`
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Every page has an empty title.
        return ""
    }
}
