/*
 * Builds a Compose debug panel for previewing a simulated nudge, backed by an
 * AmplitudeEngagementImpl. DebugMenuView collects the engagement's simulationContext as state,
 * shows the simulated nudge's title and variant ID, and shows whether activeNudgeViewManagers
 * holds an entry for that variant. A "Trigger Nudge" action picks triggerAnalyticsEvent or
 * triggerNone from the nudge's trigger config, and each of these calls onDismiss before handing a
 * payload to the engagement. The footer reports restart as onClose(true) and close as
 * onClose(false). DebugSection, InfoCard and InfoRow give the labelled, bordered, copyable rows.
 */
package com.amplitude.android.engagement.ui.debug

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.R
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SimpleNudgeTriggerType
import com.amplitude.android.engagement.types.Trigger
import com.amplitude.android.engagement.types.TriggerConfig
import com.amplitude.android.engagement.types.TriggerData
import com.amplitude.android.engagement.types.TriggerEventOverrides
import com.amplitude.android.engagement.types.TriggerEventPayload
import com.amplitude.android.engagement.types.TriggerSource
import com.amplitude.android.engagement.types.TriggerSourceProperties
import com.amplitude.android.engagement.types.TriggerSourceType
import com.amplitude.android.engagement.types.TriggerType
import com.amplitude.android.engagement.ui.theme.DebugTheme

/**
 * Full-width 1dp divider in the row border colour, placed between InfoRows inside an InfoCard.
 */
@Composable
private fun DebugHorizontalDivider() {
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = DebugTheme.rowBorder
    )
}

/**
 * Recomposes whenever simulationContext emits. onClose receives true for Restart Preview and false
 * for Close Preview. onDismiss may be null, in which case triggering the nudge dismisses nothing.
 */
