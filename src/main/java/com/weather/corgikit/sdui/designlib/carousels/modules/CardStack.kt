/*
 * Renders a swipeable deck of cards. The cards sit side by side in a horizontally scrolling row,
 * and per-card graphics-layer transforms driven by the scroll offset pin the upcoming cards under
 * the front one, shrinking and lowering them, while cards scrolled past tilt, drop and fade out.
 * One int state holds the front card's index and is shared by the snapping fling behavior, the
 * settle effect that snaps a stopped scroll to the nearest slide, the indicator row and the row
 * layout's extra height. When the stack is first positioned inside the page, a one-time sequence
 * of nudges scrolls it a little, and the settle effect snaps it back each time.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import com.weather.corgikit.context.backgroundRounded
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Tag passed to every logger adapter's debug filter and log call below.
 */
private const val TAG = "CardStack"
/**
 * Test tag of the scrolling row; each card's tag appends "." and its index to it.
 */
private const val TEST_TAG_COMPONENT = "CardStackContainer"
/**
 * Threshold on proportionalDistanceToCard at or below which a card is drawn fully transparent;
 * with visibleCards = 2 that is a card scrolled past by one full slide.
 */
private const val SWIPED_LEFT_CARD_DISTANCE = -0.5F

/**
 * Shows children as a stacked deck with a page indicator below. visibleCards sets how many cards
 * peek out behind the front card and scales how much each one shrinks and drops. onCardIsVisible
 * and onCardChanged both receive the front card's index, and onCardClick fires for a tap on any
 * card.
 */
