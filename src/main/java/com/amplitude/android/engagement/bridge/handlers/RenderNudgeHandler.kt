/*
 * Decodes a render request for a nudge from bridge arguments and shows it on the currently tracked
 * activity. renderNudge checks that there is an activity and a decodable nudge, then reads an
 * optional step index, theme and survey responses, and hands them to renderNudgeOnUiThread on the
 * UI thread. That step uses the engagement's two maps keyed by variantId. If a carousel already
 * has both a controller and a view manager, it moves to the requested step. Otherwise it replaces
 * any old view manager, registers a new controller and view manager, and mounts the view.
 */
package com.amplitude.android.engagement.bridge.handlers

import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.ui.CarouselNavigationController
import com.amplitude.android.engagement.ui.NudgeViewManager
import com.amplitude.android.engagement.ui.theme.Theme
import com.amplitude.android.engagement.utils.json
import kotlin.jvm.internal.Ref
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject

/**
 * Returns false when there is no activity, no nudge, an undecodable nudge or any other exception.
 * True only means the UI work was handed to runOnUiThread.
 */
internal fun renderNudge(
    engagement: AmplitudeEngagementImpl,
    args: JsonObject,
): Boolean {
    AmplitudeEngagementImpl.logger.log("Rendering nudge with args: $args")

    val activity = AmplitudeEngagementActivityMonitor.activity
    if (activity == null) {
        AmplitudeEngagementImpl.logger.warn("No active activity to render nudge")
        return false
    }

    return try {
        val nudgeJson = args["nudge"]
        if (nudgeJson == null) {
            AmplitudeEngagementImpl.logger.warn("No nudge data provided")
            return false
        }

        // A missing or non-integer step falls back to 0, so 1.5 gives 0. A non-primitive value
        // such as an object makes jsonPrimitive throw, which the outer catch turns into false.
        val stepIndex = args["stepIndex"]?.jsonPrimitive?.intOrNull ?: 0

        // A decoding failure is logged here and mapped to null, so the null check below reports it
        // with the raw JSON.
        val nudge = try {
            json.decodeFromJsonElement<Nudge>(nudgeJson)
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.warn("Failed to deserialize from JsonElement: ${e.message}")
            null
        }

        if (nudge == null) {
            AmplitudeEngagementImpl.logger.warn("Unable to deserialize Nudge; nudgeJson=$nudgeJson")
            return false
        }

        // Parse theme
        val nudgeTheme: Ref.ObjectRef<Theme?> = Ref.ObjectRef<Theme?>()
        // The theme element is encoded back to a string and parsed as an org.json JSONObject
        // because Theme.fromThemeObjectJsonObject takes that type. Any failure here only logs and
        // leaves nudgeTheme.element null, and the nudge still renders.
        try {
            val themeJson = args["theme"]
            val jsonString = try {
                json.encodeToString(JsonElement.Companion.serializer().nullable, themeJson)
            } catch (e: Exception) {
                AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
                null
            }
            val jsonObject = jsonString?.let { JSONObject(it) }
            nudgeTheme.element = jsonObject?.let { Theme.fromThemeObjectJsonObject(it) }
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.error("Failed to parse theme JSON: ${e.message}")
        }

        // Parse surveyResponses if provided
        val surveyResponses: Map<String, SurveyResponse> = try {
            // A missing or undecodable surveyResponses entry yields an empty map, never a failure
            // of the whole render.
            val surveyResponsesJson = args["surveyResponses"]
            val responses = surveyResponsesJson?.let {
                try {
                    json.decodeFromJsonElement<Map<String, SurveyResponse>>(
                        it,
                    )
                } catch (e: Exception) {
                    AmplitudeEngagementImpl.logger.warn("Failed to deserialize from JsonElement: ${e.message}")
                    null
                }
            }
            responses ?: emptyMap()
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.error("Failed to parse surveyResponses JSON: ${e.message}", e)
            emptyMap()
        }

        // Execute on UI thread
        activity.runOnUiThread {
            // All view creation and map changes happen inside this block, so the maps are touched
            // only on the UI thread.
            renderNudgeOnUiThread(nudge, engagement, stepIndex, nudgeTheme, surveyResponses)
        }

        true
    } catch (e: Exception) {
        AmplitudeEngagementImpl.logger.error("Error rendering nudge", e)
        false
    }
}

/**
 * Must run on the UI thread. Both engagement maps are keyed by nudge.variantId, and this function
 * keeps them in step for that key.
 */
private fun renderNudgeOnUiThread(
    nudge: Nudge,
    engagement: AmplitudeEngagementImpl,
    stepIndex: Int,
    nudgeTheme: Ref.ObjectRef<Theme?>,
    surveyResponses: Map<String, SurveyResponse>,
) {
    AmplitudeEngagementImpl.logger.log("RenderNudgeHandler", "Rendering nudge using NudgeViewManager")

    // Handle carousel step transitions
    if (nudge.isCarousel && engagement.carouselNavigationControllers[nudge.variantId] != null &&
        engagement.activeNudgeViewManagers[nudge.variantId] != null
    ) {
        // Update stepIndex on the view manager and navigate the carousel
        engagement.activeNudgeViewManagers[nudge.variantId]?.setStepIndex(
            stepIndex,
        )
        // The view manager gets the new index before the controller navigates. The existing
        // mounted view is reused rather than rebuilt.
        engagement.carouselNavigationControllers[nudge.variantId]?.navigateToStep(
            stepIndex,
        )
        // Returning here keeps the existing controller and view manager. The creation path below
        // would otherwise replace them and remount.
        return
    }

    // Clean up existing view manager
    engagement.activeNudgeViewManagers[nudge.variantId]?.let {
        // This is reached when a view manager exists but the carousel path did not apply.
        // Unmounting and removing it first stops two views for the same variantId from staying
        // attached.
        AmplitudeEngagementImpl.logger.warn("Unexpected existing view manager for Nudge; unmounting it. variantId=${nudge.variantId}")
        it.unmount()
        engagement.activeNudgeViewManagers.remove(nudge.variantId)
    }

    // Create navigation controller and view manager
    val navigationController = CarouselNavigationController()
    // This replaces any controller left for this variantId, so the new view manager and later
    // carousel calls share this one.
    engagement.carouselNavigationControllers[nudge.variantId] = navigationController

    val nudgeViewManager = NudgeViewManager(
        AmplitudeEngagementActivityMonitor,
        engagement,
        nudge,
        stepIndex,
        nudgeTheme.element,
        navigationController,
        surveyResponses,
    )
    // The view manager is registered before mount, so a later call for the same carousel finds
    // both entries and only changes the step.
    engagement.activeNudgeViewManagers[nudge.variantId] = nudgeViewManager

    nudgeViewManager.mount()
}
