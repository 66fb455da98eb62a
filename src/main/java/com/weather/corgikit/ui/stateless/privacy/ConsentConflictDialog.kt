/*
 * Lays out a consent-conflict prompt as a padded column with a heading title, a body that scrolls
 * on its own, a filled confirm button and a text-style change button, each wired to a caller
 * callback. An extension modifier turns the whole column into one focusable heading only while
 * touch exploration is on. The previews pass fixed copy through a shared helper that places the
 * content at the bottom of a full-size box. One preview uses a body long enough to need scrolling.
 */
package com.weather.corgikit.ui.stateless.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.AppButtonStyle
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId

/**
 * Dialog content that lets the user confirm or change a consent choice described by
 * [ConsentConflictDialogData].
 *
 * The body is wrapped in a vertical scroll so the title and both actions stay outside the scroll
 * region. When touch exploration is active, the content is merged into a single focusable heading.
 */
@Composable
fun ConsentConflictDialog(
    data: ConsentConflictDialogData,
    onConfirm: () -> Unit,
    onChange: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its background and padding wrap the 16dp horizontal
    // inset applied here. The touch-exploration flag is read during composition, so a change in
    // that setting recomposes and swaps the semantics.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .consentConflictCopy(rememberTouchExplorationEnabled()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title carries its own heading semantics and test tag whether or not the merged
        // heading for touch exploration is added.
        LocalizedText(
            text = data.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp, bottom = 20.dp)
                .semantics { heading() }
                .testTagId("consentConflictTitle"),
            style = AppTheme.typography.bodyLBold,
            color = getAppColors().panther,
        )
        // weight with fill = false lets the body use at most the height left after the title and
        // buttons, and only what its text needs when it is short. With fill = true a short body
        // would stretch and push the buttons down.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .testTagId("consentConflictScrollView"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LocalizedText(
                text = data.body,
                modifier = Modifier
                    .padding(bottom = 32.dp)
                    .testTagId("consentConflictBody"),
                style = AppTheme.typography.bodyLRegular,
                color = getAppColors().panther,
            )
        }
        // The buttons use generic dialog-modal test tags rather than consent-specific ones, so UI
        // tests find them by those names.
        AppButton(
            text = data.confirm,
            onClick = onConfirm,
            testTag = "dialogModalPrimaryButton",
        )
        AppButton(
            text = data.change,
            style = AppButtonStyle.Text,
            onClick = onChange,
            testTag = "dialogModalCompanionButton",
        )
    }
}

/**
 * Applied to the outer column, merging descendants folds the title, body and both buttons into one
 * semantics node.
 */
fun Modifier.consentConflictCopy(touchExploration: Boolean): Modifier {
    // When touch exploration is off, the receiver comes back unchanged, so each child stays
    // separately reachable.
    if (!touchExploration) return this
    return this
        .semantics(mergeDescendants = true) { heading() }
        .focusable()
}

/**
 * Shared preview copy. The other previews derive from it with copy, so the confirm and change
 * labels are the same in all of them.
 */
private val previewData =
    ConsentConflictDialogData(
        title = "You've opted in to standard advertising",
        body =
            "Your account allows standard advertising, but this device doesn't. " +
                "Confirm your choice or change it.",
        confirm = "Confirm opt in",
        change = "Change to opt out",
    )

@ScreenClasses
@Composable
fun ConsentConflictDialogAdvertisingPreview() {
    DialogPreview(previewData)
}

@ScreenClasses
@Composable
fun ConsentConflictDialogLocationPreview() {
    DialogPreview(
        previewData.copy(
            title = "You've opted in to precise location",
            body = "Your account allows us to use your precise location, but this device doesn't.",
        ),
    )
}

@ScreenClasses
@Composable
fun ConsentConflictDialogLongCopyPreview() {
    // Twelve copies of the body joined by spaces make text taller than the available space, which
    // exercises the scroll region while the buttons stay below it.
    DialogPreview(
        previewData.copy(
            body = List(LONG_COPY_REPEATS) { previewData.body }.joinToString(" "),
        ),
    )
}

@Composable
private fun DialogPreview(data: ConsentConflictDialogData) {
    PreviewDependencyProvider {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            // background is applied before padding, so the 24dp bottom padding lies inside the
            // rounded dove-coloured shape.
            ConsentConflictDialog(
                data = data,
                onConfirm = {},
                onChange = {},
                modifier =
                    Modifier
                        .background(
                            color = getAppColors().dove,
                            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                        ).padding(bottom = 24.dp),
            )
        }
    }
}

private const val LONG_COPY_REPEATS = 12
