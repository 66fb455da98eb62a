/*
 * Renders the debug panel's limits section for a nudge: a collapsible row whose status comes from
 * the simulation context and the rendering flag, an optional warning with a button that runs the
 * supplied restart action, the lifecycle stop-showing flags, and the first cooldown limit as text.
 * getReadableCooldown turns the nudge's first cooldown limit into a ReadableCooldown. Its limit
 * text decides whether the Cooldown heading appears, and its message is the last fallback
 * getMessage uses. getMessage yields warning text only for the WARNING status.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Undo
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.ui.theme.DebugTheme

@Composable
internal fun LimitView(
    nudge: Nudge?,
    context: SimulationContext?,
    isNudgeRendering: Boolean,
    restartAction: () -> Unit,
) {
    val status = LimitView.getStatus(context, isNudgeRendering)
    // Computed once so the same ReadableCooldown serves both the warning message and the Cooldown
    // section below.
    val readableCooldown = getReadableCooldown(nudge)

    CollapsibleRow(label = "Limits", status = status) {
        Column(modifier = Modifier.fillMaxWidth()) {
            if (status != DebugStatus.SUCCESS) {
                val message = getMessage(status, readableCooldown, context)
                // A WARNING with no matching reason gives null, so neither the message nor the
                // reset button is shown.
                if (message != null) {
                    StatusMessageView(status, message) {
                        ActionButton(
                            onClick = restartAction,
                            imageVector = Icons.Default.Undo,
                            text = "Reset User History",
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            Text(
                text = "Limit",
                color = DebugTheme.monochromePlus05,
                fontSize = DebugTheme.fontSizeMedium,
            )
            Spacer(modifier = Modifier.height(DebugTheme.smallGaps / 2))
            val stopShowingIfCompleted = nudge?.lifecycleConfig?.stopShowingIfCompleted
            val stopShowingIfDismissed = nudge?.lifecycleConfig?.stopShowingIfDismissed

            // Both flags are nullable, so comparing with true treats a missing nudge, config or
            // flag as false, and that case falls through to "No limits".
            if (stopShowingIfCompleted == true || stopShowingIfDismissed == true) {
                Column(
                    modifier =
                        Modifier
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(DebugTheme.smallGaps),
                            ).padding(DebugTheme.smallGaps),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (stopShowingIfCompleted == true) {
                        StyledLimitText("Stop showing when completed")
                        // The gap goes only between the two entries, so a single entry has no
                        // trailing space.
                        if (stopShowingIfDismissed == true) {
                            Spacer(modifier = Modifier.height(DebugTheme.smallGaps))
                        }
                    }
                    if (stopShowingIfDismissed == true) {
                        StyledLimitText("Stop showing when dismissed")
                    }
                }
            } else {
                StyledLimitText("No limits")
            }

            // This compares against the exact text getReadableCooldown returns when there is no
            // usable cooldown limit, so the two strings must stay identical or a "No limit"
            // cooldown block would appear.
            if (readableCooldown.limit != "No limit") {
                Spacer(modifier = Modifier.height(DebugTheme.smallGaps))
                Text(
                    text = "Cooldown",
                    color = DebugTheme.monochromePlus05,
                    fontSize = DebugTheme.fontSizeMedium,
                )
                Spacer(modifier = Modifier.height(DebugTheme.smallGaps / 2))
                StyledLimitText(readableCooldown.limit)
            }
        }
    }
}

/**
 * Gives null for every status except WARNING. For WARNING it checks snooze first, then cooldown,
 * then the cooldown message, so a snoozed user sees the snooze text even when the cooldown check
 * also fails.
 */
private fun getMessage(
    status: DebugStatus,
    readableCooldown: ReadableCooldown,
    simulationContext: SimulationContext?,
): String? =
    when (status) {
        DebugStatus.INFO, DebugStatus.ERROR -> null
        DebugStatus.SUCCESS -> null
        DebugStatus.WARNING -> {
            when {
                simulationContext != null && !simulationContext.passesSnoozedConditions -> {
                    "User has snoozed this"
                }
                simulationContext != null && !simulationContext.passesCooldown -> {
                    "User has already interacted with this"
                }
                // This is set whenever the nudge has a first cooldown limit with a max, so such a
                // WARNING still shows "User has exceeded limit".
                readableCooldown.message != null -> {
                    readableCooldown.message
                }
                else -> null
            }
        }
    }

/**
 * Only the first entry of cooldownLimits is read. Without that entry or its max, the result is the
 * "No limit" text with no message.
 */
private fun getReadableCooldown(nudge: Nudge?): ReadableCooldown {
    val cooldownLimits = nudge?.lifecycleConfig?.cooldownLimits
    val firstCooldownLimit = cooldownLimits?.firstOrNull()
    val maxShows = firstCooldownLimit?.max

    if (firstCooldownLimit != null && maxShows != null) {
        // For example, max 1 gives "time" and max 3 gives "times".
        val maxShowsText = if (maxShows > 1) "times" else "time"
        val periodCount = firstCooldownLimit.periodCount
        val periodName = firstCooldownLimit.period

        val periodText =
            when {
                // For example, periodCount 2 and period "day" give "2 days". A periodCount of 1 or
                // null with period "week" gives just "week".
                periodCount != null && periodCount > 1 -> "$periodCount ${periodName}s"
                periodName != null -> periodName
                else -> "unknown period"
            }

        // For example, max 3, periodCount 2 and period "day" give "Show a max of 3 times per 2
        // days".
        val limitText = "Show a max of $maxShows $maxShowsText per $periodText"
        val message = "User has exceeded limit"

        return ReadableCooldown(limitText, message)
    }

    return ReadableCooldown("No limit", null)
}