@Composable
fun CardStack16_9(
    modifier: Modifier,
    visibleCards: Int,
    onCardClick: () -> Unit = {},
    onCardIsVisible: (index: Int) -> Unit = {},
    onCardChanged: (index: Int) -> Unit = {},
    children: List<@Composable (Modifier) -> Unit>,
    logger: Logger,
) {
    // Index of the front card, starting at 0. The fling callback, the settle effect and the
    // indicator write it; the row layout, the indicator and the debug log read it.
    val visibleCardMutable = remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val listSize = children.size
    // Reruns whenever the front index or the list size changes, so onCardIsVisible fires once per
    // new front card; the bounds check skips an index that lies beyond a shrunken list.
    LaunchedEffect(listSize, visibleCardMutable.intValue) {
        if (children.size > visibleCardMutable.intValue) {
            onCardIsVisible(visibleCardMutable.intValue)
        }
    }
    // Becomes true the first time the stack is positioned inside the page and is never reset, so
    // the keyed effect below runs the nudges at most once while the stack stays composed.
    var startAnimation by remember { mutableStateOf(false) }
    val waveDistance = 100f
    LaunchedEffect(startAnimation) {
        if (startAnimation) {
            // Launched in the composable's own scope rather than the effect's, so the nudge
            // sequence survives a restart of this effect and is cancelled only when the stack
            // leaves composition.
            coroutineScope.launch {
                // Multiplier for the duration between the scroll animations, decrease to speed up
                val delayMultiplier = 6
                // Multiplier that determines the speed of the animation between each increment of the scroll distance.
                val animSpeedMultiplier = 3

                // Targets lie 100, 200 and 300 px past the current offset. Each stops between
                // slides, so the settle effect snaps the row back to the card it left, which gives
                // one growing nudge per step.
                for (scrollIncrement in 1..3) {
                    // To prevent continuation of scrolling on a prematurely terminated launched effect
                    if (!scrollState.isScrollInProgress) {
                        scrollState.animateScrollTo(
                            scrollState.value + scrollIncrement * waveDistance.toInt(),
                            keyframes {
                                // Triples the keyframe spec's default duration before the
                                // keyframes below are placed against it.
                                this.durationMillis *= animSpeedMultiplier
                                0f at 0 using LinearOutSlowInEasing
                                scrollIncrement * waveDistance at this.durationMillis using LinearOutSlowInEasing
                            },
                        )
                        // A pause of 6 × 1000 ms = 6 s separates the nudges.
                        delay(delayMultiplier * 1000L)
                    }
                }
            }
        }
    }
    val screenWidth = LocalPageLayoutInfo.current.width
    val density = LocalDensity.current
    val screenWidthPx = with(density) { screenWidth.toPx() }
    val horizontalPadding = LocalHorizontalPadding.current
    val cardSpacing = 12.dp
    val screenHorizontalPadding = with(density) { horizontalPadding.toPx() }.roundToInt()
    val cardSpacingPx = with(density) { cardSpacing.toPx() }.roundToInt()
    // Width of one slide: a card (screen width minus padding on both sides) plus the one padding
    // gap the row places after it, so scrolling by singleSlide moves exactly one card when the
    // card fills cardWidth. For example, a 1080 px screen with 48 px padding gives a 984 px card
    // and a 1032 px slide.
    val singleSlide = screenWidthPx - screenHorizontalPadding
    val cardWidth = screenWidth - (horizontalPadding * 2)
    // The indicator bar spans 60 % of the card width.
    val indicatorWidth = cardWidth * 0.6F

    // Remembered once. The callback updates the front index and fires onCardChanged only when the
    // fling lands on a different card, and the two providers hand the behavior the scroll state
    // and the card count.
    val flingBehavior = remember {
        CardStackFlingBehavior(
            singleSlide,
            { index: Int ->
                if (visibleCardMutable.intValue != index) {
                    visibleCardMutable.intValue = index
                    onCardChanged(index)
                }
            },
            { scrollState },
            { children.size },
        )
    }
    // derivedStateOf turns the scroll flag into its own state, so the effect below restarts only
    // when scrolling starts or stops.
    val scrollInProgress by remember { derivedStateOf { scrollState.isScrollInProgress } }
    LaunchedEffect(key1 = scrollInProgress) {
        if (!scrollInProgress) {
            // Snaps a scroll that stopped between slides, as after a nudge. With singleSlide 1032
            // and offset 1400, 1400 / 1032 ≈ 1.36 rounds to card 1, and the row animates to 1032;
            // the min keeps the index inside the list. That animation ends on a multiple of the
            // slide, so the next stop passes this check and no loop follows.
            if (scrollState.value % singleSlide.toInt() != 0) {
                val delta = scrollState.value / singleSlide
                val targetIndex = min(
                    a = delta.roundToInt(),
                    b = children.size - 1,
                )
                visibleCardMutable.intValue = targetIndex
                flingBehavior.cardIndex = targetIndex
                onCardChanged(targetIndex)
                scrollState.animateScrollTo(targetIndex * singleSlide.toInt())
            }
        }
    }
    // Bottom edge of the page area in pixels, the lower bound for the visibility check below.
    val pageBottomPx = with(density) { LocalPageLayoutInfo.current.bottom.toPx() }

    Column(
        modifier = modifier.onGloballyPositioned { coordinates ->
            val y = coordinates.positionInWindow().y
            // The nudges start once the top of the stack lies between the window top and the page
            // bottom; later position changes only set the flag to true again.
            if (y >= 0f && y <= pageBottomPx) {
                startAnimation = true
            }
        },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        CardStackRow(
            modifier = Modifier
                .testTagId(TEST_TAG_COMPONENT)
                .horizontalScroll(
                    state = scrollState,
                    flingBehavior = flingBehavior,
                ),
            selectedCardIndexProvider = { visibleCardMutable.intValue },
            cardSpacingPx = cardSpacingPx,
            paddingPx = screenHorizontalPadding,
            visibleCards = visibleCards,
        ) {
            // Each card's zIndex is minus its index, so earlier cards draw above later ones and
            // the front card covers the stack behind it.
            children.forEachIndexed { index, child ->
                CardInStack(
                    modifier = Modifier
                        .zIndex(index * -1f)
                        .graphicsLayer {
                            // z-index graphic effects
                            val size: Float = size.height
                            // Because the scroll value is read inside graphicsLayer, scrolling
                            // redoes these transforms at draw time without recomposing the cards.
                            val scrollPosition = scrollState.value
                            val visibleCardsDistance: Float = visibleCards * singleSlide
                            val distanceToCard: Float = index * singleSlide
                            // The result is 0 for the front card and rises to 1 for a card
                            // visibleCards slides ahead, where it is capped; cards already
                            // scrolled past get negative values. With visibleCards = 2 the next
                            // card gets 0.5.
                            val proportionalDistanceToCard: Float =
                                min(visibleCardsDistance, distanceToCard - scrollPosition) / visibleCardsDistance
                            // Front and passed cards keep scale 1. With visibleCards = 2, the card
                            // at 0.5 is scaled to 0.92 and the card at 1 to 0.84.
                            val currentCardScaleFactor: Float =
                                min(1f, 1f - 0.08f * visibleCards * proportionalDistanceToCard)
                            val doubledCardSpacing = 2 * cardSpacing
                            val baseYOffset: Float =
                                doubledCardSpacing.toPx() +
                                    ((size - (size * currentCardScaleFactor)) / 2) // scaling offset
                            // Works out to 2 × cardSpacing × proportionalDistanceToCard plus half
                            // the height lost to scaling. The front card therefore gets 0 and sits
                            // in place, while each card further back is pushed lower so its edge
                            // shows below the one in front.
                            val proportionalUpwardDistance: Float =
                                (doubledCardSpacing * (proportionalDistanceToCard - 1)).toPx() + baseYOffset
                            val scrolledPastCard = scrollPosition - distanceToCard
                            // For cards not yet reached, left is minus their distance from the
                            // scroll position, which cancels their place in the row and keeps them
                            // pinned under the front card. Cards already passed get 0 and scroll
                            // off with the row.
                            val left = min(0f, scrolledPastCard)
                            // Stays 0 until the card is passed and rises to 1 after one full
                            // slide. It drives a tilt of up to -15° and extra shifts of a tenth of
                            // a slide to the left and a fifth of a slide down.
                            val slideFraction = min(1f, max(0f, scrolledPastCard / singleSlide))
                            val rotation = -15f * slideFraction

                            scaleX = currentCardScaleFactor
                            scaleY = currentCardScaleFactor

                            translationX = left - singleSlide / 10 * slideFraction - 3

                            translationY = proportionalUpwardDistance + singleSlide / 5 * slideFraction

                            // slide 'under' the previous card to give it a rotating slide-under-the-deck feel
                            rotationZ = rotation

                            // give depth feel to show that cards are slightly above one another when swiping
                            if (distanceToCard > scrollPosition - singleSlide &&
                                distanceToCard < (visibleCards + 1) * singleSlide + scrollPosition
                            ) {
                                shadowElevation = 10f
                                shape = RoundedCornerShape(16.dp)
                                clip = true
                            }

                            // cards swiped far enough to the left become transparent
                            alpha = if (proportionalDistanceToCard <= SWIPED_LEFT_CARD_DISTANCE) 0f else 1f

                            val module = LoggingMetaTags.module
                            // The message is built only when some adapter's debug filter accepts
                            // this tag and module, since this block runs on every layer redraw;
                            // each accepting adapter then logs it.
                            if (logger.adapters.any { it.filter.d(TAG, module) }) {
                                val message = "card graphicsLayer; index=$index" +
                                    ", currentCardScaleFactor=$currentCardScaleFactor" +
                                    ", proportionalDistanceToCard=$proportionalDistanceToCard" +
                                    ", translationX=$translationX" +
                                    ", translationY=$translationY" +
                                    ", distanceToCard=$distanceToCard" +
                                    ", scrollPosition=$scrollPosition" +
                                    ", visibleCard=${visibleCardMutable.intValue}" +
                                    ", rotationZ=$rotation"
                                logger.adapters.forEach { adapter ->
                                    if (adapter.filter.d(TAG, module)) {
                                        adapter.d(TAG, module.distinct(), message)
                                    }
                                }
                            }
                        },
                    cardWidth = cardWidth,
                    onClick = { onCardClick() },
                    content = child,
                    index = index,
                )
            }
        }
        // Tapping a segment moves the front index at once, starts the animation to that slide and
        // fires onCardChanged before the scroll finishes.
        CardStackIndicator(
            widthThatMatchesCardWidth = indicatorWidth,
            cardCount = children.size,
            modifier = Modifier.padding(top = 24.dp),
            selectedIndicatorIndexProvider = { visibleCardMutable.intValue },
            onIndicatorClicked = { newSlideIndex ->
                visibleCardMutable.intValue = newSlideIndex
                coroutineScope.launch {
                    flingBehavior.cardIndex = newSlideIndex
                    scrollState.animateScrollTo(newSlideIndex * singleSlide.toInt())
                }
                onCardChanged(newSlideIndex)
            },
            logger = logger,
        )
    }
}

