package com.taboola.android

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The older Taboola widget API (a recommendations view configured by publisher, mode, placement
 * and page, then asked to fetch its content), which the kit in this tree no longer has. A plain
 * stand-in: it keeps its settings and shows no sponsored content (fetchContent loads nothing).
 */
open class TaboolaWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var publisher: String? = null
    private var mode: String? = null
    private var placement: String? = null
    private var pageUrl: String? = null
    private var pageType: String? = null
    private var targetType: String? = null
    private val extraProperties = HashMap<String, String>()

    fun setPublisher(publisher: String): TaboolaWidget = apply { this.publisher = publisher }

    fun setMode(mode: String): TaboolaWidget = apply { this.mode = mode }

    fun setPlacement(placement: String): TaboolaWidget = apply { this.placement = placement }

    fun setPageUrl(pageUrl: String): TaboolaWidget = apply { this.pageUrl = pageUrl }

    fun setPageType(pageType: String): TaboolaWidget = apply { this.pageType = pageType }

    fun setTargetType(targetType: String): TaboolaWidget = apply { this.targetType = targetType }

    fun setExtraProperties(properties: Map<String, String>): TaboolaWidget = apply { extraProperties.putAll(properties) }

    /** Loads no content: no sponsored content is served here. */
    fun fetchContent() = Unit
}
