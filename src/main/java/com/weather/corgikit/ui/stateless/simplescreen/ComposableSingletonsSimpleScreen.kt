/*
 * Holds the composable lambdas for the SimpleScreen previews as fields of one object, so each
 * lambda is created once and reused. Small building blocks (nav buttons, nav bar, feed, marquee,
 * sticky ad) are passed into header lambdas and SimpleScreen calls. The SimpleScreen variants
 * combine a static or animated header, a homeScreenState of 1f, 0.5f or none, and optional sticky
 * content. Fields that refer to other fields rely on Kotlin running property initializers from top
 * to bottom.
 */
package com.weather.corgikit.ui.stateless.simplescreen

import androidx.compose.runtime.Composable
import com.weather.corgikit.ui.stateless.header.CompactAnimatedHeader
import com.weather.corgikit.ui.stateless.header.CompactHeader
import com.weather.corgikit.ui.stateless.header.CompactHeaderData
import com.weather.corgikit.ui.stateless.homescreen.rememberHomeScreenState

/**
 * Shared composable lambdas used by the SimpleScreen previews.
 */
internal object ComposableSingletonsSimpleScreen {
    internal val `lambda$-754141517`: @Composable () -> Unit = {
        PreviewNavButton("‹")
    }

    internal val `lambda$1404942577`: @Composable () -> Unit = {
        PreviewNavButton("S")
    }

    /**
     * Declared above the compact header lambda that reads it. Moved below that lambda, it would
     * still be null when the header lambda is built.
     */
    internal val `lambda$2137022569`: @Composable () -> Unit = {
        PreviewNavBar()
    }

    // The collapse offset is not used by the static compact header.
    internal val `lambda$1647812360`: @Composable (() -> Float) -> Unit = { _ ->
        CompactHeader(
            CompactHeaderData("Hourly", "Portland, OR"),
            navBarContent = `lambda$2137022569`
        )
    }

    internal val `lambda$-2098263035`: @Composable () -> Unit = {
        PreviewFeed()
    }

    /**
     * Passes the collapsed title that the animated header supplies on to the nav bar.
     */
    internal val `lambda$197365712`: @Composable (@Composable () -> Unit) -> Unit = { collapsedTitle ->
        PreviewNavBar(collapsedTitle)
    }

    /**
     * Passes the collapse offset provider to the animated header unchanged, unlike the static
     * header lambda above, which ignores it.
     */
    internal val `lambda$423280937`: @Composable (() -> Float) -> Unit = { collapseOffsetPx ->
        CompactAnimatedHeader(
            CompactHeaderData("Pollen", "Portland, OR", {}),
            collapseOffsetPx,
            navBarContent = `lambda$197365712`
        )
    }

    internal val `lambda$908618252`: @Composable () -> Unit = {
        PreviewFeed()
    }

    internal val `lambda$-54908357`: @Composable () -> Unit = {
        PreviewMarquee()
    }

    /**
     * Static header with marquee only; homeScreenState and stickyContent are left out, so
     * SimpleScreen's own defaults apply.
     */
    internal val `lambda$-400036691`: @Composable () -> Unit = {
        SimpleScreen(
            header = previewStaticHeaderData(),
            marqueeContent = `lambda$-54908357`
        )
    }

    internal val `lambda$1979301239`: @Composable () -> Unit = {
        PreviewMarquee()
    }

    internal val `lambda$942184662`: @Composable () -> Unit = {
        PreviewStickyAd()
    }

    /**
     * Same static header, now with a homeScreenState built from 1f and a sticky ad.
     */
    internal val `lambda$-129742523`: @Composable () -> Unit = {
        SimpleScreen(
            header = previewStaticHeaderData(),
            homeScreenState = rememberHomeScreenState(1f),
            marqueeContent = `lambda$1979301239`,
            stickyContent = `lambda$942184662`
        )
    }

    internal val `lambda$1548164604`: @Composable () -> Unit = {
        PreviewMarquee()
    }

    /**
     * Animated header with a homeScreenState built from 0.5f instead of the 1f used by the other
     * variants.
     */
    internal val `lambda$120045642`: @Composable () -> Unit = {
        SimpleScreen(
            header = previewAnimatedHeaderData(),
            homeScreenState = rememberHomeScreenState(0.5f),
            marqueeContent = `lambda$1548164604`
        )
    }

    internal val `lambda$1092751098`: @Composable () -> Unit = {
        PreviewMarquee()
    }

    internal val `lambda$-2052383911`: @Composable () -> Unit = {
        PreviewStickyAd()
    }

    internal val `lambda$1354951880`: @Composable () -> Unit = {
        SimpleScreen(
            header = previewAnimatedHeaderData(),
            homeScreenState = rememberHomeScreenState(1f),
            marqueeContent = `lambda$1092751098`,
            stickyContent = `lambda$-2052383911`
        )
    }

    internal val `lambda$-1416484915`: @Composable () -> Unit = {
        PreviewMarquee()
    }

    /**
     * Same as the first static variant except that previewStaticHeaderData receives true.
     */
    internal val `lambda$1922635199`: @Composable () -> Unit = {
        SimpleScreen(
            header = previewStaticHeaderData(true),
            marqueeContent = `lambda$-1416484915`
        )
    }
}