/**
 * Row of equal-weight 3 dp bars, one per card, sharing widthThatMatchesCardWidth evenly. The bar
 * whose index the provider returns is dark gray and the rest are light gray.
 */
@Composable
fun CardStackIndicator(
    widthThatMatchesCardWidth: Dp,
    cardCount: Int,
    modifier: Modifier = Modifier,
    selectedIndicatorIndexProvider: () -> Int = { 0 },
    onIndicatorClicked: (Int) -> Unit,
    logger: Logger,
) {
    Row(
        modifier = modifier
            .width(widthThatMatchesCardWidth)
            .testTagId("indicatorContainer"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        repeat(cardCount) { i ->
            val color = if (i == selectedIndicatorIndexProvider()) {
                Color.DarkGray
            } else {
                Color.LightGray
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 2.dp)
                    .fillMaxWidth()
                    .height(3.dp)
                    .clickable {
                        // The click callback runs first, and the optional debug log follows,
                        // written only to adapters whose filter accepts this tag and module.
                        onIndicatorClicked(i)
                        val module = LoggingMetaTags.module
                        if (logger.adapters.any { it.filter.d(TAG, module) }) {
                            val message = "Indicator clicked=$i"
                            logger.adapters.forEach { adapter ->
                                if (adapter.filter.d(TAG, module)) {
                                    adapter.d(TAG, module.distinct(), message)
                                }
                            }
                        }
                    }
                    .backgroundRounded(color = color)
                    .testTagId("indicator_$i"),
            )
        }
    }
}

