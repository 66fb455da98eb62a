/*
 * Defines composable lambdas that either show a short text label describing a shelf setup or
 * render a ModalShelf with a given mix of leading, center and trailing actions. The label lambdas
 * go through LocalizedText, and the shelf lambdas build ShelfAction values directly. Some shelf
 * lambdas hold remembered state that their click handlers change, so tapping an action visibly
 * changes the shelf. premiumLogoLambda supplies the content for a ContentAction in
 * contentActionShelfLambda.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalResourceProvider

internal val emptyLambda: @Composable () -> Unit = {
    LocalizedText("Empty")
}

internal val closeButtonLambda: @Composable () -> Unit = {
    LocalizedText("Close Button")
}

/**
 * Only the leading slot is filled; center and trailing take whatever defaults ModalShelf declares.
 */
internal val closeShelfLambda: @Composable () -> Unit = {
    ModalShelf(leadingAction = ShelfAction.CloseShelfAction())
}

internal val closeButtonAndTitleLambda: @Composable () -> Unit = {
    LocalizedText("Close Button + title")
}

internal val closeAndTitleShelfLambda: @Composable () -> Unit = {
    ModalShelf(
        leadingAction = ShelfAction.CloseShelfAction(),
        centerAction = ShelfAction.TextAction("Title"),
    )
}

internal val closeTitleTrailingTextLambda: @Composable () -> Unit = {
    LocalizedText("Close Button + title + trailing text action")
}

internal val closeTitleImageActionLambda: @Composable () -> Unit = {
    LocalizedText("Close Button + title + trailing Image action")
}

internal val closeIconImageLambda: @Composable () -> Unit = {
    LocalizedText("close icon + image for content")
}

/**
 * Each tap sets the index to a random value in 0..lastIndex, so it always stays within the three
 * icons; the draw can repeat the current index, in which case the icon does not change.
 */
internal val imageActionShelfLambda: @Composable () -> Unit = {
    val icons = listOf(R.drawable.ic_arrows, R.drawable.action_button_back, R.drawable.ic_profile_person)
    var iconIndex by remember { mutableIntStateOf(0) }
    ModalShelf(
        leadingAction = ShelfAction.CloseShelfAction(),
        centerAction = ShelfAction.TextAction("Title"),
        trailingAction = ShelfAction.ImageAction(
            icons[iconIndex],
            remember(icons) { { iconIndex = (0..icons.lastIndex).random() } },
        ),
    )
}

internal val leadingTrailingLongTitleLambda: @Composable () -> Unit = {
    LocalizedText("extra long -- leading text action + title + trailing text action")
}

/**
 * Each click shuffles the characters of its own label, so the text length stays fixed; "Trailing"
 * stays eight characters in a new order.
 */
internal val leadingTrailingActionsLambda: @Composable () -> Unit = {
    var leadingText by remember { mutableStateOf("Leading Action Action") }
    var trailingText by remember { mutableStateOf("Trailing Action Action") }
    ModalShelf(
        leadingAction = ShelfAction.TextAction(
            TextTemplate(leadingText),
            onClick = remember { { leadingText = leadingText.toList().shuffled().joinToString("") } },
        ),
        centerAction = ShelfAction.TextAction("This is an extra long title for testing"),
        trailingAction = ShelfAction.TextAction(
            TextTemplate(trailingText),
            onClick = remember { { trailingText = trailingText.toList().shuffled().joinToString("") } },
        ),
    )
}

internal val trailingTextActionLambda: @Composable () -> Unit = {
    var trailingText by remember { mutableStateOf("Trailing") }
    ModalShelf(
        leadingAction = ShelfAction.CloseShelfAction(),
        centerAction = ShelfAction.TextAction("Title"),
        trailingAction = ShelfAction.TextAction(
            TextTemplate(trailingText),
            onClick = remember { { trailingText = trailingText.toList().shuffled().joinToString("") } },
        ),
    )
}

/**
 * The BoxScope receiver is what makes align available; the caller's modifier is centered and
 * padded by 4.dp, and FillBounds stretches the logo to those bounds without keeping its aspect
 * ratio.
 */
internal val premiumLogoLambda: @Composable BoxScope.(Modifier) -> Unit = { modifier ->
    Image(
        painter = painterResource(LocalResourceProvider.current.drawable("twc_premium_logo")),
        contentDescription = null,
        modifier = modifier.align(Alignment.Center).padding(4.dp),
        contentScale = ContentScale.FillBounds,
    )
}

internal val contentActionShelfLambda: @Composable () -> Unit = {
    ModalShelf(
        leadingAction = ShelfAction.CloseShelfAction(),
        centerAction = ShelfAction.ContentAction(premiumLogoLambda),
    )
}

/**
 * Renders ModalShelf with every parameter at its default.
 */
internal val defaultShelfLambda: @Composable () -> Unit = {
    ModalShelf()
}
