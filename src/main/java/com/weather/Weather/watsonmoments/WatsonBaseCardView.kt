package com.weather.Weather.watsonmoments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.weather.Weather.R

/**
 * Card frame of the Watson details modules (written from its callers: the module views and the
 * view bindings whose root or main card it is). Children declared in XML land in
 * card_content_view; the body shows content, error or loading, one at a time.
 */
class WatsonBaseCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflate first: addView forwards children only once card_content_view exists.
        LayoutInflater.from(context).inflate(R.layout.watson_details_layout_base_card_view, this, true)
    }

    /**
     * Children declared in XML go into the content slot rather than beside the header.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        val content = findViewById<FrameLayout>(R.id.card_content_view)
        if (content != null) {
            content.addView(child, index, params)
        } else {
            super.addView(child, index, params)
        }
    }

    fun showContent() = show(R.id.card_content_view)

    fun showError() = show(R.id.card_error_view)

    fun showLoading() = show(R.id.card_loading_view)

    private fun show(shownId: Int) {
        for (id in intArrayOf(R.id.card_content_view, R.id.card_error_view, R.id.card_loading_view)) {
            findViewById<View>(id)?.visibility = if (id == shownId) View.VISIBLE else View.GONE
        }
    }
}
