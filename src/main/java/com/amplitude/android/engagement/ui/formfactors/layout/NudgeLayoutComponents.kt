/*
 * Renders the pieces of one nudge step as separate composables that a layout arranges: header
 * title, markdown body, media, survey inputs, action buttons, close button and step counter
 * footer. Each piece scans the step's content list for the block types it draws and styles them
 * from NudgeTheme. Link taps and button clicks go to the engagement from localEngagement, tagged
 * with the nudge's variantId and this stepIndex. Survey and Actions share the response held in
 * localSurveyResponse: Survey writes answers into it, and Actions reads it to decide which buttons
 * are blocked. Buttons appear only once AnimationCoordinator reports that animations are complete.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import android.view.View
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.types.ButtonBlock
import com.amplitude.android.engagement.types.ButtonType
import com.amplitude.android.engagement.types.ClickAction
import com.amplitude.android.engagement.types.ContentAlignment
import com.amplitude.android.engagement.types.ImageBlock
import com.amplitude.android.engagement.types.MarkdownBlock
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.SnoozeAction
import com.amplitude.android.engagement.types.StepBackAction
import com.amplitude.android.engagement.types.StepCounterFormat
import com.amplitude.android.engagement.types.StepForwardAction
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyTextBlock
import com.amplitude.android.engagement.types.SurveyTextShortBlock
import com.amplitude.android.engagement.types.VideoBlock
import com.amplitude.android.engagement.types.findSurveyBlock
import com.amplitude.android.engagement.types.hasIncompleteRequiredSurveyBlock
import com.amplitude.android.engagement.ui.localEngagement
import com.amplitude.android.engagement.ui.anchoring.AnchorActionRegistry
import com.amplitude.android.engagement.ui.formfactors.AnimatedMarkdown
import com.amplitude.android.engagement.ui.formfactors.AnimationCoordinator
import com.amplitude.android.engagement.ui.formfactors.content.ButtonBlockView
import com.amplitude.android.engagement.ui.formfactors.content.ImageBlockView
import com.amplitude.android.engagement.ui.formfactors.content.VideoBlockView
import com.amplitude.android.engagement.ui.formfactors.content.surveys.SurveyBlockView
import com.amplitude.android.engagement.ui.state.localSurveyResponse
import com.amplitude.android.engagement.ui.theme.NudgeTheme

/**
 * Holds one step of a nudge; stepIndex is zero-based within nudge.steps, and onClose is invoked
 * only by the Close button.
 */
