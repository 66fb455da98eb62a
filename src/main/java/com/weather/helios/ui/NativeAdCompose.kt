/*
 * Builds a native ad card in Jetpack Compose and hosts it inside a Google Mobile Ads
 * `NativeAdView`, so the SDK can track the asset views. `NativeAdCompose` embeds the
 * `NativeAdView` through `AndroidView`. The factory puts a `ComposeView` inside that
 * `NativeAdView`, and the composable there draws either the full card or the compact sticky bar.
 * Each asset is a classic Android view built by a small factory, which also hands the view to a
 * callback that files it in a shared string-keyed map. Once the `NativeAdView` is laid out, the
 * map entries are assigned to the matching asset slots and `setNativeAd` is called last.
 */
package com.weather.helios.ui

import android.content.Context
import android.graphics.Color as AndroidColor
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.doOnLayout
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.weather.helios.ads.HeliosNativeAd
import com.weather.helios.R
import com.weather.resources.dove
import com.weather.resources.koala50
import com.weather.resources.panther

// ─── Native Ad Compose ────────────────────────────────────────────────────

/**
 * Renders a native ad as a compose UI wrapped in a `NativeAdView`.
 *
 * @param nativeAd The `HeliosNativeAd` to display; its underlying object must be a Google `NativeAd`.
 * @param isSticky If true, uses the compact sticky layout.
 * @param modifier The compose modifier for the root view container.
 * @param onSizeChanged Optional callback with the rendered width and height in dp.
 */
@Composable
fun NativeAdCompose(
    nativeAd: HeliosNativeAd,
    isSticky: Boolean = false,
    modifier: Modifier = Modifier,
    onSizeChanged: ((widthDp: Int, heightDp: Int) -> Unit)? = null,
) {
    // The cast throws `ClassCastException` when the wrapped object is not a `NativeAd`, so callers
    // must only pass ads that come from the Google SDK.
    val underlyingAd = nativeAd.underlying as NativeAd
    val density = LocalDensity.current

    // The reported size is in pixels and is divided by density, with `toInt` truncating the
    // result. For example, 1080 px at density 2.75 gives 392.7, which becomes 392 dp.
    val sizeModifier = modifier.onSizeChanged { size ->
        onSizeChanged?.invoke((size.width / density.density).toInt(), (size.height / density.density).toInt())
    }

    // The factory runs once for each `AndroidView` instance. A different ad or `isSticky` value
    // creates a new instance through `key`, so the view is rebuilt for it.
    key(underlyingAd, isSticky) {
        AndroidView(
            factory = { ctx -> createNativeAdView(isSticky, underlyingAd, ctx) },
            modifier = sizeModifier,
            onRelease = { view -> clearFocusIfHeld(view::hasFocus, view::clearFocus) }
        )
    }
}

// ─── Ad View Factory ──────────────────────────────────────────────────────

/**
 * Creates a `NativeAdView` hosting the compose content and, once laid out,
 * registers the collected asset views and the ad with it.
 */
private fun createNativeAdView(isSticky: Boolean, nativeAd: NativeAd, ctx: Context): NativeAdView {
    // The `NativeAdView` is the ad's root. Every asset view must sit under it for the SDK
    // registration to apply.
    val view = NativeAdView(ctx)
    // The map is filled from inside the composition via the put callbacks and read later in
    // `doOnLayout`. Keys are "media", "headline", "body", "cta", "icon", "adchoices" and
    // "advertiser".
    val viewMap = mutableMapOf<String, View>()

    val composeView = ComposeView(ctx).apply {
        setContent {
            composeAdContent(isSticky, nativeAd, viewMap)
        }
    }

    // The `ComposeView` composes only after it is attached to a window. Because of this, the map
    // is still empty when the factory returns.
    view.addView(composeView)

    // Registration waits for the first layout, by which point the inner `AndroidView` factories
    // have run and stored their views. A key that was never stored leaves its slot unset.
    view.doOnLayout {
        (viewMap["media"] as? MediaView)?.let { view.mediaView = it }
        viewMap["headline"]?.let { view.headlineView = it }
        viewMap["body"]?.let { view.bodyView = it }
        viewMap["cta"]?.let { view.callToActionView = it }
        viewMap["icon"]?.let { view.iconView = it }
        (viewMap["adchoices"] as? AdChoicesView)?.let { view.adChoicesView = it }
        viewMap["advertiser"]?.let { view.advertiserView = it }
        // `setNativeAd` comes after all slot assignments, so the SDK sees the complete set of
        // asset views when the ad is bound.
        view.setNativeAd(nativeAd)
    }

    return view
}

