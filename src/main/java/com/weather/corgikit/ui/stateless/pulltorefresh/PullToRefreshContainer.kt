package com.weather.corgikit.ui.stateless.pulltorefresh

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * CompositionLocal carrying the live [PullToRefreshProgress] down to descendants, which can pass it to
 * [pullSlide] and [pullStretch] to translate or stretch their content with the pull.
 */
val LocalPullToRefreshProgress = compositionLocalOf<PullToRefreshProgress?> { null }

/**
 * Stateful pull-to-refresh container that owns the interactive pull-to-refresh state, observes the pull
 * distance fraction, derives a [PullToRefreshProgress], and provides it to descendants via
 * [LocalPullToRefreshProgress].
 *
 * @param isRefreshing Whether refresh is in progress.
 * @param onRefresh Called when the pull gesture or the accessibility action triggers a refresh.
 * @param label Label of the custom accessibility action that triggers a refresh; no action when `null`.
 * @param modifier The modifier for the container.
 * @param enabled Whether pull-to-refresh is active; the accessibility action is only added when enabled.
 * @param contentOffset Settle offset, converted to pixels and passed to [PullToRefreshProgress];
 *   defaults to [PullToRefreshDefaults.ContentOffset].
 * @param content The wrapped content; receives live [PullToRefreshProgress] for translation/stretch.
 */
@Composable
public fun PullToRefreshContainer(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    label: String?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentOffset: Dp = PullToRefreshDefaults.ContentOffset,
    content: @Composable BoxScope.(progress: PullToRefreshProgress) -> Unit,
) {
    val state = rememberPullToRefreshState()

    // The pull fraction is read lazily through a lambda, so the remembered progress object stays the
    // same while the user pulls.
    val settlePx: Float = with(LocalDensity.current) { contentOffset.toPx() }
    // Keyed on the state and the pixel offset, so a density or contentOffset change builds a new
    // progress object, while pulling alone does not.
    val progress = remember(state, settlePx) {
        PullToRefreshProgress(fractionProvider = { state.distanceFraction }, contentOffsetPx = settlePx)
    }

    Box(
        modifier = modifier
            .pullToRefresh(
                isRefreshing = isRefreshing,
                state = state,
                enabled = enabled,
                onRefresh = onRefresh,
            )
            .semantics(mergeDescendants = false) {
                // The action list is only set when both conditions hold; otherwise no custom
                // action is exposed to accessibility services.
                if (enabled && label != null) {
                    customActions = listOf(
                        CustomAccessibilityAction(label = label) {
                            onRefresh()
                            // Returning true reports the action as handled.
                            true
                        },
                    )
                }
            }
            .testTagId("pullToRefreshContainer"),
    ) {
        // The same progress object goes to the lambda and to the CompositionLocal, so deeper
        // descendants see the same values without it being passed down.
        CompositionLocalProvider(LocalPullToRefreshProgress provides progress) {
            content(progress)
        }
    }
}

/**
 * Stateless circular refresh indicator shown while refresh is in flight, with an optional label
 * underneath. Renders nothing when not refreshing.
 */
@Composable
public fun PullToRefreshIndicator(
    isRefreshing: Boolean,
    modifier: Modifier = Modifier,
    label: String? = null,
    color: Color = LightColors.pureWhite,
) {
    // Returning early emits no layout at all, so the indicator takes no space while idle.
    if (!isRefreshing) return

    Column(
        modifier = modifier.testTagId("pullRefreshIndicatorContainer"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(PullToRefreshDefaults.IndicatorSpacing),
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .testTagId("pullRefreshIndicator")
                .size(PullToRefreshDefaults.IndicatorSize),
            color = color,
            strokeWidth = PullToRefreshDefaults.IndicatorStrokeWidth,
            strokeCap = StrokeCap.Round,
        )

        // Without a label only the spinner is shown, with no spacing added below it.
        if (label != null) {
            LocalizedText(
                text = label,
                style = AppTheme.typography.bodyMRegular,
                color = color,
                modifier = Modifier.testTagId("pullRefreshStateText"),
            )
        }
    }
}

// region Previews
@ScreenClasses
@Composable
fun PullToRefreshIndicatorNoLabelPreview() {
    PreviewDependencyProvider {
        PullToRefreshIndicator(isRefreshing = true)
    }
}

@ScreenClasses
@Composable
fun PullToRefreshIndicatorOnLightPreview() {
    PreviewDependencyProvider {
        previewUpdatedSecondsAgo()
    }
}

@ScreenClasses
@Composable
fun PullToRefreshIndicatorOnMarqueePreview() {
    PreviewDependencyProvider {
        previewUpdatedMinutesAgo()
    }
}
// endregion

/**
 * Applies a [progress.contentTranslationY][PullToRefreshProgress.contentTranslationY] graphicsLayer to
 * translate the pull content surface downward with the pull; a no-op when progress is `null`.
 */
public fun Modifier.pullSlide(progress: PullToRefreshProgress?): Modifier {
    // The block form of graphicsLayer reads the translation when the layer is drawn, so a changing
    // pull distance moves the content without recomposing this modifier.
    return if (progress == null) this else graphicsLayer {
        translationY = progress.contentTranslationY()
    }
}

/**
 * Applies a [progress.stretchScale][PullToRefreshProgress.stretchScale] graphicsLayer to scale the content
 * during pull, anchored at [transformOrigin] (top-center by default); a no-op when progress is `null`.
 */
public fun Modifier.pullStretch(
    progress: PullToRefreshProgress?,
    transformOrigin: TransformOrigin = TransformOrigin(pivotFractionX = 0.5f, pivotFractionY = 0f),
    factor: Float = 0.25f,
): Modifier {
    // The scale is read inside the layer block, so the stretch follows the pull without
    // recomposition; the same factor is passed on each read.
    return if (progress == null) this else graphicsLayer {
        val scale = progress.stretchScale(factor)
        // The same value goes to both axes, so the content scales uniformly instead of distorting.
        scaleX = scale
        scaleY = scale
        // The explicit receiver is needed because the parameter of the same name shadows the layer
        // property; without it the assignment would target the read-only parameter.
        this.transformOrigin = transformOrigin
    }
}
