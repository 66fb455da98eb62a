/*
 * Builds a snapshot card over a background video that shows a subheader, a header, a body text and
 * an optional action button, all taken from a TemplateCardConfig. The presenter supplies the
 * model, the title, the share view and the style lookups. The constructor reads the presenter's
 * config once and hands itself to the presenter as its view. bindViews must run before the fields
 * are used: it looks up the child views, wires the click handlers and fills the texts.
 * renderResults forwards to checkViewAndUpdate in the base class.
 */
package com.weather.Weather.snapshot.templatecard

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.TextViewCompat

import com.weather.Weather.R
import com.weather.Weather.snapshot.SharableCardWithBackgroundVideo
import com.weather.Weather.snapshot.ShareView

class TemplateCard(activity: Activity, handler: Handler, private val presenter: TemplateCardPresenter) :
        SharableCardWithBackgroundVideo<TemplateCardModel>(activity, handler, presenter), TemplateCardMVPContract.View {

    private lateinit var subHeaderView: TextView
    private lateinit var subHeaderViewBottomMargin: View
    private lateinit var headerView: TextView
    private lateinit var headerViewBottomMargin: View
    private lateinit var bodyView: TextView
    private lateinit var button: AppCompatButton
    private lateinit var share: ViewGroup
    /**
     * Assigned only in init, so bindViews uses whatever config the presenter held when this card
     * was built.
     */
    private var templateCardConfig: TemplateCardConfig

    init {
        templateCardConfig = presenter.config
        presenter.setView(this)
    }

    override fun getModel(): TemplateCardModel = presenter.getModel()

    override fun getLayoutResId(): Int {
        return R.layout.snapshot_template
    }

    override fun getShareViewResId(): Int {
        return R.id.snapshot_template_share
    }

    override fun createShareView(shareView: ViewGroup): ShareView<TemplateCardModel> = presenter.getShareView(context, shareView)

    override fun getCardProgressTitle(): String {
        return presenter.getCardTitle(context)
    }

    override fun renderResults() {
        checkViewAndUpdate()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        val group = rootView as ViewGroup
        subHeaderView = rootView.findViewById(R.id.snapshot_template_subheader)
        subHeaderViewBottomMargin = rootView.findViewById(R.id.snapshot_template_subheader_margin)
        headerView = rootView.findViewById(R.id.snapshot_template_header)
        headerViewBottomMargin = rootView.findViewById(R.id.snapshot_template_header_margin)
        bodyView = rootView.findViewById(R.id.snapshot_template_body)
        button = rootView.findViewById(R.id.snapshot_template_button)
        share = rootView.findViewById<LinearLayout>(R.id.snapshot_template_share)
        // These calls must come after the lookups because they read the lateinit fields, which
        // throw UninitializedPropertyAccessException if read before they are set.
        setButtons()
        setTextViews()
    }

    private fun setButtons() {
        // With no buttonConfig the button text is empty. A click listener is attached only when
        // onClickActivityClass is non-null, and the analytics name defaults to empty.
        button.text = templateCardConfig.buttonConfig?.buttonText.orEmpty()
        templateCardConfig.buttonConfig?.onClickActivityClass?.let { activityClass ->
            attachActivityClickListener(button, activityClass, templateCardConfig.buttonConfig?.analyticsName.orEmpty())
        }
        share.setOnClickListener { launchSharing() }
    }

    private fun setTextViews() {
        // Indexes 0 to 2 are read without checks, so texts needs at least three entries or this
        // throws IndexOutOfBoundsException. An empty subheader label hides the subheader and its
        // margin view, while the header and body always show. For example, labels "", "Storm",
        // "Rain later" hide the subheader and show the header "Storm".
        if (templateCardConfig.texts[0].label.isEmpty()) {
            subHeaderView.visibility = View.GONE
            subHeaderViewBottomMargin.visibility = View.GONE
        } else {
            subHeaderView.visibility = View.VISIBLE
            subHeaderViewBottomMargin.visibility = View.VISIBLE
            setViewHeight(subHeaderViewBottomMargin, templateCardConfig.texts[0].spacing)
            subHeaderView.text = templateCardConfig.texts[0].label
        }
        setViewHeight(headerViewBottomMargin, templateCardConfig.texts[1].spacing)
        headerView.text = templateCardConfig.texts[1].label
        bodyView.text = templateCardConfig.texts[2].label
        // The subheader style is applied even when the subheader is hidden.
        TextViewCompat.setTextAppearance(subHeaderView, presenter.getStyle(templateCardConfig.texts[0].style))
        TextViewCompat.setTextAppearance(headerView, presenter.getStyle(templateCardConfig.texts[1].style))
        TextViewCompat.setTextAppearance(bodyView, presenter.getStyle(templateCardConfig.texts[2].style))
    }

    private fun setViewHeight(view: View, newHeight: Int) {
        // The spacing value is used directly as a height in pixels, so a spacing of 16 gives 16px.
        // Setting layoutParams again makes the view lay itself out with the new height.
        val layoutParams = view.layoutParams.apply { height = newHeight }
        view.layoutParams = layoutParams
    }
}
