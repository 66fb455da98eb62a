/*
 * Moves a background view vertically so that it follows a foreground list item during scrolling.
 * Four fixed dimensions are converted to dp once, at construction. Each call adds them to the
 * item's current top and height, subtracts the background's height, and converts the result back
 * to pixels.
 */
package com.weather.Weather.daybreak.cards.ads

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weather.Weather.R
import com.weather.util.ui.UIUtil
import javax.inject.Inject
import javax.inject.Named

class OnScrollIntegratedAdCoordinator @Inject constructor(@Named("CardFeedContext") private val context : Context)
{
    private val heightAboveListDp = UIUtil.convertPixelToDp(context.resources.getDimensionPixelSize(R.dimen.toolbar_height), context)
    private val backgroundBottomOffsetDp = UIUtil.convertPixelToDp(context.resources.getDimensionPixelSize(R.dimen.ad_background_bottom_offset), context)
    private val backgroundSolidHeightDp = UIUtil.convertPixelToDp(context.resources.getDimensionPixelSize(R.dimen.ad_background_bottom_solid_color), context)
    private val backgroundGradientHeightDp = UIUtil.convertPixelToDp(context.resources.getDimensionPixelSize(R.dimen.ad_background_bottom_gradient), context)

    private fun getBackgroundVerticalOffset(foregroundViewHolder: RecyclerView.ViewHolder): Float {
        val foregroundTopDp = UIUtil.convertPixelToDp(foregroundViewHolder.itemView.top, context)
        val foregroundHeightDp = UIUtil.convertPixelToDp(foregroundViewHolder.itemView.height, context)
        val integratedAdHeightDp = foregroundHeightDp + backgroundBottomOffsetDp + backgroundSolidHeightDp + backgroundGradientHeightDp
        // Example: toolbar 56 + item top 100 + item height 250 + offsets 10, 20 and 30 gives 466
        // dp, where the background's bottom edge should sit.
        val backgroundVerticalOffset = heightAboveListDp + foregroundTopDp + integratedAdHeightDp
        return backgroundVerticalOffset
    }

    fun alignBackgroundToForeground(backgroundView: View?, foregroundView: RecyclerView.ViewHolder?) {
        // If either view is null, nothing is changed and the previous translation stays.
        if (foregroundView != null && backgroundView != null) {
            // Subtracting the background's own height puts its bottom at the computed offset. A
            // 400 dp background with the 466 dp example gives 66 dp.
            val translationDp = getBackgroundVerticalOffset(foregroundView) - UIUtil.convertPixelToDp(backgroundView.height, context)
            backgroundView.translationY = UIUtil.convertDpToPixel(translationDp, context).toFloat()
        }
    }
}
