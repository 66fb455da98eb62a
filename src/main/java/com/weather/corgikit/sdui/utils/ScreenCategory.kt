/*
 * Picks one of several caller-supplied lambdas, either by comparing the screen's dp width and
 * height against fixed size buckets or by comparing the density's font scale against fixed
 * thresholds, and invokes only the chosen one. ScreenCategory renders the chosen composable, while
 * screenCategoryDrivenData and fontScaleDrivenData return the chosen lambda's value. Selection
 * reads only each bucket's lower bounds; the upper bounds appear only in preview text. Checks run
 * from smallest to largest, and each later match overwrites the earlier choice, so the largest
 * matching non-null option wins, with milli or small as the fallback.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText

/**
 * The lower width bound of 0dp means the milli check in the selectors matches any non-negative
 * width.
 */
private val millBucket =
    DimensionBuckets(
        width = 0.dp to 359.dp,
        height = 0.dp to 567.dp
    )

private val regularBucket =
    DimensionBuckets(
        width = 360.dp to 479.dp,
        height = 568.dp to 627.dp
    )

private val kiloBucket =
    DimensionBuckets(
        width = 360.dp to 479.dp,
        height = 628.dp to 695.dp
    )

private val megaBucket =
    DimensionBuckets(
        width = 480.dp to 767.dp,
        height = 696.dp to 951.dp
    )

/**
 * Int.MAX_VALUE.dp stands in for an open upper end; selection only compares against the lower
 * bounds.
 */
private val gigaPBucket =
    DimensionBuckets(
        width = 768.dp to 1023.dp,
        height = 952.dp to Int.MAX_VALUE.dp
    )

/**
 * Only the 1024dp width start is used when choosing gigaLarge; this bucket's height range is never
 * checked.
 */
private val gigaLBucket =
    DimensionBuckets(
        width = 1024.dp to Int.MAX_VALUE.dp,
        height = 696.dp to 951.dp
    )

@ScreenClasses
@Composable
fun ByScreenCategoryPreview() {
    BoxWithConstraints {
        // Raw configuration values are printed beside the bucket ranges, so each preview device
        // shows which bucket it landed in.
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        ScreenCategory(
            milli = {
                LocalizedText("milli->width:From->${millBucket.width.first}dp,To->${millBucket.width.second}dp\nheight:From->${millBucket.height.first}dp,To->${millBucket.height.second}dp  : $screenWidthDp x $screenHeightDp")
            },
            regular = {
                LocalizedText("regular->width:From->${regularBucket.width.first}dp,To->${regularBucket.width.second}dp\nheight:From->${regularBucket.height.first}dp,To->${regularBucket.height.second}dp  : $screenWidthDp x $screenHeightDp")
            },
            kilo = {
                LocalizedText("kilo->width:From->${kiloBucket.width.first}dp,To->${kiloBucket.width.second}dp\nheight:From->${kiloBucket.height.first}dp,To->${kiloBucket.height.second}dp  : $screenWidthDp x $screenHeightDp")
            },
            giga = {
                LocalizedText("giga->width:From->${gigaPBucket.width.first}dp,To->${gigaPBucket.width.second}dp\nheight:From->${gigaPBucket.height.first}dp,To->${gigaPBucket.height.second}dp   : $screenWidthDp x $screenHeightDp")
            },
            gigaLarge = {
                LocalizedText("gigaLarge->width:From->${gigaLBucket.width.first}dp,To->${gigaLBucket.width.second}dp\nheight:From->${gigaLBucket.height.first}dp,To->${gigaLBucket.height.second}dp  : $screenWidthDp x $screenHeightDp")
            }
        )
    }
}

@Composable
fun FontScalingPreview() {
    val data = fontScaleDrivenData(
        small = {
            "Small"
        },
        medium = {
            "Normal"
        },
        large = {
            "large"
        },
        xlarge = {
            "xlarge"
        }
    )

    LocalizedText("Scale Factor-> $data")
}

@Composable
fun FontScalingPreview2() {
    // With no medium option, a scale of exactly 1.0 falls back to "Small", and any scale above 1
    // shows "large".
    val fontScaleData =
        LocalDensity.current
    val data = fontScaleDrivenData(
        small = {
            "Small"
        },

        large = {
            "large"
        }
    )

    LocalizedText("Scale Factor ${fontScaleData.fontScale} matched = $data")
}

