/*
 * Renders a list of composable cards as either a grid or a stacked layout, depending on the
 * gallery type. The modifier, logger and callbacks are passed on to whichever layout is chosen.
 * Three previews show it with ten colored sample cards: one preview for each type, and one whose
 * button swaps the type at runtime.
 */
package com.weather.corgikit.sdui.rendernodes.cardstack

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.sdui.designlib.carousels.modules.CardStack16_9
import com.weather.corgikit.sdui.designlib.carousels.modules.CardStackGridView16_9
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.util.logging.Logger

@Composable
fun CardGallery(
    modifier: Modifier,
    cardGalleryType: CardGalleryType,
    onCardChanged: (Int) -> Unit,
    onCardIsVisible: (Int) -> Unit,
    contents: List<@Composable (Modifier) -> Unit>,
    logger: Logger,
) {
    // The when covers both enum values with no else branch, so adding a CardGalleryType entry
    // stops compilation until a branch is added here.
    when (cardGalleryType) {
        CardGalleryType.Grid -> {
            // The grid receives only onCardIsVisible, so onCardChanged is never invoked from here
            // in grid mode.
            CardStackGridView16_9(
                modifier,
                logger,
                contents = contents,
                onCardIsVisible = onCardIsVisible,
            )
        }

        // The stack always shows 2 cards behind the front one, whatever the size of contents.
        CardGalleryType.Stack -> CardStack16_9(
            modifier,
            visibleCards = 2,
            onCardChanged = onCardChanged,
            onCardIsVisible = onCardIsVisible,
            children = contents,
            logger = logger,
        )
    }
}

@Preview
@Composable
fun CardGalleryStackPreview() {
    CardGallery(
        modifier = Modifier.Companion,
        cardGalleryType = CardGalleryType.Stack,
        onCardChanged = {},
        onCardIsVisible = { },
        contents = cards(),
        logger = Logger.logcat,
    )
}

@Preview
@Composable
fun CardGalleryGridPreview() {
    CardGallery(
        modifier = Modifier.Companion,
        cardGalleryType = CardGalleryType.Grid,
        onCardChanged = {},
        onCardIsVisible = {},
        contents = cards(),
        logger = Logger.logcat,
    )
}

@Preview
@Composable
fun CardGalleryToggablePreview() {
    // Keeps both types in a snapshot-state list whose first element is the one displayed, so
    // swapping elements recomposes the gallery.
    val toggleState = remember {
        mutableStateListOf(
            CardGalleryType.Stack,
            CardGalleryType.Grid
        )
    }
    Column(Modifier.Companion.fillMaxSize()) {
        // Swapping through a temporary flips the shown type, e.g. [Stack, Grid] becomes [Grid,
        // Stack].
        Button(
            onClick = {
                // toggle
                val t = toggleState.first()
                toggleState[0] = toggleState[1]
                toggleState[1] = t
            },
        ) { LocalizedText("Toggle Card type") }
        CardGallery(
            modifier = Modifier.Companion,
            cardGalleryType = toggleState.first(),
            onCardChanged = {},
            onCardIsVisible = {},
            contents = cards(),
            logger = Logger.logcat,
        )
    }
}

/**
 * Each card fills the modifier it is given and paints it with one solid color.
 */
private fun cards(): List<@Composable (Modifier) -> Unit> {
    // Five colors concatenated with themselves give ten cards, the same sequence twice.
    return listOf(
        Color.Red,
        Color.Yellow,
        Color.DarkGray,
        Color.Blue,
        Color.Magenta,
    ).let { it + it }
        .map { bgColor ->
            @Composable { modifier: Modifier -> Box(modifier.fillMaxSize().background(bgColor)) }
        }
}
