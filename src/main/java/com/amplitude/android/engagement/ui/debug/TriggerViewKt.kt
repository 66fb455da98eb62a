/*
 * Builds the "Trigger" row of the debug panel for one nudge under simulation. A status is worked
 * out from the simulation context, and readable trigger text from the nudge, both through
 * TriggerView helpers. Inside a CollapsibleRow the view shows, in order: a status message (when
 * the status is not SUCCESS), the trigger, screen include and exclude conditions, temporary-hide
 * conditions, and, for anchorable steps, the pin selector. Either argument may be null, and each
 * section that needs a missing value is skipped. The two optional callbacks let the host fire the
 * trigger by hand while the status is INFO.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.PinFormFactor
import com.amplitude.android.engagement.types.SimpleNudgeTriggerType
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.types.TriggerConfig
import com.amplitude.android.engagement.ui.theme.DebugTheme

// ── TriggerView ──────────────────────────────────────────────────────────────

@Composable
fun TriggerView(
    nudge: Nudge?,
    context: SimulationContext?,
    onTriggerAnalyticsEvent: ((Nudge) -> Unit)? = null,
    onTriggerNone: ((Nudge) -> Unit)? = null,
) {
    // The status comes from the context alone and sets both the header badge and whether the
    // message block below is drawn.
    val status = TriggerView.getStatus(context)
    // The helper returns a pair whose second element is a nullable event id, drawn under the
    // trigger text only when non-null.
    val (triggerText, analyticsEventId) = TriggerView.getReadableTrigger(nudge)

    CollapsibleRow(
        header = "Trigger",
        status = status,
        content = {
            Column(
                modifier             = Modifier.fillMaxWidth(),
                verticalArrangement  = Arrangement.Top,
                horizontalAlignment  = Alignment.Start,
            ) {
                // Status message at top (only when not SUCCESS)
                if (status != DebugStatus.SUCCESS) {
                    // A null result draws neither the message view nor its trailing spacer.
                    val statusMessage = TriggerView.getMessage(status, context, nudge)
                    if (statusMessage != null) {
                        // A missing headline is passed on as an empty string, while the supporting
                        // text is passed unchanged.
                        val (headline, supporting) = statusMessage
                        StatusMessageView(
                            status = status,
                            headline = headline ?: "",
                            supporting = supporting,
                        ) {
                            // For an event-based trigger the button forwards the nudge to
                            // onTriggerAnalyticsEvent; with no callback supplied the button still
                            // shows but does nothing when tapped.
                            if (status == DebugStatus.INFO) {
                                if (nudge != null && nudge.triggerConfig is TriggerConfig.Event) {
                                    ActionButton(
                                        action = { onTriggerAnalyticsEvent?.invoke(nudge) },
                                        icon = Icons.Default.FlashOn,
                                        contentDescription = "Manually trigger event",
                                    )
                                }
                            }
                            // The second button appears only for a Simple trigger whose type is
                            // NONE, so the two type checks keep both buttons from ever showing
                            // together.
                            if (status == DebugStatus.INFO) {
                                if (nudge != null && nudge.triggerConfig is TriggerConfig.Simple) {
                                    // The explicit cast repeats the is-check on the line above in
                                    // order to read the type field.
                                    if ((nudge.triggerConfig as TriggerConfig.Simple).type == SimpleNudgeTriggerType.NONE) {
                                        ActionButton(
                                            action = { onTriggerNone?.invoke(nudge) },
                                            icon = Icons.Default.FlashOn,
                                            contentDescription = "Manually trigger",
                                        )
                                    }
                                }
                            }
                        }
                        // This gap sits inside the null check, so it appears only below a drawn
                        // message.
                        Spacer(Modifier.height(8.dp))
                    }
                }

                // Trigger display
                Text(
                    text = "Trigger",
                    color = DebugTheme.monochromePlus05,
                    fontSize = DebugTheme.fontSizeMedium,
                )
                // Label and value are separated by half of the theme's small gap.
                Spacer(Modifier.height(DebugTheme.smallGaps / 2))
                StyledLimitText(triggerText)
                if (analyticsEventId != null) {
                    StyledLimitText(analyticsEventId)
                }

                // Page targeting section
                val pageTargeting = nudge?.pageTargeting
                if (pageTargeting != null) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = "Screen Conditions",
                        color = DebugTheme.monochromePlus05,
                        fontSize = DebugTheme.fontSizeMedium,
                    )
                    Spacer(Modifier.height(DebugTheme.smallGaps / 2))
                    // An empty config list means the nudge is not limited by screen, and it is
                    // shown as a sentence rather than as an empty section.
                    if (pageTargeting.configs.isEmpty()) {
                        StyledLimitText("On all screens")
                    } else {
                        // Both filters keep list order, so configs [A include, B exclude, C
                        // include] give includes [A, C] and excludes [B].
                        val includes = pageTargeting.configs.filter { !it.isExclude }
                        val excludes = pageTargeting.configs.filter { it.isExclude }
                        if (includes.isNotEmpty()) {
                            Text(
                                text = "Include on screens where",
                                color = DebugTheme.monochromePlus05,
                                fontSize = DebugTheme.fontSizeMedium,
                            )
                            for (tc in includes) {
                                // Labels are looked up by enum name, and any name missing from the
                                // map is shown raw, followed by the URL.
                                val matchLabel = TriggerView.matchTypeLabels[tc.matchType.name] ?: tc.matchType.name
                                StyledLimitText("$matchLabel ${tc.url}")
                            }
                        }
                        if (excludes.isNotEmpty()) {
                            // The 4dp gap is added only when an include list sits above, so the
                            // excludes never start with stray space.
                            if (includes.isNotEmpty()) {
                                Spacer(Modifier.height(4.dp))
                            }
                            Text(
                                text = "Exclude on screens where",
                                color = DebugTheme.monochromePlus05,
                                fontSize = DebugTheme.fontSizeMedium,
                            )
                            for (tc in excludes) {
                                val matchLabel = TriggerView.matchTypeLabels[tc.matchType.name] ?: tc.matchType.name
                                StyledLimitText("$matchLabel ${tc.url}")
                            }
                        }
                    }
                }

                // Temporary hide section
                val temporaryHide = nudge?.temporarilyHideTargeting
                // Unlike the screen section, an empty config list here hides the whole section.
                if (temporaryHide != null && temporaryHide.configs.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = "Temporarily hide if",
                        color = DebugTheme.monochromePlus05,
                        fontSize = DebugTheme.fontSizeMedium,
                    )
                    Spacer(Modifier.height(DebugTheme.smallGaps / 2))
                    for (tc in temporaryHide.configs) {
                        // Each row is prefixed with ∌ for an excluding config and ∋ otherwise, for
                        // example "∌ label url".
                        val excludeSymbol = if (tc.isExclude) "∌" else "∋"
                        val matchLabel = TriggerView.matchTypeLabels[tc.matchType.name] ?: tc.matchType.name
                        StyledLimitText("$excludeSymbol $matchLabel ${tc.url}")
                    }
                }

                // Pin target section (anchorable step)
                if (context != null && context.isAnchorableStep()) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = "Pin target element",
                        color = DebugTheme.monochromePlus05,
                        fontSize = DebugTheme.fontSizeMedium,
                    )
                    Spacer(Modifier.height(DebugTheme.smallGaps / 2))
                    // The current step index picks the step, and getOrNull yields null when the
                    // index is out of range.
                    val stepIndex = context.currentStepIndex
                    // The as? cast yields null when the step's form factor is not a PinFormFactor.
                    val pinFormFactor = nudge?.steps?.getOrNull(stepIndex)?.formFactor as? PinFormFactor
                    // Any null along this chain ends in an empty selector, so the section heading
                    // still shows above a blank line.
                    val selector = pinFormFactor?.anchorSelector?.selector ?: ""
                    StyledLimitText(selector)
                }
            }
        },
    )
}
