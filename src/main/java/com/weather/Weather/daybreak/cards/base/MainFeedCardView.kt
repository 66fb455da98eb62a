/*
 * A custom card frame that inflates a shared card layout into itself and takes its header title
 * from a styled XML attribute. Children added after that layout exists are routed into the card's
 * content container. Callers then switch one ViewAnimator between its content, loading and error
 * panes.
 */
package com.weather.Weather.daybreak.cards.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewAnimator

import com.weather.Weather.R

class MainFeedCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    init {
        // Inflation must run first: setTitle needs header_title and addView needs
        // card_content_view to exist.
        LayoutInflater.from(context).inflate(R.layout.layout_main_base_card, this, true)
        attrs?.let {
            val attributesArray = context.obtainStyledAttributes(it, R.styleable.MainFeedCardView, 0, 0)
            // The title comes from the resource id at index 0 of the MainFeedCardView styleable,
            // or from general_placeholder when that attribute is not set.
            resources.getText(attributesArray.getResourceId(0, R.string.general_placeholder)).let { title ->
                setTitle(title as String)
            }
            // The TypedArray is released once the id has been read and is not touched afterwards.
            attributesArray.recycle()
        }
    }

    // Children declared in XML go into the card's content container once it has been inflated.
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // While the constructor's own layout is being attached, the container cannot be found yet,
        // so that layout goes into the frame itself through super.
        if (findViewById<FrameLayout>(R.id.card_content_view) != null) {
            findViewById<FrameLayout>(R.id.card_content_view).addView(child, index, params)
        } else {
            super.addView(child, index, params)
        }
    }

    fun setTitle(titleString: String) {
        findViewById<TextView>(R.id.header_title).text = titleString
    }

    fun showContent() {
        // Each show method looks up its pane's index inside animator_card_body rather than using a
        // fixed position. If the pane is not a direct child, indexOfChild returns -1, which
        // ViewAnimator wraps to its last child.
        findViewById<ViewAnimator>(R.id.animator_card_body).apply {
            displayedChild = findViewById<ViewAnimator>(R.id.animator_card_body).indexOfChild(findViewById<FrameLayout>(R.id.card_content_view))
        }
    }

    fun showLoading() {
        findViewById<ViewAnimator>(R.id.animator_card_body).apply {
            displayedChild = findViewById<ViewAnimator>(R.id.animator_card_body).indexOfChild(findViewById<FrameLayout>(R.id.card_loading_view))
        }
    }

    fun showError() {
        findViewById<ViewAnimator>(R.id.animator_card_body).apply {
            displayedChild = findViewById<ViewAnimator>(R.id.animator_card_body).indexOfChild(findViewById<FrameLayout>(R.id.card_error_view))
        }
    }
}
