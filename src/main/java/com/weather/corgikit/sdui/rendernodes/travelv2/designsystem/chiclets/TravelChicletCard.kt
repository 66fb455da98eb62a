/*
 * Renders a rounded, tinted chiclet tile with a one-line localized label above a caller-supplied
 * value row, optionally followed by extra content underneath. The tile's modifier chain starts
 * from the shared size helper and then adds the tint, an optional click, optional merged semantics
 * and an optional test tag. Inner padding is added last, so it sits inside the tinted background
 * and the touch area. When a spoken subtitle is given, it is joined to the localized label to form
 * the accessible description. The two size helpers at the end give full width plus the minimum
 * heights from the chiclet defaults.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.LocalStringProvider
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId

/** Travel-styled tile wrapper for chiclets. Caller supplies content. */
@Composable
fun TravelChicletCard(
    labelKey: String,
    severity: ChicletSeverity?,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    onClick: (() -> Unit)? = null,
    spacing: Dp = ChicletDefaults.visualizationSpacing,
    subtitle: String? = null,
    value: @Composable () -> Unit,
    extra: (@Composable () -> Unit)? = null,
) {
    // When the caller provides a spoken subtitle (AQI category, flood alert
    // label, modality + reason, etc.), combine the localized label and the
    // subtitle so VoiceOver / TalkBack announce the value alongside the
    // chiclet name. Without a subtitle no contentDescription is set.
    val spoken = subtitle?.let { LocalStringProvider.current.string(labelKey) + SPOKEN_SEPARATOR + it }
    // A null severity falls back to the unavailable tint. Because padding comes after the
    // background and click modifiers, the tinted area and the tap target both cover the padding.
    val cardModifier =
        chicletCardSizeModifier(modifier)
            .background(
                color = severity?.backgroundTint() ?: chicletUnavailableTint(),
                shape = RoundedCornerShape(ChicletDefaults.cornerRadius),
            )
            .then(
                if (onClick != null) {
                    // Click handling is attached only when a handler is given, so tiles without
                    // onClick stay non-interactive.
                    Modifier.clickableIgnoreRipple(onClick = onClick)
                } else {
                    Modifier
                },
            )
            .then(
                if (spoken != null) {
                    // Merging descendants folds the child label and value into this node, so the
                    // tile is announced as one element carrying the combined description.
                    Modifier.semantics(mergeDescendants = true) {
                        contentDescription = spoken
                        // The button role is only set when a subtitle also exists, so a clickable
                        // tile without a subtitle gets no role and no description.
                        if (onClick != null) {
                            role = Role.Button
                        }
                    }
                } else {
                    Modifier
                },
            )
            .then(
                if (testTag != null) {
                    // The test tag is applied only when provided and sits before padding, so it
                    // tags the full tile.
                    Modifier.testTagId(testTag)
                } else {
                    Modifier
                },
            )
            .padding(ChicletDefaults.padding)

    // A spacing gap is applied only when extra content exists; otherwise children simply stack
    // from the top.
    Column(
        modifier = cardModifier,
        verticalArrangement = if (extra != null) Arrangement.spacedBy(spacing) else Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween with a minimum height pins the label to the top and the value row to the
        // bottom whenever the block is taller than its content.
        Column(
            modifier = chicletInfoBlockSizeModifier(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // The same labelKey also feeds the spoken description above. Here it is clipped to one
            // line with an ellipsis, at 80% opacity.
            LocalizedText(
                text = labelKey,
                style = AppTheme.typography.captionMRegular,
                color = appColors.panther.copy(alpha = 0.8f),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            // Whatever value() emits is laid out horizontally with dataSpacing gaps and centered
            // vertically.
            Row(
                horizontalArrangement = Arrangement.spacedBy(ChicletDefaults.dataSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                value()
            }
        }
        // Extra content sits below the info block, outside its minimum-height area.
        extra?.invoke()
    }
}

/**
 * Joiner used when combining a chiclet's label with a spoken subtitle into
 * one accessible contentDescription.
 */
private const val SPOKEN_SEPARATOR = ", "

/** Full width with the chiclet card's minimum height. */
fun chicletCardSizeModifier(base: Modifier = Modifier): Modifier =
    base.fillMaxWidth().heightIn(min = ChicletDefaults.cardHeight)

/** Full width with the chiclet info block's minimum height. */
fun chicletInfoBlockSizeModifier(base: Modifier = Modifier): Modifier =
    base.fillMaxWidth().heightIn(min = ChicletDefaults.infoBlockHeight)