// ─── Ad Compose Content ───────────────────────────────────────────────────

@Composable
private fun composeAdContent(isSticky: Boolean, nativeAd: NativeAd, viewMap: MutableMap<String, View>) {
    // The sticky bar registers no media or body view. Only headline, CTA, advertiser, AdChoices
    // and the image (as icon) can be filled.
    if (isSticky) {
        // The sticky layout's image is registered as the ad's icon view
        NativeAdStickyContent(
            nativeAd,
            { viewMap["icon"] = it },
            { viewMap["headline"] = it },
            { viewMap["cta"] = it },
            { viewMap["advertiser"] = it },
            { viewMap["adchoices"] = it }
        )
    } else {
        // The full card can fill all seven keys, but only for assets the ad actually provides.
        NativeAdContent(
            nativeAd,
            { viewMap["media"] = it },
            { viewMap["headline"] = it },
            { viewMap["body"] = it },
            { viewMap["cta"] = it },
            { viewMap["icon"] = it },
            { viewMap["adchoices"] = it },
            { viewMap["advertiser"] = it }
        )
    }
}

// ─── Private Content Composables ──────────────────────────────────────────

@Composable
private fun NativeAdContent(ad: NativeAd, putMedia: (View) -> Unit, putHeadline: (View) -> Unit, putBody: (View) -> Unit, putCta: (View) -> Unit, putIcon: (View) -> Unit, putAdChoices: (View) -> Unit, putAdvertiser: (View) -> Unit) {
    // The card has a 2:1 media area with an "Ad" label at top-left and an optional AdChoices badge
    // at top-right. Below it are the headline and body, a 1 dp divider, and a footer row with
    // icon, advertiser and CTA.
    Column(modifier = Modifier.fillMaxWidth().background(dove)) {
        // Media preview + AdChoices overlay
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(2f)) {
            AndroidView(factory = { ctx -> createMediaView(putMedia, ctx) }, modifier = Modifier.fillMaxWidth())
            AndroidView(factory = { ctx -> adLabelFactory(ctx) }, modifier = Modifier.padding(start = 3.dp, top = 3.dp).clip(RoundedCornerShape(3.dp)).align(Alignment.TopStart))
            // Without `adChoicesInfo` no `AdChoicesView` is created, so the "adchoices" key stays
            // absent and the slot is skipped.
            if (ad.adChoicesInfo != null) {
                AndroidView(factory = { ctx -> adChoicesViewFactory(putAdChoices, ctx) }, modifier = Modifier.padding(start = 0.dp, top = 3.dp, end = 3.dp, bottom = 0.dp).size(15.dp).align(Alignment.TopEnd))
            }
        }
        // Content section
        Column(modifier = Modifier.fillMaxWidth().background(dove).padding(horizontal = 16.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                val headline = ad.headline
                if (headline != null) {
                    // Each text asset is created only when non-null. Its factory captures the
                    // value read during this composition.
                    AndroidView(factory = { ctx -> headlineTextView(headline, putHeadline, ctx) })
                }
                val body = ad.body
                if (body != null) {
                    AndroidView(factory = { ctx -> bodyTextView(body, putBody, ctx) })
                }
            }
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFE8E8E8)))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(11.dp), verticalAlignment = Alignment.CenterVertically) {
                val icon = ad.icon
                if (icon != null) {
                    AndroidView(factory = { ctx -> imageFactory(icon, putIcon, ctx) }, modifier = Modifier.size(20.dp))
                }
                val advertiser = ad.advertiser
                // Null and blank advertiser strings both skip the view. When present, `weight(1f)`
                // lets it take the spare width and pushes the CTA to the row's end.
                if (!advertiser.isNullOrBlank()) {
                    AndroidView(factory = { ctx -> advertiserTextFactory(ad, putAdvertiser, ctx) }, modifier = Modifier.weight(1f))
                }
                val cta = ad.callToAction
                if (cta != null) {
                    AndroidView(factory = { ctx -> ctaTextFactory(cta, putCta, ctx) })
                }
            }
        }
    }
}

