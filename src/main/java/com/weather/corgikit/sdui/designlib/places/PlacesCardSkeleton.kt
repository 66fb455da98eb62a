/*
 * Draws loading placeholders for place cards: a full-width shimmer container, with colors chosen
 * by whether the UI is dark, around the skeleton content. Three previews wrap the box, padded and
 * list variants in PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.rendernodes.daily.dailyHeaderShimmerColors
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.appColors
import com.weather.util.ui.compose.ShimmerConfig
import com.weather.util.ui.compose.ShimmerContainer
import com.weather.util.ui.compose.shimmer

@Composable
fun PlacesCardSkeleton(modifier: Modifier = Modifier) {
    ShimmerContainer(
        modifier = modifier.fillMaxWidth(),
        config = ShimmerConfig(colors = placesSkeletonShimmerColors()),
        content = { placesCardSkeletonContent() },
    )
}

@ScreenClasses
@Composable
private fun PlacesCardSkeletonPreview() {
    PreviewDependencyProvider {
        placesCardSkeletonBox()
    }
}

@ScreenClasses
@Composable
private fun PlacesCardSkeletonNarrowPreview() {
    PreviewDependencyProvider {
        paddedPlacesCardSkeleton()
    }
}

@ScreenClasses
@Composable
private fun PlacesCardSkeletonStackedPreview() {
    PreviewDependencyProvider {
        placesCardSkeletonList()
    }
}

@Composable
internal fun SkeletonBar(
    modifier: Modifier,
    radius: Dp,
) {
    // Clip comes before shimmer, so the shimmer is drawn within the rounded shape of the given
    // radius.
    Box(modifier = modifier.clip(RoundedCornerShape(radius)).shimmer())
}

@Composable
private fun placesSkeletonShimmerColors(): List<Color> =
    if (appColors.useDarkSystemUI) {
        // In dark UI, koala30 sits at both ends and koala20 in the middle. Otherwise the daily
        // header shimmer colors are reused.
        listOf(appColors.koala30, appColors.koala20, appColors.koala30)
    } else {
        dailyHeaderShimmerColors()
    }