data class NudgeLayoutComponents(
    val nudge: Nudge,
    private val step: NudgeStep,
    val stepIndex: Int = 0,
    private val onClose: () -> Unit,
) {
    @Composable
    fun Footer() {
        // Returning early emits nothing, so a layout that places the footer gets no space reserved
        // when the counter is turned off.
        if (!nudge.showStepCounter) {
            return
        }

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val steps = nudge.steps
            // Shifts the zero-based index to one-based for display; for stepIndex 1 in a
            // three-step nudge, VERBOSE shows "2 of 3" and NUMERIC shows "2/3".
            val currentStepIndex = stepIndex + 1
            val totalStep = steps.size

            when (nudge.stepCounterFormat) {
                StepCounterFormat.VERBOSE -> {
                    Text(
                        text = "$currentStepIndex of $totalStep",
                        color = NudgeTheme.theme.contentSecondaryColor,
                        textAlign = TextAlign.Center,
                        style = NudgeTheme.theme.contentFont(),
                    )
                }
                StepCounterFormat.NUMERIC -> {
                    Text(
                        text = "$currentStepIndex/$totalStep",
                        color = NudgeTheme.theme.contentSecondaryColor,
                        textAlign = TextAlign.Center,
                        style = NudgeTheme.theme.contentFont(),
                    )
                }
                StepCounterFormat.DOTS -> {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Draws one 8dp dot per step and compares against the zero-based
                        // stepIndex, so with three steps and stepIndex 1 only the middle dot uses
                        // the primary content color. Any other format falls to the empty branch
                        // below and shows no counter inside the row.
                        repeat(steps.size) { index ->
                            val isCurrentStep = index == stepIndex
                            val dotColor =
                                if (isCurrentStep) {
                                    NudgeTheme.theme.contentPrimaryColor
                                } else {
                                    NudgeTheme.theme.backgroundSecondaryColor
                                }
                            Box(
                                modifier =
                                    Modifier
                                        .size(8.dp)
                                        .clip(CircleShape)
                                        .background(dotColor),
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    @Composable
    fun Header(modifier: Modifier = Modifier) {
        val engagement = localEngagement.current

        // View text alignment constants used by the markdown renderer
        val alignmentInt =
            when (step.formFactor.titleAlignment) {
                // Any alignment other than these three falls back to view-start.
                ContentAlignment.START -> View.TEXT_ALIGNMENT_VIEW_START
                ContentAlignment.END -> View.TEXT_ALIGNMENT_VIEW_END
                ContentAlignment.CENTER -> View.TEXT_ALIGNMENT_CENTER
                else -> View.TEXT_ALIGNMENT_VIEW_START
            }

        // The title uses the title font size at semibold weight, while body markdown uses the base
        // size at medium weight; textAnimation is passed by position as the third argument.
        AnimatedMarkdown(
            markdown = step.title,
            modifier = modifier.fillMaxWidth(),
            step.formFactor.textAnimation,
            color = NudgeTheme.theme.contentPrimaryColor,
            linkColor = NudgeTheme.theme.linkColor,
            alignment = alignmentInt,
            fontSizeBase = NudgeTheme.theme.titleFont().fontSize.value,
            fontWeightBase = FontWeight(NudgeTheme.theme.fontWeightSemiBold),
            typeface = NudgeTheme.theme.typeface,
            onLinkClick = { url ->
                engagement.handleLinkTap(
                    variantId = nudge.variantId,
                    stepIndex = stepIndex,
                    url,
                )
            },
        )
    }

    @Composable
    fun Markdown(textAlign: Int = View.TEXT_ALIGNMENT_VIEW_START) {
        val engagement = localEngagement.current

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Keeps only markdown blocks, in content order, and gives each its own
            // AnimatedMarkdown stacked in the column.
            val markdownBlocks =
                step.content
                    .filterIsInstance<MarkdownBlock>()
            markdownBlocks.forEach { block ->
                val md =
                    if (block.meta.value.endsWith("\n")) {
                        block.meta.value.dropLast(1)
                    } else {
                        block.meta.value
                    }

                AnimatedMarkdown(
                    markdown = md.replace("<br>", "\n"),
                    modifier = Modifier.fillMaxWidth(),
                    textAnimation = step.formFactor.textAnimation,
                    color = NudgeTheme.theme.contentSecondaryColor,
                    linkColor = NudgeTheme.theme.linkColor,
                    alignment = textAlign,
                    fontSizeBase = NudgeTheme.theme.fontSizeBase,
                    fontWeightBase = FontWeight(NudgeTheme.theme.fontWeightMedium),
                    typeface = NudgeTheme.theme.typeface,
                    timeDelay = 100,
                    onLinkClick = { url ->
                        engagement.handleLinkTap(
                            variantId = nudge.variantId,
                            stepIndex = stepIndex,
                            url,
                        )
                    },
                )
            }
        }
    }

    @Composable
    fun Media(modifier: Modifier = Modifier) {
        // Image and video blocks are drawn in content order inside one Box, which stacks them over
        // each other rather than laying them out in sequence; the caller's modifier is applied to
        // the Box and to every block.
        Box(modifier = modifier) {
            val mediaBlocks =
                step.content
                    .filter { it is ImageBlock || it is VideoBlock }

            mediaBlocks.forEach { block ->
                when (block) {
                    is ImageBlock -> ImageBlockView(block, modifier = modifier)
                    is VideoBlock -> VideoBlockView(block, modifier = modifier)
                }
            }
        }
    }

    @Composable
    fun Actions() {
        val engagement = localEngagement.current
        val context = LocalContext.current

        val buttonBlocks =
            step.content
                .filterIsInstance<ButtonBlock>()

        val surveyResponse =
            localSurveyResponse.current

        // No buttons are emitted until this flag is true, so a step's actions stay hidden while
        // its text is still animating.
        val isAnimationComplete = AnimationCoordinator.shared.areAnimationsComplete.value
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom,
        ) {
            Column(
                modifier = Modifier.padding(top = NudgeTheme.theme.gaps.dp),
                verticalArrangement = Arrangement.spacedBy(NudgeTheme.theme.gaps.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                if (isAnimationComplete) {
                    buttonBlocks.forEach { button ->
                        val computedAction =
                            engagement.determineAction(step, button.meta, surveyResponse.value)
                        // Step-back and snooze buttons stay usable when a required survey answer
                        // is missing; a button counts as snooze when either its declared type or
                        // its computed action says so.
                        val isStepBack = computedAction is StepBackAction
                        val isSnooze =
                            button.meta.buttonType == ButtonType.SNOOZE ||
                                computedAction is SnoozeAction

                        // Check if this button's action is disabled (required survey not complete)
                        val surveyBlock = step.findSurveyBlock()
                        // A button is blocked only when the step has an incomplete required survey
                        // block and the button is neither step-back nor snooze.
                        val isDisabled =
                            step.hasIncompleteRequiredSurveyBlock(surveyResponse.value) &&
                                !isStepBack &&
                                !isSnooze

                        // Reads the required-field message from whichever block findSurveyBlock
                        // returns; it is null when that block has no required validation or is not
                        // one of these four survey types.
                        val disabledText =
                            when (surveyBlock) {
                                is SurveyTextShortBlock -> surveyBlock.meta.validation?.required?.message
                                is SurveyTextBlock -> surveyBlock.meta.validation?.required?.message
                                is SurveyListBlock -> surveyBlock.meta.validation?.required?.message
                                is SurveyRatingBlock -> surveyBlock.meta.validation?.required?.message
                                else -> null
                            }

                        // Keep button enabled if there's an error message to show on click
                        val shouldKeepEnabled = isDisabled && !disabledText.isNullOrEmpty()

                        // Enable state works out as follows: a button that is not blocked is
                        // enabled; a blocked button with a non-empty message stays enabled so a
                        // click can show that message as a toast; a blocked button with no message
                        // is rendered disabled.
                        ButtonBlockView(
                            meta = button,
                            enable = !isDisabled || shouldKeepEnabled,
                            onClick = { _ ->
                                if (isDisabled) {
                                    // Show error message in toast when button is disabled
                                    Toast
                                        .makeText(
                                            context,
                                            disabledText,
                                            Toast.LENGTH_SHORT,
                                        ).show()
                                } else {
                                    // Check if button is associated with anchor action
                                    val isAnchorAction =
                                        computedAction is ClickAction &&
                                            AnchorActionRegistry.trigger(computedAction.value)

                                    // The registry is consulted only for ClickAction values
                                    // because of the short-circuit. When it returns true, the
                                    // nudge is sent a step-forward action with the button's meta
                                    // instead of the click itself.
                                    if (isAnchorAction) {
                                        // Execute FORWARD action instead
                                        engagement.execNudgeAction(
                                            variantId = nudge.variantId,
                                            action = StepForwardAction(),
                                            meta = button.meta,
                                        )
                                    } else {
                                        // Runs the action the engagement computed from the step,
                                        // the button meta and the current survey response, for
                                        // example a step-back, snooze or unregistered click.
                                        engagement.execNudgeAction(
                                            variantId = nudge.variantId,
                                            action = computedAction,
                                            meta = button.meta,
                                        )
                                    }
                                }
                            },
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun Close(modifier: Modifier = Modifier) {
        // A nudge that is not dismissible gets no close control at all, so onClose can only fire
        // for dismissible nudges.
        if (nudge.isDismissible) {
            Box(
                modifier = modifier.padding(8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Clicking calls onClose directly without going through the engagement. The
                // passed-in modifier is applied to both the outer Box and the 16dp icon button.
                IconButton(
                    onClick = onClose,
                    modifier =
                        modifier
                            .size(16.dp)
                            .background(color = NudgeTheme.theme.iconButtonTertiary.backgroundColor),
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                    )
                }
            }
        }
    }

    @Composable
    fun Survey() {
        // This is the same response state that Actions reads, so an answer entered here can change
        // which buttons are blocked on the next recomposition.
        val surveyResponse = localSurveyResponse.current

        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Selects the four survey block kinds that also have required messages in Actions;
            // other block types in the step are ignored here.
            val surveyBlocks =
                step.content
                    .filter { it is SurveyTextShortBlock || it is SurveyTextBlock || it is SurveyListBlock || it is SurveyRatingBlock }

            // Each survey view receives the whole current response and hands back a complete
            // updated response. That replacement is written to the shared state rather than merged
            // with the previous value.
            surveyBlocks.forEach { block ->
                SurveyBlockView(
                    meta = block,
                    response = surveyResponse.value,
                    onResponseChange = { updatedResponse ->
                        surveyResponse.value = updatedResponse
                    },
                )
            }
        }
    }
}
