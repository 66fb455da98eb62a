/*
 * Lays out three DialogModal samples in a column, each under a text label supplied through
 * PreviewGroup. The samples are a two-button dialog with a shelf header, a one-button dialog with
 * the same header, and a two-button dialog with no shelf config. Every button label lives in a
 * remembered MutableState, and its onClick hands that state to a shuffle helper that stores the
 * text with its characters in random order. Because each composable reads the label through
 * .value, writing the shuffled string recomposes that dialog with the new label.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.PreviewGroup
import com.weather.resources.appColors

@Composable
private fun previewDialogModalGroup() {
    // The dove background sits behind all three groups, which stack top to bottom as dismissible,
    // no companion, then required.
    Column(modifier = Modifier.fillMaxWidth().background(color = appColors.dove)) {
        PreviewGroup(
            label = { previewDismissibleDialogText() },
            content = { previewLoggedOutDialog() },
        )
        PreviewGroup(
            label = { previewNoCompanionDialogText() },
            content = { previewLoggedOutSingleButtonDialog() },
        )
        PreviewGroup(
            label = { previewRequiredDialogText() },
            content = { previewClearRecentsDialog() },
        )
    }
}

@Composable
private fun previewDismissibleDialogText() {
    LocalizedText("Dialog Modal dismissible")
}

@Composable
private fun previewNoCompanionDialogText() {
    LocalizedText("Dialog Modal dismissible no companion")
}

@Composable
private fun previewLoggedOutSingleButtonDialog() {
    // Seeded once by remember, so a shuffled label survives recomposition instead of resetting to
    // its starting text.
    val loginButtonLabel = remember { mutableStateOf("Log in") }

    // Passing secondButton = null makes this the single-action variant of the logged-out dialog
    // above it.
    DialogModal(
        shelfConfig = ModalShelfConfig(
            startAction = ShelfAction.CloseShelfAction(),
            textAction = ShelfAction.TextAction("Notifications are turned off"),
        ),
        textTemplate = TextTemplate("You've been logged out." + "Please log back in."),
        firstButton = DialogModalButton(
            loginButtonLabel.value,
            onClick = { shuffleLoginButtonLabel(loginButtonLabel) },
        ),
        secondButton = null,
    )
}

@Composable
private fun previewLoggedOutDialog() {
    val firstButtonLabel = remember { mutableStateOf("Log in") }
    // Each button has its own state, so a click shuffles only that button's text and leaves the
    // other label untouched.
    val secondButtonLabel = remember { mutableStateOf("Clear recents") }

    DialogModal(
        shelfConfig = ModalShelfConfig(
            startAction = ShelfAction.CloseShelfAction(),
            textAction = ShelfAction.TextAction("Notifications are turned off"),
        ),
        textTemplate = TextTemplate("You've been logged out." + "Please log back in."),
        firstButton = DialogModalButton(
            firstButtonLabel.value,
            onClick = { shuffleLoggedOutButtonLabel(firstButtonLabel) },
        ),
        secondButton = DialogModalButton(
            secondButtonLabel.value,
            onClick = { shuffleSecondButtonLabel(secondButtonLabel) },
        ),
    )
}

@Composable
private fun previewRequiredDialogText() {
    LocalizedText("Dialog Modal Required")
}

/**
 * Built like the logged-out dialog but with a shelfConfig of null, so it is the only sample here
 * without a close action or shelf text.
 */
@Composable
private fun previewClearRecentsDialog() {
    val firstButtonLabel = remember { mutableStateOf("Clear recents") }
    val secondButtonLabel = remember { mutableStateOf("Cancel") }

    DialogModal(
        shelfConfig = null,
        textTemplate = TextTemplate("Are you sure you want to clear your recents location list?"),
        firstButton = DialogModalButton(
            firstButtonLabel.value,
            onClick = { shuffleFirstButtonLabel(firstButtonLabel) },
        ),
        secondButton = DialogModalButton(
            secondButtonLabel.value,
            onClick = { shuffleCancelLabel(secondButtonLabel) },
        ),
    )
}

/**
 * Splits the current label into characters, shuffles them and joins them with no separator. The
 * result keeps the same length and letters, so "Cancel" may become "lecanC", and an empty label
 * stays empty.
 */
private fun shuffleCancelLabel(buttonLabel: MutableState<String>) {
    val shuffledText = buttonLabel.value.toList().shuffled().joinToString("")
    buttonLabel.value = shuffledText
}

/**
 * Same steps as shuffleCancelLabel; the four helpers after it differ from it only in name, and
 * each acts on whichever state its caller passes.
 */
private fun shuffleFirstButtonLabel(buttonLabel: MutableState<String>) {
    val shuffledText = buttonLabel.value.toList().shuffled().joinToString("")
    buttonLabel.value = shuffledText
}

private fun shuffleLoginButtonLabel(buttonLabel: MutableState<String>) {
    val shuffledText = buttonLabel.value.toList().shuffled().joinToString("")
    buttonLabel.value = shuffledText
}

private fun shuffleLoggedOutButtonLabel(buttonLabel: MutableState<String>) {
    val shuffledText = buttonLabel.value.toList().shuffled().joinToString("")
    buttonLabel.value = shuffledText
}

private fun shuffleSecondButtonLabel(buttonLabel: MutableState<String>) {
    val shuffledText = buttonLabel.value.toList().shuffled().joinToString("")
    buttonLabel.value = shuffledText
}