/**
 * Lays the cards out side by side. Every child is measured with the incoming constraints and
 * placed after a leading paddingPx, each one a stride of its own width plus paddingPx from the
 * last, and the row is count × (widest card + paddingPx) + paddingPx wide. Reading
 * selectedCardIndexProvider while measuring makes the row remeasure when the front card changes.
 */
@Composable
private fun CardStackRow(
    modifier: Modifier,
    selectedCardIndexProvider: () -> Int,
    cardSpacingPx: Int,
    paddingPx: Int,
    visibleCards: Int,
    content: @Composable () -> Unit,
) {
    SubcomposeLayout(modifier = modifier) { constraints ->
        val placeables = subcompose("content", content).map { it.measure(constraints) }
        var maxSize = IntSize.Zero
        placeables.forEach { placeable ->
            maxSize = IntSize(
                max(maxSize.width, placeable.width),
                max(maxSize.height, placeable.height),
            )
        }
        // extra height leaves room for the stacked cards below the selected one
        val selectedCard = selectedCardIndexProvider()
        // Extra height leaves room for the cards peeking out below the front one. With 3 cards and
        // visibleCards = 2, front index 0 gets 2 × cardSpacingPx, index 1 gets one cardSpacingPx
        // and index 2, the last, gets none.
        val extraHeight = when {
            selectedCard == placeables.size - visibleCards -> cardSpacingPx
            selectedCard > placeables.size - visibleCards -> 0
            else -> cardSpacingPx * visibleCards
        }
        val height = maxSize.height + extraHeight
        val itemWidth = maxSize.width + paddingPx
        layout(placeables.size * itemWidth + paddingPx, height) {
            placeables.forEachIndexed { index, placeable ->
                placeable.place((placeable.width + paddingPx) * index + paddingPx, 0)
            }
        }
    }
}

/**
 * Preview of a five-bar indicator with the second bar selected.
 */
@Preview("Indicator")
@Composable
private fun CardStackIndicatorPreview() {
    CardStackIndicator(
        widthThatMatchesCardWidth = 400.dp,
        cardCount = 5,
        selectedIndicatorIndexProvider = { 1 },
        onIndicatorClicked = {},
        logger = Logger.logcat,
    )
}

/**
 * Preview of three solid-colour cards, with visibleCards = 2.
 */
@Preview("CardStack16_9")
@Composable
fun CardStack16_9_Preview() {
    val colors = listOf(
        Color.Red,
        Color.Blue,
        Color.Green,
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center,
    ) {
        CardStack16_9(
            modifier = Modifier,
            visibleCards = 2,
            children = (0..2).map { i ->
                @Composable { modifier: Modifier ->
                    Box(
                        modifier = modifier
                            .width(343.dp)
                            .height(321.dp)
                            .background(colors[i]),
                    )
                }
            },
            logger = Logger.logcat,
        )
    }
}

/**
 * Wraps one card in a clickable box tagged with its index and hands the content a modifier that
 * fixes its width to cardWidth, so the card matches the slide stride used for snapping.
 */
@Composable
private fun CardInStack(modifier: Modifier, cardWidth: Dp, onClick: () -> Unit, content: @Composable (Modifier) -> Unit, index: Int) {
    Box(
        modifier = modifier.testTagId("$TEST_TAG_COMPONENT.$index")
            .clickable {
                onClick()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        content(Modifier.width(cardWidth))
    }
}
