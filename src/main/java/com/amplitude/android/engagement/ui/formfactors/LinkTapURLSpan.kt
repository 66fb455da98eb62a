package com.amplitude.android.engagement.ui.formfactors

import android.text.style.URLSpan
import android.view.View

/**
 * Custom URLSpan that notifies callback before handling the click.
 */
internal class LinkTapURLSpan(url: String, private val onLinkTap: (String) -> Unit) : URLSpan(url) {
    /**
     * The callback receives the URL first; URLSpan's default click handling then opens it.
     */
    override fun onClick(widget: View) {
        // Notify callback before the default click handling
        onLinkTap(url)
        // Still call super to allow default behavior
        super.onClick(widget)
    }
}
