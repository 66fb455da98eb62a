/*
 * Lays out one nudge step in a classic stacked form: a close button floating in a top corner, a
 * scrollable body (header, optional markdown, survey and media), and an actions area beneath it.
 * The slots themselves come from NudgeLayoutComponents, and this layout only decides their order,
 * placement, spacing and whether each is shown. The isCarousel flag changes three things: it drops
 * the close button, drops the footer, and stretches the body to fill the available height. Padding
 * and gaps are read from NudgeTheme.getTheme() on every composition.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.amplitude.android.engagement.types.ButtonBlock
import com.amplitude.android.engagement.types.ContentAlignment
import com.amplitude.android.engagement.types.MarkdownBlock
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.ui.theme.NudgeTheme

@Composable
internal fun ClassicLayout(
    step: NudgeStep,
    components: NudgeLayoutComponents,
    modifier: Modifier = Modifier,
    isCarousel: Boolean = false,
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // The close button sits opposite the title: an END-aligned title puts it at the top start,
        // and any other alignment puts it at the top end. zIndex 10 keeps it drawn above the
        // content box, which is declared after it and would otherwise cover it.
        if (!isCarousel) {
            components.Close(
                Modifier
                    .align(
                        if (step.formFactor.titleAlignment == ContentAlignment.END) Alignment.TopStart else Alignment.TopEnd,
                    )
                    .zIndex(10f),
            )
        }

        Box(
            modifier =
                modifier
                    .defaultMinSize(minHeight = 20.dp)
                    .padding(NudgeTheme.getTheme().padding.dp),
        ) {
            Column {
                // Weighting the body lets it scroll within the available height while Actions stay
                // visible below it. Because fill is set only in a carousel, the body takes the
                // whole remaining height there, and elsewhere only what its content needs.
                Column(
                    modifier = Modifier.weight(1f, fill = isCarousel).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(NudgeTheme.getTheme().gaps.dp),
                ) {
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        components.Header(Modifier.fillMaxWidth())
                    }

                    // Render Markdown if any Markdown block has content
                    if (step.content.filterIsInstance<MarkdownBlock>()
                            .any { it.meta.value.isNotEmpty() }
                    ) {
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The chosen alignment is passed to Markdown as a plain number; for
                            // example, a CENTER content alignment sends 4.
                            val alignment =
                                when (step.formFactor.contentAlignment) {
                                    ContentAlignment.END -> 3
                                    ContentAlignment.CENTER -> 4
                                    else -> 2 // default to START
                                }
                            components.Markdown(alignment = alignment)
                        }
                    }

                    // Render components
                    components.Survey()
                    components.Media()
                }

                Column(
                    verticalArrangement =
                        when {
                            // The theme gap separates actions from the footer only when the step
                            // has at least one ButtonBlock and the nudge shows a step counter.
                            // Otherwise the items stack with no gap.
                            step.content.filterIsInstance<ButtonBlock>().isNotEmpty() &&
                                components.nudge.showStepCounter -> {
                                Arrangement.spacedBy(NudgeTheme.getTheme().gaps.dp)
                            }
                            else -> Arrangement.Top
                        },
                    horizontalAlignment = Alignment.Start,
                ) {
                    components.Actions()

                    if (!isCarousel) {
                        components.Footer()
                    }
                }
            }
        }
    }
}