@Composable
fun DebugMenuView(
    engagement: AmplitudeEngagementImpl,
    onClose: (Boolean) -> Unit,
    onDismiss: (() -> Unit)? = null
) {
    // Get current simulation state
    val simulationContext by engagement.simulationContext.collectAsState()

    // Full container with proper background
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.9f)
            .background(DebugTheme.modalBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // Header and scrolling content sit in this Column, while the footer is a sibling inside
        // the Box aligned to its bottom, so it overlays the content. The 80dp bottom padding below
        // keeps the last card scrollable above the footer.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Header: Logo (top area)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(DebugTheme.modalBackground)
                    .padding(DebugTheme.mediumGaps),
                contentAlignment = Alignment.TopStart
            ) {
                // Amplitude logo
                Image(
                    painter = painterResource(id = R.drawable.ic_amplitude_full_logo),
                    contentDescription = "Amplitude Logo",
                    modifier = Modifier
                        .height(24.dp)
                        .align(Alignment.Center)
                )
            }

            // Content: DETAILS + DEBUG sections
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(DebugTheme.mediumGaps)
                    .padding(bottom = 80.dp) // Space for footer
            ) {
                // Both simulationContext and its simulatedNudge can be null. In that case the rows
                // show empty strings, and the rendering check looks up a null key. The rendering
                // check is evaluated each time this content composes.
                val simulatedNudge = simulationContext?.simulatedNudge

                // Check if the nudge currently has an active view manager
                val isNudgeRendering = engagement.activeNudgeViewManagers.containsKey(simulatedNudge?.variantId)

                // DETAILS section header and card
                DebugSection(
                    title = "DETAILS",
                    content = {
                        InfoCard {
                            // The title is converted with toString, and a null nudge or null title
                            // shows as an empty string.
                            InfoRow(
                                title = "Title",
                                value = simulatedNudge?.title?.toString() ?: ""
                            )
                            // Separates the Title and Variant ID rows within the same card.
                            DebugHorizontalDivider()
                            InfoRow(
                                title = "Variant ID",
                                value = simulatedNudge?.variantId?.toString() ?: ""
                            )
                        }
                    }
                )

                Spacer(modifier = Modifier.height(DebugTheme.mediumGaps))

                // DEBUG section header and card
                DebugSection(
                    title = "DEBUG",
                    content = {
                        InfoCard {
                            // Shows "Yes" only when the map lookup above found the simulated
                            // nudge's variant ID.
                            InfoRow(
                                title = "Rendering",
                                value = if (isNudgeRendering) "Yes" else "No"
                            )
                            DebugHorizontalDivider()
                            // This Text acts as the trigger button. Because padding comes after
                            // clickable in the modifier chain, the touch area includes the
                            // padding.
                            Text(
                                text = "Trigger Nudge",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // An Event config goes to the analytics-event path. Every
                                        // other case, including a null nudge or null config, goes
                                        // to triggerNone, which does its own validation. For
                                        // example, a Simple config whose type is not NONE reaches
                                        // triggerNone, only logs a failure, and does not call
                                        // onDismiss.
                                        when (simulatedNudge?.triggerConfig) {
                                            is TriggerConfig.Event -> triggerAnalyticsEvent(engagement, simulatedNudge) { onDismiss?.invoke() }
                                            else -> triggerNone(engagement, simulatedNudge) { onDismiss?.invoke() }
                                        }
                                    }
                                    .padding(DebugTheme.mediumGaps),
                                color = DebugTheme.analyticsCorePrimaryBase,
                                fontSize = DebugTheme.fontSizeMedium
                            )
                        }
                    }
                )
            }
        }

        // Footer: Sticky at bottom
        Column(
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // Uses the default divider styling, unlike DebugHorizontalDivider, to mark the top
            // edge of the sticky footer.
            HorizontalDivider()

            // Both footer buttons use weight(1f), so each takes half of the row width left after
            // the gap between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(DebugTheme.mediumGaps),
                horizontalArrangement = Arrangement.spacedBy(DebugTheme.mediumGaps),
                verticalAlignment = Alignment.Top
            ) {
                // Restart Preview Button
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onClose(true) }
                        .padding(vertical = DebugTheme.smallGaps),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = Icons.Default.Refresh,
                        contentDescription = "Restart",
                        modifier = Modifier.size(20.dp),
                        tint = DebugTheme.analyticsCorePrimaryBase
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "Restart Preview",
                        color = DebugTheme.monochromePlus02,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }

                // Close Preview Button
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onClose(false) }
                        .padding(vertical = DebugTheme.smallGaps),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                        modifier = Modifier.size(20.dp),
                        tint = Color.Red
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "Close Preview",
                        color = DebugTheme.monochromePlus02,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Puts a small medium-weight caption above arbitrary composable content, with a gap of mediumGaps
 * between them.
 */
@Composable
private fun DebugSection(
    title: String,
    content: @Composable () -> Unit
) {
    Column {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = DebugTheme.mediumGaps),
            color = DebugTheme.monochromePlus02,
            fontSize = DebugTheme.fontSizeSmall,
            fontWeight = FontWeight.Medium
        )
        content()
    }
}

/**
 * Full-width card with 8dp rounded corners, the row background colour and a 1dp border in the row
 * border colour, wrapping a group of rows.
 */
@Composable
private fun InfoCard(
    content: @Composable () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = DebugTheme.rowBackground
        ),
        border = BorderStroke(1.dp, DebugTheme.rowBorder)
    ) {
        content()
    }
}

/**
 * Shows a label and a value side by side, plus a button that copies the value to the clipboard and
 * confirms with a short toast.
 */
