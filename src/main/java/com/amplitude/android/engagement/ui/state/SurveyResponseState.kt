package com.amplitude.android.engagement.ui.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.CompositionLocalProvider
import com.amplitude.android.engagement.types.ButtonBlock
import com.amplitude.android.engagement.types.ButtonMeta
import com.amplitude.android.engagement.types.ContentBlock
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.StepForwardAction
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.types.SurveyTextBlock
import com.amplitude.android.engagement.types.SurveyTextShortBlock
import com.amplitude.android.engagement.ui.LocalEngagement
import com.amplitude.android.engagement.ui.LocalNudgeViewManager
import com.amplitude.android.engagement.ui.NudgeViewManager
import kotlinx.coroutines.delay

/**
 * Internal [MutableState] holding the current step's survey response.
 * Steps without a survey block leave its value `null`.
 */
internal val LocalSurveyResponse = compositionLocalOf<MutableState<SurveyResponse?>?> { null }

/**
 * Provides step-scoped survey response state to descendant composables via
 * [LocalSurveyResponse]. If the current step contains a survey block, the response
 * is wired to sync with [NudgeViewManager.surveyResponses] — reporting it to the
 * engagement on change, and auto-advancing to the next step after 200ms for
 * single-block, button-free surveys.
 *
 * Steps without a survey block still get a (null-valued) [LocalSurveyResponse] injection so
 * descendants can read it safely.
 */
@Composable
fun SurveyResponseState(
    nudge: Nudge,
    stepIndex: Int,
    content: @Composable () -> Unit,
) {
    val engagement = LocalEngagement.current
    val nudgeViewManager = LocalNudgeViewManager.current
    // stepIndex must be a valid index into nudge.steps.
    val step = nudge.steps[stepIndex]

    // Hydrate this step's existing survey response from the manager's map (if any).
    val currentResponse =
        remember(stepIndex) {
            mutableStateOf<SurveyResponse?>(findStepResponse(step, nudgeViewManager))
        }

    // Pre-compute this step's own survey uuid (if any) so the sync effect can bail
    // out when the current response doesn't belong to this step.
    val currentStepBlockId =
        remember(stepIndex) {
            step.content.firstNotNullOfOrNull { getSurveyUuid(it) }
        }

    // Snapshot of the last-seen serialized response on this step; auto-advance only
    // happens when the serialized response differs from it.
    val previousResponse = remember(stepIndex) { mutableStateOf<String?>(null) }

    // Rehydrate when the step changes — same step re-composition keeps in-flight edits.
    LaunchedEffect(stepIndex) {
        val existing = findStepResponse(step, nudgeViewManager)
        previousResponse.value = existing?.toJSONString()
        currentResponse.value = existing
    }

    // Key on the serialized response so any change to it re-runs the sync effect.
    val compoundKey = currentResponse.value?.toJSONString()
    LaunchedEffect(compoundKey) {
        val response = currentResponse.value ?: return@LaunchedEffect
        // Skips a response whose block is not this step's first survey block, so another step's
        // answer is never reported or stored here.
        if (response.blockId != currentStepBlockId) return@LaunchedEffect

        val newSerialized = response.toJSONString()
        // A response equal to the one loaded when the step was entered does not count as a new
        // answer, so revisiting an answered step never auto-advances until the answer changes.
        val isFirstAnswer = previousResponse.value != newSerialized

        engagement.updateSurveyResponse(nudge.variantId, response)
        nudgeViewManager.surveyResponses[response.blockId] = response

        if (shouldAutoAdvance(step) && isFirstAnswer) {
            delay(200)
            engagement.execNudgeAction(nudge.variantId, StepForwardAction(), ButtonMeta())
        }
        // Updated only after the delay: if the response changes during those 200ms the effect is
        // cancelled, nothing advances, and the rerun still treats the new value as a fresh answer.
        previousResponse.value = newSerialized
    }

    CompositionLocalProvider(LocalSurveyResponse provides currentResponse) {
        content()
    }
}

private fun findStepResponse(
    step: NudgeStep,
    manager: com.amplitude.android.engagement.ui.NudgeViewManager,
): SurveyResponse? {
    // Takes the first block, in content order, that already has a stored response; returns null
    // when none has.
    val surveyBlock =
        step.content.firstOrNull { block ->
            val uuid = getSurveyUuid(block)
            uuid != null && manager.surveyResponses.containsKey(uuid)
        } ?: return null
    // Cannot be null here, because the predicate above already required a uuid.
    val uuid = getSurveyUuid(surveyBlock) ?: return null
    return manager.surveyResponses[uuid]
}

private fun shouldAutoAdvance(step: NudgeStep): Boolean {
    val surveyBlocks = step.content.filter { it is SurveyListBlock || it is SurveyRatingBlock }
    val hasButton = step.content.any { it is ButtonBlock }
    // Auto-advance needs exactly one list or rating block, a list of type "single", and no button;
    // text survey blocks are not counted.
    return surveyBlocks.size == 1 &&
        when (val single = surveyBlocks.first()) {
            is SurveyListBlock -> single.meta.listType == "single"
            is SurveyRatingBlock -> true
            else -> false
        } &&
        !hasButton
}

/**
 * Only these four block types carry a survey uuid.
 */
private fun getSurveyUuid(block: ContentBlock): String? =
    when (block) {
        is SurveyTextShortBlock -> block.uuid
        is SurveyTextBlock -> block.uuid
        is SurveyListBlock -> block.uuid
        is SurveyRatingBlock -> block.uuid
        else -> null
    }