@Composable
fun ScreenCategory(
    milli: @Composable () -> Unit,
    regular: @Composable (() -> Unit)? = null,
    kilo: @Composable (() -> Unit)? = null,
    giga: @Composable (() -> Unit)? = null,
    gigaLarge: @Composable (() -> Unit)? = null,
    screenWidthDp: @Composable () -> Dp = { LocalConfiguration.current.screenWidthDp.dp },
    screenHeightDp: @Composable () -> Dp = { LocalConfiguration.current.screenHeightDp.dp },
) {
    // Width and height come from lambdas, so callers can supply dimensions in place of the
    // configuration values.
    val currentScreenWidth = screenWidthDp()
    val currentScreenHeight = screenHeightDp()
    var mappedComposable = milli
    if (currentScreenWidth >= millBucket.width.first) mappedComposable = milli
    // Regular and kilo share the 360dp width start and differ only by height: 400x600 gives
    // regular and 400x650 gives kilo. There is no upper bound, so 500x900 also ends as kilo,
    // because no mega option exists.
    if (currentScreenWidth >= regularBucket.width.first) {
        if (currentScreenHeight >= regularBucket.height.first && regular != null) {
            mappedComposable = regular
        }
        if (currentScreenHeight >= kiloBucket.height.first && kilo != null) {
            mappedComposable = kilo
        }
    }
    // Giga is chosen on width alone, so 800x500 picks giga. A 1100dp-wide screen gets gigaLarge,
    // or giga if gigaLarge is null.
    if (currentScreenWidth >= gigaPBucket.width.first && giga != null) mappedComposable = giga
    if (currentScreenWidth >= gigaLBucket.width.first && gigaLarge != null) mappedComposable =
        gigaLarge

    // Invoked once, so only the selected composable enters the composition.
    mappedComposable()
}

@ScreenClasses
@Composable
fun ScreenCategoryDataPreview() {
    BoxWithConstraints {
        // Shows the lower width bound of whichever bucket the current screen maps to.
        val data = screenCategoryDrivenData(
            milli = {
                millBucket.width.first
            },
            regular = {
                regularBucket.width.first
            },
            kilo = {
                kiloBucket.width.first
            },
            giga = {
                gigaPBucket.width.first
            },
            gigaLarge = {
                gigaLBucket.width.first
            }
        )

        LocalizedText("Screen Category Width= $data")
    }
}

@Composable
fun <T> fontScaleDrivenData(
    small: @Composable () -> T,
    medium: (@Composable () -> T)? = null,
    large: (@Composable () -> T)? = null,
    xlarge: (@Composable () -> T)? = null
): T {
    // small is the fallback whenever no later rule matches, or the matching option is null.
    var mappedComposable = small
    val fontScale =
        LocalDensity.current.fontScale
    // Exact equality: a scale of 0.85 or 1.05 never picks medium.
    if (fontScale == 1f && medium != null) mappedComposable = medium
    // Any scale above 1 selects large, if it is provided.
    if (fontScale > 1f && large != null) mappedComposable = large
    // This compares against 1.30 as a Double. At 1.5 the result is xlarge, or large when xlarge is
    // null; at 1.2 it stays large.
    if (fontScale > 1.30) {

        if (xlarge != null) mappedComposable = xlarge
    }

    return mappedComposable()
}


@Composable
fun <T> screenCategoryDrivenData(
    milli: @Composable () -> T,
    regular: @Composable (() -> T)? = null,
    kilo: @Composable (() -> T)? = null,
    giga: @Composable (() -> T)? = null,
    gigaLarge: @Composable (() -> T)? = null,
    screenWidthDp: @Composable () -> Dp = { LocalConfiguration.current.screenWidthDp.dp },
    screenHeightDp: @Composable () -> Dp = { LocalConfiguration.current.screenHeightDp.dp },
): T {
    var mappedComposable = milli
    val currentScreenWidth = screenWidthDp()
    val currentScreenHeight = screenHeightDp()
    // Same ordered-overwrite rules as ScreenCategory, but the chosen lambda's value is returned
    // instead of being rendered.
    if (currentScreenWidth >= millBucket.width.first) mappedComposable = milli
    if (currentScreenWidth >= regularBucket.width.first) {
        if (currentScreenHeight >= regularBucket.height.first && regular != null) {
            mappedComposable = regular
        }
        if (currentScreenHeight >= kiloBucket.height.first && kilo != null) {
            mappedComposable = kilo
        }
    }
    if (currentScreenWidth >= gigaPBucket.width.first && giga != null) mappedComposable = giga
    if (currentScreenWidth >= gigaLBucket.width.first && gigaLarge != null) mappedComposable =
        gigaLarge
    // Only the chosen lambda is invoked; the other lambdas are never called.
    return mappedComposable()
}