@Composable
private fun NativeAdStickyContent(ad: NativeAd, putImage: (View) -> Unit, putHeadline: (View) -> Unit, putCta: (View) -> Unit, putAdvertiser: (View) -> Unit, putAdChoices: (View) -> Unit) {
    // The sticky bar has a fixed 48 dp height. The AdChoices badge and attribution label are
    // overlaid on the bar's top-end and bottom-end corners.
    Box(modifier = Modifier.fillMaxWidth().height(48.dp).background(dove)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The text column takes all width left after the fixed 120 dp image.
            Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp, vertical = 5.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                val headline = ad.headline
                if (headline != null) {
                    AndroidView(factory = { ctx -> stickyHeadlineFactory(headline, putHeadline, ctx) })
                }
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                    val advertiser = ad.advertiser
                    if (!advertiser.isNullOrBlank()) {
                        // `weight(1f, fill = false)` lets a long advertiser name shrink and
                        // ellipsize instead of pushing the CTA out. A short name keeps its natural
                        // width.
                        AndroidView(factory = { ctx -> stickyAdvertiserFactory(ad, putAdvertiser, ctx) }, modifier = Modifier.weight(1f, fill = false))
                    }
                    val cta = ad.callToAction
                    if (cta != null) {
                        AndroidView(factory = { ctx -> stickyCtaFactory(cta, putCta, ctx) })
                    }
                }
            }
            // Only the first image is used. An empty image list leaves the "icon" key unset, and
            // the text column then spans the whole row.
            val image = ad.images.firstOrNull()
            if (image != null) {
                AndroidView(
                    factory = { ctx -> stickyImageFactory(image, putImage, ctx) },
                    modifier = Modifier.size(120.dp, 48.dp).padding(start = 0.dp, top = 0.dp, end = 2.dp, bottom = 0.dp).clip(RoundedCornerShape(4.dp))
                )
            }
        }
        if (ad.adChoicesInfo != null) {
            AndroidView(factory = { ctx -> stickyAdChoicesFactory(putAdChoices, ctx) }, modifier = Modifier.padding(start = 0.dp, top = 4.dp, end = 4.dp, bottom = 0.dp).size(15.dp).align(Alignment.TopEnd))
        }
        // The attribution label is not put in the map, so it is never registered as an ad asset.
        AndroidView(factory = { ctx -> attributionView(ctx) }, modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 4.dp).clip(RoundedCornerShape(2.dp)).align(Alignment.BottomEnd))
    }
}

// ─── Native Ad Component Factories ────────────────────────────────────────

/**
 * @return A [TextView] pre-configured with ad headline styling.
 */
private fun headlineTextView(headline: String, putHeadline: (View) -> Unit, ctx: Context): TextView {
    // The headline is capped at two lines with an end ellipsis at 16 sp bold.
    return TextView(ctx).apply {
        text = headline
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        textSize = 16f
        // Passing the view's current typeface keeps its font family and only adds bold.
        setTypeface(typeface, Typeface.BOLD)
        // The Compose color is converted to an ARGB int because `TextView` takes classic colors.
        setTextColor(panther.toArgb())
        letterSpacing = -0.02f
        putHeadline(this)
    }
}

/**
 * @return A [TextView] pre-configured with ad body text styling.
 */
private fun bodyTextView(body: String, putBody: (View) -> Unit, ctx: Context): TextView {
    // The body is capped at two lines at 12 sp in the secondary color.
    return TextView(ctx).apply {
        text = body
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        textSize = 12f
        setTextColor(koala50.toArgb())
        putBody(this)
    }
}

