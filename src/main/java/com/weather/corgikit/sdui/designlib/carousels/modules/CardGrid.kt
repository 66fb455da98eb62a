package com.weather.corgikit.sdui.designlib.carousels.modules

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.util.VisibleEvent
import com.weather.corgikit.analytics.util.onVisibilityChanged
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.resources.appColors
import com.weather.util.logging.Logger

private const val TAG = "CardGrid"

@Suppress("UNUSED")
@Composable
fun CardStackGridView16_9(
    modifier: Modifier,
    logger: Logger,
    chunkSize: Int = 2,
    contents: List<@Composable (Modifier) -> Unit>,
    onCardIsVisible: (Int) -> Unit,
) {
    // BoxWithConstraints exposes maxWidth after the horizontal padding is applied, so both the
    // first card's full width and the smaller row card width are derived from the space actually
    // left for cards.
    BoxWithConstraints(
        modifier = modifier.padding(
            horizontal = LocalHorizontalPadding.current
        )
    ) {
        // one card should be wider than the others.
        val cardWidth = maxWidth.div(2.1f)

        // With an empty list nothing is drawn and onCardIsVisible is never called.
        if (contents.isNotEmpty()) {

            val firstCard = contents.first()
            // The remaining cards are everything after index 0, so positions in this list are one
            // less than positions in contents.
            val cards = contents.drop(1)

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {

                firstCard(
                    Modifier
                        .width(this@BoxWithConstraints.maxWidth)
                        .onVisibilityChanged { visibility ->
                            if (visibility is VisibleEvent.Visible) {
                                // indexOf compares the lambda itself, and firstCard is element 0,
                                // so this always reports 0.
                                onCardIsVisible(contents.indexOf(firstCard))
                            }
                        }
                )
                // Example: with six contents, five remain, chunked(2) gives sizes [2, 2, 1], and
                // the filter keeps two rows, so the sixth content is never composed.
                val rowsOf2 = cards
                    .chunked(chunkSize)
                    // only complete rows of two cards are shown
                    .filter { it.size == 2 }

                // rowOffset feeds the animation index, so later rows start their entrance later.
                rowsOf2.forEachIndexed { rowOffset, cards ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        cards.forEachIndexed { index, card ->
                            val scale = animateScale(index + rowOffset * 3, logger)

                            // The same scale drives size and alpha, so each card grows and fades
                            // in together from 0 to 1. graphicsLayer changes only drawing, not the
                            // space the card takes in the Row.
                            Box (
                                modifier = Modifier
                                    .graphicsLayer(
                                        scaleX = scale,
                                        scaleY = scale,
                                        alpha = scale
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                card(
                                    Modifier
                                        .width(cardWidth)
                                        .onVisibilityChanged { visibility ->
                                            if (visibility is VisibleEvent.Visible) {
                                                // Reports the card's position in the full contents
                                                // list. For example, the first card of the second
                                                // row reports 3. If the same lambda instance appears
                                                // twice, the first position is reported.
                                                onCardIsVisible(contents.indexOf(card))
                                            }
                                        }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a black 343 by 321 dp lead card above two rows of two coloured cards, using all four
 * colours.
 */
@Preview
@Composable
fun CardStackGridView16_9_Preview() {

    val colors = listOf(
        Color.Red,
        Color.Yellow,
        Color.DarkGray,
        Color.Blue
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(appColors.dove),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The explicit composable function type lets the plain lambda and the mapped lambdas join
        // into one list.
        val contents = listOf<@Composable (Modifier) -> Unit>({
            Box(modifier = Modifier
                .width(343.dp)
                .height(321.dp)
                .background(Color.Black))
        }) + colors.map<Color, @Composable (Modifier) -> Unit> { color ->
            {
                Box(modifier = Modifier
                    .width(185.dp)
                    .height(181.dp)
                    .background(color)
                )
            }
        }

        // The default chunkSize of 2 is used, and the visibility callback ignores every event.
        CardStackGridView16_9(
            modifier = Modifier,
            logger = Logger.logcat,
            contents = contents,
            onCardIsVisible = { /* no-op */ }
        )
    }
}


/**
 * Returns the current entrance scale for one card, from 0 to 1, animated once after a delay that
 * grows with index.
 */
@Composable
private fun animateScale(index: Int, logger: Logger): Float {
    // In previews and inspection tools the card is returned fully shown, with no animation.
    if (LocalInspectionMode.current) {
        return 1f
    }

    // Example: index 0 waits 150 ms and index 4 waits 750 ms.
    val delay = (index.plus(1)) * 150

    // remember keeps one state per call site across recompositions. Starting at PLACING with
    // target PLACED makes the transition run on first composition and not restart afterwards.
    val transitionState = remember {
        MutableTransitionState(State.PLACING).apply {
            targetState = State.PLACED
        }
    }

    val spec = tween<Float>(
        durationMillis = 150,
        delayMillis = delay,
        easing = FastOutSlowInEasing
    )

    // updateTransition follows the remembered state, so it animates only while the state moves
    // from PLACING to PLACED.
    val transition = updateTransition(transitionState, label = "item")

    // The target values map PLACING to 0 and PLACED to 1, animated with the 150 ms tween after the
    // delay.
    val scale = transition.animateFloat(
        transitionSpec = { spec },
        label = "item-transition-scale"
    ) { state ->
        when (state) {
            State.PLACING -> 0f
            State.PLACED -> 1f
        }
    }

    // This runs on every recomposition, so it logs once per animation frame while the scale
    // changes.
    logger.d(TAG, LoggingMetaTags.ui) { "animateScale; index=$index, animationDelay=$delay,scale=${scale.value}" }
    // Reading value during composition makes the caller recompose on each animation frame.
    return scale.value
}
