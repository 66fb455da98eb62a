/*
 * Shows a flu prevention tips card with a header, a sub header, a sponsor logo and a swipeable
 * pager with tab dots. attach must run first: it registers with the lifecycle, attaches the
 * presenter, records each selected page through the presenter and makes the logo open the
 * presenter's URI in a browser. The presenter then calls render. Loading and Error only switch the
 * base card's state, while Results fills the texts and builds a fresh pager adapter from the item
 * list. detach undoes the lifecycle and presenter registration.
 */
package com.weather.Weather.watsonmoments.preventiontips

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.weather.Weather.R
import com.weather.Weather.analytics.watsonmoments.WatsonMomentsFluAttributeValue
import com.weather.Weather.daybreak.cards.watsonmoments.base.ItemType
import com.weather.Weather.daybreak.cards.watsonmoments.base.WatsonDetailsIndexableView
import com.weather.Weather.ui.WrapContentToBiggestChildUnInterceptableViewPager
import com.weather.Weather.watsonmoments.WatsonBaseCardView
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONException

/**
 * Viewpager contains the images , descriptions about flu prevention tips. Each time change the
 * Viewpager page, reports the analytics.
 */
@SuppressLint("ViewConstructor")
class PreventionTipsView @Inject constructor(
        @Named("WatsonDetailsFeedContext") context: Context,
        val presenter: PreventionTipsPresenter): FrameLayout(context), PreventionTipsMvpContract.View,
    WatsonDetailsIndexableView {

    override val type = ItemType.PreventionTipsCard

    /**
     * With a root given, View.inflate adds the layout's children to this FrameLayout and returns
     * it. The first access to any lazy view below triggers this single inflation.
     */
    override val view: View by lazy {
        // Inflate the view.
        View.inflate(context, R.layout.watson_details_view_prevention_tips, this)
    }

    // The top level view.
    val main: WatsonBaseCardView by lazy { view.findViewById<WatsonBaseCardView>(R.id.main) }
    // The description header text view.
    private val headerTitle: TextView by lazy { view.findViewById<TextView>(R.id.header_title) }
    // The description sub header.
    private val subHeaderTitle: TextView by lazy { view.findViewById<TextView>(R.id.sub_header_title) }
    // Cvs Logo.
    private val sponsorImage: ImageView by lazy { view.findViewById<ImageView>(R.id.sponsor_image) }
    // The viewpager will show 'prevention tips' images.
    private val viewPager: WrapContentToBiggestChildUnInterceptableViewPager by lazy { view.findViewById<WrapContentToBiggestChildUnInterceptableViewPager>(R.id.view_pager) }
    // Tablayout for viewpager.
    private val tabLayout: TabLayout by lazy { view.findViewById<TabLayout>(R.id.tabs) }

    /**
     * Used as the module tag for every log line this view writes.
     */
    val moduleName = "PreventionTipsModuleView"

    @Throws(JSONException::class)
    override fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        // The page listener and the logo click below both call into the presenter, so it is
        // attached before they are set.
        presenter.attach(this)

        // Viewpager listener to capture analytics events.
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageSelected(position: Int) {
                    // Record the viewed page for analytics.
                    presenter.recordPageViewed(position)
                }

                // Only page selection matters for analytics, so the scroll callbacks stay empty.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

        // On click get the tracking url and start the browser activities.
        sponsorImage.setOnClickListener {
            // The click is reported before the launch attempt, so it is recorded even when no
            // activity can open the URI.
            presenter.onClick(WatsonMomentsFluAttributeValue.CVS_LOGO.attributeValue)
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = presenter.getLogoImageUri()
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // A missing browser is logged and swallowed, so tapping the logo never crashes the
                // card.
                LogUtil.e(moduleName, LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "No Activity found to handle Intent " +
                        presenter.getLogoImageUri() + " - " + e)
            }
        }
    }

    override fun onScreenSettle(context: Context) {
        // Runs the interface's own settle behaviour before the presenter reacts.
        super.onScreenSettle(context)
        presenter.onScreenSettle()
    }

    override fun detach(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
        presenter.detach()
    }

    override fun render(viewStateWatsonDetails: PreventionTipsViewState) {
        LogUtil.d(moduleName, LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "Rendering state: $viewStateWatsonDetails")
        // Loading and Error ignore any data they carry and only change what the base card shows.
        when (viewStateWatsonDetails) {
            is PreventionTipsViewState.Loading -> main.showLoading()
            is PreventionTipsViewState.Error -> main.showError()
            is PreventionTipsViewState.Results -> {
                main.showContent()
                renderResults(viewStateWatsonDetails)
            }
        }
    }

    /**
     * Render results. The following are rendered.
     * <ul>
     *     <li>Title</li>
     *     <li>Sub header title</li>
     *     <li>Set CVS logo</li>
     *     <li>Viewpager adapter</li>
     * </ul>
     */
    private fun renderResults(results: PreventionTipsViewState.Results) {
        val data = results.data
        headerTitle.text = data.title
        subHeaderTitle.text = data.subHeader
        // The logo appears only once results arrive; the other states leave its visibility
        // unchanged.
        sponsorImage.visibility = View.VISIBLE
        val preventionItemList = results.data.list
        val preventionPagerAdapter = PreventionPagerAdapter(context, preventionItemList, presenter)
        viewPager.adapter = preventionPagerAdapter
        // The limit equals the page count, so with 5 tips all 5 pages stay created after the first
        // layout and swiping never rebuilds them.
        viewPager.offscreenPageLimit = preventionPagerAdapter.count
        // With autoRefresh set to true, the tabs watch the adapter and rebuild when its data
        // changes.
        tabLayout.setupWithViewPager(viewPager, true)
        // This notify reaches the observer registered by the tab setup above, so the tab dots are
        // rebuilt to match the new item count.
        preventionPagerAdapter.notifyDataSetChanged()
    }

    companion object
}
