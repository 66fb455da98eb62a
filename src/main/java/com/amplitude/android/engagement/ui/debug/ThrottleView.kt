/*
 * Draws the "Throttle" section of the debug panel for one nudge. It reads the simulation context,
 * gets a status from ThrottleView.getStatus and places everything inside a CollapsibleRow. The
 * section shows the survey or guide throttle limit that applies and a switch that turns the bypass
 * of custom throttles on or off through the engagement instance. Local remembered state controls
 * only an explanatory tooltip. The switch position comes from the context, so it changes only
 * after a new context reaches this composable.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.types.ThrottleLimit
import com.amplitude.android.engagement.ui.theme.DebugTheme

@Composable
internal fun ThrottleView(
    nudge: Nudge?,
    context: SimulationContext?,
    engagement: AmplitudeEngagementImpl,
    isNudgeRendering: Boolean
) {

    // A null context counts as no bypass. The switch then shows off, and getStatus gets false.
    val bypassCustomThrottle = context?.bypassCustomThrottles ?: false

    // The tooltip's visibility lives only in this composition. The row click and the icon button
    // both flip it, and it starts hidden again whenever the view re-enters composition.
    var showTooltip by remember { mutableStateOf(false) }
        // One status value sets the collapsible header and decides whether the message block below
        // is shown.
        val status = ThrottleView.getStatus(context, isNudgeRendering, bypassCustomThrottle)
        CollapsibleRow(
            title = "Throttle",
            status = status,
            contentBlock = {
            Column(modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // A message appears only for a status other than SUCCESS, and only when getMessage
                // returns non-null. The spacer is added only alongside a message, so a success
                // status adds no extra gap.
                if (status != DebugStatus.SUCCESS) {
                    val msg = ThrottleView.getMessage(status)
                    if (msg != null) {
                    StatusMessageView(status = status,
                        message = msg)
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
                // Section header
                Text(
                    text = "Throttle",
                    color = DebugTheme.monochromePlus05,
                    fontSize = DebugTheme.fontSizeMedium
                )

                Spacer(modifier = Modifier.height(DebugTheme.smallGaps / 2))

                val nudgeType = nudge?.type
                // The nudge type is matched by its enum name. Every other type, and a null nudge,
                // falls back to the guide limit. For example, a null nudge with a context that has
                // only surveyThrottleLimit set gives a null limit and shows "No limit".
                val limit: ThrottleLimit? = if (nudgeType?.name == "SURVEY") {
                    context?.surveyThrottleLimit
                } else {
                    context?.guideThrottleLimit
                }
                // The label follows the same choice as the limit, so the text never names surveys
                // while showing the guide limit.
                val label = if (nudgeType?.name == "SURVEY") "Survey" else "Guide"

                // enabled must be exactly true, so a null flag counts as disabled. With max 3 and
                // period "day" on a survey, the text is "3 Surveys per day". A missing max shows 1
                // and a missing period shows "unknown".
                if (limit != null && limit.enabled == true) {
                    val max = limit.max ?: 1
                    val period = limit.period ?: "unknown"
                    StyledLimitText("$max ${label}s per $period")
                } else {
                    StyledLimitText("No limit")
                }


                    Spacer(modifier = Modifier.height(12.dp))

                // The whole row toggles the tooltip. indication = null removes the visual press
                // feedback, and the remembered interaction source keeps one instance across
                // recompositions.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            showTooltip = !showTooltip
                        }
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Toggle title
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = "Ignore Throttle limits",
                                color = DebugTheme.monochromePlus05,
                                fontSize = DebugTheme.fontSizeMedium,
                                fontWeight = FontWeight.Medium
                            )

                            Spacer(modifier = Modifier.width(8.dp))
                            // This gives the info icon a button that performs the same toggle as
                            // the surrounding box.
                            IconButton(onClick = {
                                showTooltip = !showTooltip
                            }, modifier = Modifier.size(24.dp)) {
                                throttleIcon()
                            }
                        }

                        // checked is not held in local state. On a change, the engagement instance
                        // gets the new bypass flag first and is then asked to sync the simulation
                        // context, so the sync comes after the updated setting.
                        Switch(
                            checked = bypassCustomThrottle,
                            onCheckedChange = {
                                engagement.setBypassCustomThrottles(it)
                                engagement.syncSimulationContext()
                            }
                        )
                    }
                    // The tooltip is laid out after the row inside the same Box. The -50dp offset
                    // moves it up over the row visually, but offset does not change the space it
                    // takes in layout.
                    if (showTooltip) {
                        Column(
                            modifier = Modifier
                                .offset(y = -50.dp)
                                .padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The rounded bubble and the tail share
                            // DebugTheme.analyticsCorePlus05, so they read as one shape.
                            Box(
                                modifier = Modifier
                                    .background(DebugTheme.analyticsCorePlus05, RoundedCornerShape(8.dp))
                                    .padding(12.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Text(
                                    text = "Throttle limits won't be enforced while testing",
                                    color = DebugTheme.monochromeMinus05,
                                    fontSize = DebugTheme.fontSizeSmall
                                )
                            }

                            // Bubble tail
                            Box(
                                modifier = Modifier
                                    .size(16.dp, 8.dp)
                                    .offset(x = 40.dp)
                                    .background(
                                        DebugTheme.analyticsCorePlus05,
                                        shape = GenericShape { size, _ ->
                                            moveTo(0f, 0f)
                                            // The path runs from the top-left corner to the bottom
                                            // centre and back to the top-right. This forms a
                                            // downward-pointing triangle: on the 16×8 dp box its
                                            // tip sits at 8 dp across and 8 dp down.
                                            lineTo(size.width / 2f, size.height)
                                            lineTo(size.width, 0f)
                                            // close() draws the top edge back to the start so the
                                            // triangle can be filled.
                                            close()
                                        }
                                    )
                            )
                        }
                    }
                }
            }
        })
}
