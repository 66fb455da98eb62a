/*
 * Frames a card with a header title and a ViewAnimator body that holds content, error and loading
 * panes. Child views added after the shared layout is in place are routed into the content pane.
 * The title comes from the view's styled attributes. Test mode is read from preferences once, at
 * construction. In test mode, long-pressing the header cycles through the panes, and setDebugInfo
 * shows the key/value pairs collected so far. Callers switch panes with showContent, showError and
 * showLoading.
 */
package com.weather.Weather.daybreak.cards.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator

import com.weather.Weather.R
import com.weather.util.prefs.TwcPrefs

class BaseCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var isTestMode: Boolean = false
    private val debugInfo = mutableMapOf<String, String>()

    init {
        // Inflating with attachToRoot true sends the layout's own views through the addView
        // override below. While card_content_view is not yet reachable from this view, they land
        // in this FrameLayout itself. Later children go into the content pane.
        LayoutInflater.from(context).inflate(R.layout.layout_base_card_view, this, true)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.BaseCardView, 0, 0)
            // Index 0 is the first attribute of the BaseCardView styleable. When it is unset, the
            // title falls back to general_placeholder.
            val title = resources.getText(typedArray.getResourceId(0, R.string.general_placeholder))
            setTitle(title as String)

            typedArray.recycle()
        }

        // Read only once, so changing the preference later does not affect an existing card.
        isTestMode = isTestMode()
        if (isTestMode) {
            findViewById<TextView>(R.id.header_title).setOnLongClickListener {
                Toast.makeText(context, "cycle to next card view", Toast.LENGTH_SHORT).show()
                // ViewAnimator wraps from the last pane back to the first, so repeated long
                // presses keep cycling.
                showNext()
                true
            }
        }
    }

    private fun isTestMode(): Boolean {
        return TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.TEST_MODE, false)
    }

    private fun showNext() {
        findViewById<ViewAnimator>(R.id.animator_card_body).showNext()
    }

    /**
     * Every addView overload funnels here, so both XML children and code-added children reach the
     * content pane once it exists.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (findViewById<FrameLayout>(R.id.card_content_view) != null) {
            findViewById<FrameLayout>(R.id.card_content_view).addView(child, index, params)
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * A repeated key overwrites its earlier value. The label shows the whole map in toString form,
     * for example {a=1, b=2}. Calls are ignored when not in test mode.
     */
    fun setDebugInfo(info: Pair<String, String>) {
        if (isTestMode) {
            debugInfo[info.first] = info.second
            findViewById<TextView>(R.id.card_debug_text).text = debugInfo.toString()
        }
    }

    fun setTitle(titleString: String) {
        findViewById<TextView>(R.id.header_title).text = titleString
    }

    /**
     * The pane is looked up by its index in the animator, so reordering the panes in the layout
     * does not change which one each show method selects.
     */
    fun showContent() {
        findViewById<ViewAnimator>(R.id.animator_card_body).displayedChild =
                findViewById<ViewAnimator>(R.id.animator_card_body)
                        .indexOfChild(findViewById<FrameLayout>(R.id.card_content_view))
    }

    fun showError() {
        findViewById<ViewAnimator>(R.id.animator_card_body).displayedChild =
                findViewById<ViewAnimator>(R.id.animator_card_body)
                        .indexOfChild(findViewById<FrameLayout>(R.id.card_error_view))
    }

    fun showLoading() {
        findViewById<ViewAnimator>(R.id.animator_card_body).displayedChild =
                findViewById<ViewAnimator>(R.id.animator_card_body)
                        .indexOfChild(findViewById<FrameLayout>(R.id.card_loading_view))
    }
}
