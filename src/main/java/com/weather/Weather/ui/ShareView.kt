package com.weather.Weather.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import com.weather.Weather.R
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.Weather.push.ShareUrls

/**
 * The share button of a card's or a screen's header. [showPopup] opens a menu at the button with
 * one share item; choosing it opens the system share chooser with the message [shareTextId] and a
 * link of the form the splash screen's dynamic links read back (its second path segment names the
 * card or page): base/share/<urlSegment>/<latLong>/<location name>.
 */
class ShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * [shareView] is the card or page being shared and [productType] the alert product it
     * belongs to; the shared link carries the location only.
     */
    fun showPopup(
        shareView: View,
        anchor: View,
        urlSegment: String,
        latLong: String?,
        locName: String?,
        @StringRes shareTextId: Int,
        productType: AugmentedAlertProductType
    ) {
        PopupMenu(anchor.context, anchor).apply {
            menu.add(R.string.share_chooser_title).setOnMenuItemClickListener {
                share(shareView.context, urlSegment, latLong, locName, shareTextId)
                true
            }
            show()
        }
    }

    private fun share(context: Context, urlSegment: String, latLong: String?, locName: String?, @StringRes shareTextId: Int) {
        val link = Uri.parse(ShareUrls().baseUrl).buildUpon()
            .appendPath("share")
            .appendPath(urlSegment)
            .appendPath(latLong.orEmpty())
            .appendPath(locName.orEmpty())
            .build()
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, locName)
            .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_message_template, context.getString(shareTextId), link.toString()))
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_chooser_title))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