private fun attributionView(ctx: Context): TextView {
    // Three dp is converted to whole pixels, truncating. For example, density 2.625 gives 7.875,
    // which becomes 7 px.
    val padH = (3 * ctx.resources.displayMetrics.density).toInt()
    return TextView(ctx).apply {
        text = ctx.getString(R.string.native_ad_attribution)
        textSize = 11f
        setTextColor(AndroidColor.BLACK)
        setBackgroundColor(AndroidColor.WHITE)
        setPadding(padH, 0, padH, 0)
        // The shadow has a 2 px blur radius, is offset 1 px downward, and uses black at alpha 128.
        setShadowLayer(2f, 0f, 1f, AndroidColor.argb(128, 0, 0, 0))
    }
}

/**
 * `CENTER_CROP` fills the 120×48 dp slot and crops any overflow.
 */
private fun stickyImageFactory(image: NativeAd.Image, putImage: (View) -> Unit, ctx: Context): ImageView {
    return ImageView(ctx).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(image.drawable)
        putImage(this)
    }
}

/**
 * Unlike the full-card CTA, this one is 11 sp to fit the 48 dp bar.
 */
private fun stickyCtaFactory(cta: String, putCta: (View) -> Unit, ctx: Context): TextView {
    return TextView(ctx).apply {
        text = cta
        textSize = 11f
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(panther.toArgb())
        putCta(this)
    }
}

/**
 * The text is read from `ad.advertiser` rather than the value already checked by the caller.
 */
private fun stickyAdvertiserFactory(ad: NativeAd, putAdvertiser: (View) -> Unit, ctx: Context): TextView {
    return TextView(ctx).apply {
        text = ad.advertiser
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        textSize = 10f
        setTextColor(koala50.toArgb())
        putAdvertiser(this)
    }
}

/**
 * The headline is limited to one line, since the sticky bar leaves room for only a headline row
 * and a CTA row.
 */
private fun stickyHeadlineFactory(headline: String, putHeadline: (View) -> Unit, ctx: Context): TextView {
    return TextView(ctx).apply {
        text = headline
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        textSize = 12f
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(panther.toArgb())
        putHeadline(this)
    }
}

/**
 * The CTA is plain bold text with no background, at 14 sp.
 */
private fun ctaTextFactory(cta: String, putCta: (View) -> Unit, ctx: Context): TextView {
    return TextView(ctx).apply {
        text = cta
        textSize = 14f
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(panther.toArgb())
        putCta(this)
    }
}

/**
 * This advertiser view has no line limit. Its width comes from the weighted slot in the footer
 * row.
 */
private fun advertiserTextFactory(ad: NativeAd, putAdvertiser: (View) -> Unit, ctx: Context): TextView {
    return TextView(ctx).apply {
        text = ad.advertiser
        textSize = 12f
        setTextColor(koala50.toArgb())
        putAdvertiser(this)
    }
}

/**
 * Drawable and scale type are set before the view is handed to the callback, so the registered
 * view already shows the icon.
 */
private fun imageFactory(image: NativeAd.Image, putIcon: (View) -> Unit, ctx: Context): ImageView {
    return ImageView(ctx).apply {
        setImageDrawable(image.drawable)
        scaleType = ImageView.ScaleType.CENTER_CROP
        putIcon(this)
    }
}

/**
 * This label is not registered with the ad view.
 */
private fun adLabelFactory(ctx: Context): TextView {
    return TextView(ctx).apply {
        text = "Ad"
        textSize = 12f
        setTextColor(AndroidColor.BLACK)
        setBackgroundColor(AndroidColor.WHITE)
        // `setPadding` takes raw pixels, so this padding does not scale with screen density.
        setPadding(6, 2, 6, 2)
    }
}

private fun stickyAdChoicesFactory(putAdChoices: (View) -> Unit, ctx: Context): AdChoicesView {
    // `also` hands the new view to the callback before returning it, which stores it under
    // "adchoices".
    return AdChoicesView(ctx).also(putAdChoices)
}

private fun adChoicesViewFactory(putAdChoices: (View) -> Unit, ctx: Context): AdChoicesView {
    // This matches the sticky factory. Size and placement come from the caller's modifier.
    return AdChoicesView(ctx).also(putAdChoices)
}

private fun createMediaView(putMedia: (View) -> Unit, ctx: Context): MediaView =
    MediaView(ctx).apply {
        // `MATCH_PARENT` makes the media view fill the 2:1 box it is placed in.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // Media content is cropped to fill that box instead of being letterboxed.
        setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        putMedia(this)
    }