@Composable
private fun InfoRow(
    title: String,
    value: String
) {
    // The clipboard manager and context are read here during composition because the onClick
    // lambda below is not composable; the lambda captures these values.
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(DebugTheme.mediumGaps),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights split the row width 1:3. For example, a 320dp content width gives 80dp to
        // the label and 240dp to the value group.
        Text(
            text = title,
            modifier = Modifier.weight(0.25f), // 25% for labels
            color = DebugTheme.monochromePlus02,
            fontSize = DebugTheme.fontSizeMedium
        )

        Row(
            modifier = Modifier.weight(0.75f), // 75% for values
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the value whatever the inner row has left after the 8dp spacer and
            // the 24dp button. Long values therefore wrap inside their slot instead of pushing the
            // copy button out, and they stay right-aligned.
            Text(
                text = value,
                modifier = Modifier.weight(1f),
                color = DebugTheme.monochromePlus05,
                fontSize = DebugTheme.fontSizeMedium,
                textAlign = TextAlign.End
            )

            Spacer(modifier = Modifier.width(8.dp))

            // Copies exactly the displayed string, so an absent title or variant ID copies an
            // empty string and still shows the toast.
            IconButton(
                onClick = {
                    clipboardManager.setText(AnnotatedString(value))
                    Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show()
                },
                modifier = Modifier.size(24.dp)
            ) {
                Icon(
                    Icons.Default.ContentCopy,
                    contentDescription = "Copy",
                    tint = DebugTheme.monochromePlus02,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}

/**
 * Sends an analytics-event trigger for the given nudge
 */
private fun triggerAnalyticsEvent(
    engagement: AmplitudeEngagementImpl,
    nudge: Nudge?,
    onDismiss: () -> Unit
) {
    // Reading the config into a local val lets the `is` check below smart-cast it to
    // TriggerConfig.Event.
    val triggerConfig = nudge?.triggerConfig
    // If the nudge is null or the config is not an Event, nothing happens: onDismiss is not called
    // and nothing is logged.
    if (nudge != null && triggerConfig is TriggerConfig.Event) {
        // The same trigger type is used both for the trigger and for the source properties, so the
        // two agree.
        val tsType = TriggerType.ANALYTICS_EVENT
        // The payload takes its event type from the config's event and uses empty event
        // properties. It sets showNudge to true in the overrides and, unlike triggerNone, sets no
        // variantId.
        val _payload = TriggerEventPayload(
            trigger = Trigger(
                type = tsType,
                data = TriggerData(
                    eventType = triggerConfig.data.event,
                    eventProperties = emptyMap()
                )
            ),
            source = TriggerSource(
                type = TriggerSourceType.TRIGGER,
                properties = TriggerSourceProperties(triggerType = tsType)
            ),
            overrides = TriggerEventOverrides(showNudge = true)
        )


        // The dismiss callback runs first, and only then is the directed trigger sent for this
        // nudge.
        onDismiss()
        engagement.sendDirectedTrigger(nudge, _payload)
    }
}

/**
 * Triggers a "none" (direct) event
 */
private fun triggerNone(
    engagement: AmplitudeEngagementImpl,
    nudge: Nudge?,
    onDismiss: () -> Unit
) {
    // Logs the incoming title before validation; the title prints as null when no nudge was
    // passed.
    AmplitudeEngagementImpl.logger.debug("triggerNone called with nudge: ${nudge?.title}")

    // The local val lets the check below smart-cast the config to TriggerConfig.Simple.
    val triggerConfig = nudge?.triggerConfig
    // Only a non-null nudge whose Simple config has type NONE gets forced. Every other case falls
    // to the logging branch.
    if (nudge != null && triggerConfig is TriggerConfig.Simple &&
        triggerConfig.type == SimpleNudgeTriggerType.NONE) {

        // Create a payload for a direct trigger
        val payload = TriggerEventPayload(
            variantId = nudge.variantId,
            trigger = Trigger(type = TriggerType.DIRECT),
            source = TriggerSource(type = TriggerSourceType.DEBUG)
        )

        // The payload ties the direct trigger to the nudge's variantId and uses DEBUG as its
        // source type.
        AmplitudeEngagementImpl.logger.debug("triggerNone calling forceTriggerSingleNudge with payload: $payload")
        // As in the event path, dismissal runs before the engagement forces this single nudge.
        onDismiss()
        engagement.forceTriggerSingleNudge(nudge, payload)
    } else {
        // The safe cast logs the Simple type when one exists and null otherwise, which makes clear
        // why validation failed.
        AmplitudeEngagementImpl.logger.debug("triggerNone validation failed - nudge: $nudge, triggerConfig: $triggerConfig, type: ${(triggerConfig as? TriggerConfig.Simple)?.type}")
    }
}
