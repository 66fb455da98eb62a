/*
 * A call-to-action button and a close button are inflated from a layout into this FrameLayout. The
 * action button runs the click callback. The close button runs the close callback and then removes
 * every child view, while the frame itself stays in its parent.
 */
package com.taboola.android

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton

/**
 * Explore More Button -
 * A call-to-action button with a close button.
 * Closing it removes the button's views.
 */
public class TBLExploreMoreCTAButton @JvmOverloads constructor(
    context: Context,
    doOnButtonClick: () -> Unit,
    private val doOnCloseClick: () -> Unit = {}
) : FrameLayout(context) {

    private var exploreMoreCTA: Button
    private var exploreMoreCTAClose: ImageButton

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.tbl_explore_more_button_layout, this, true)
        exploreMoreCTA = findViewById<Button>(R.id.explore_more_cta)
        exploreMoreCTAClose = findViewById<ImageButton>(R.id.explore_more_cta_close)
        // Clips each button's drawing to its outline.
        exploreMoreCTA.setClipToOutline(true)
        exploreMoreCTAClose.setClipToOutline(true)
        exploreMoreCTA.setOnClickListener {
            doOnButtonClick()
        }
        // The close callback runs before the views are removed.
        exploreMoreCTAClose.setOnClickListener {
            doOnCloseClick()
            removeExploreMoreButton()
        }
    }

    // Removes only the children, so calling it again has no further effect.
    fun removeExploreMoreButton() {
        removeAllViews()
    }
}
