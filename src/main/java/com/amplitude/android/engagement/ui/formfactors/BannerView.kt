/*
 * Draws a banner nudge step as a rounded, shadowed card pinned to the top or bottom of a
 * screen-filling box. The screen width and orientation choose one of three arrangements: a
 * vertical stack on phones, a split row on landscape phones or a centred row on wide screens. Each
 * arrangement places the same header, markdown, actions and close pieces supplied by
 * NudgeLayoutComponents. The view keeps no state of its own, and onClose is handed only to those
 * components.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.BannerFormFactor
import com.amplitude.android.engagement.types.BannerPosition
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutComponents
import com.amplitude.android.engagement.ui.theme.NudgeTheme

@Composable
internal fun BannerView(
    nudge: Nudge,
    step: NudgeStep,
    onClose: () -> Unit
) {
    val configuration = LocalConfiguration.current
    // The components are built on each composition from nudge and step. Each of its slots (Header,
    // Markdown, Actions, Close) is then invoked as a composable inside whichever layout branch is
    // chosen below.
    val components = NudgeLayoutComponents(nudge, step, onClose = onClose)
    
    // The width test runs before the orientation test. A landscape screen 800dp wide is therefore
    // TABLET. Only screens narrower than 600dp reach the orientation check, and a 411dp portrait
    // phone ends as PHONE.
    val displayType = when {
        configuration.screenWidthDp >= 600 -> DisplayType.TABLET
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> DisplayType.PHONE_LANDSCAPE
        else -> DisplayType.PHONE
    }
    
    // A step whose form factor is not a BannerFormFactor casts to null here. In that case the
    // banner falls back to the bottom edge.
    val bannerFormFactor = step.formFactor as? BannerFormFactor
    val position = bannerFormFactor?.position ?: BannerPosition.BOTTOM
    
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // This when is used as a value and has no else branch, so every BannerPosition entry needs
        // its own branch here.
        val alignment = when (position) {
            BannerPosition.TOP -> Alignment.TopCenter
            BannerPosition.BOTTOM -> Alignment.BottomCenter
        }
        // The padding comes after fillMaxWidth, so the card is inset from the screen edges by the
        // theme padding on every side.
        Box(
            modifier = Modifier
                .align(alignment)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(NudgeTheme.theme.padding.dp)
        ) {
            // The shadow is applied before clip so it is drawn outside the rounded outline, and
            // both use the same corner radius. The background comes after clip, so the surface
            // colour fills only the rounded shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 5.dp,
                        shape = RoundedCornerShape(NudgeTheme.theme.cornerRadius.dp)
                    )
                    .clip(RoundedCornerShape(NudgeTheme.theme.cornerRadius.dp))
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                when (displayType) {
                    DisplayType.PHONE_LANDSCAPE -> {
                        // Split layout
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(NudgeTheme.theme.padding.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) gives the text column whatever width remains after the
                            // actions box and the close button are measured.
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(NudgeTheme.theme.gaps.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                components.Header()
                                components.Markdown()
                            }
                            
                            // The 30% is taken from the full screen width, not the card's width.
                            // On a 560dp screen this gives 168dp, and the start padding then sits
                            // inside that width, leaving 152dp for the actions.
                            Box(
                                modifier = Modifier
                                    .width(configuration.screenWidthDp.dp * 0.3f)
                                    .padding(start = 16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                components.Actions()
                            }
                            
                            // In this layout the close button sits inline at the end of the row.
                            // The floating close below is drawn only for PHONE.
                            components.Close()
                        }
                    }
                    DisplayType.TABLET -> {
                        // Horizontal center layout
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(NudgeTheme.theme.padding.dp),
                            horizontalArrangement = Arrangement.spacedBy(NudgeTheme.theme.gaps.dp, Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This spacer and the one after the actions split the leftover width
                            // equally, which centres the content. The close button comes after the
                            // trailing spacer, so it ends up at the row's end.
                            Spacer(modifier = Modifier.weight(1f))
                            components.Header()
                            components.Markdown()
                            
                            // On an 800dp screen this box is 200dp wide, and after 16dp of padding
                            // on each side 168dp is left for the actions.
                            Box(
                                modifier = Modifier
                                    .width(configuration.screenWidthDp.dp * 0.25f)
                                    .padding(horizontal = 16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                components.Actions()
                            }
                            
                            Spacer(modifier = Modifier.weight(1f))
                            components.Close()
                        }
                    }
                    // This column has no close button; the phone layout gets it from the overlay
                    // drawn after the card.
                    DisplayType.PHONE -> {
                        // Vertical stack
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(NudgeTheme.theme.padding.dp),
                            verticalArrangement = Arrangement.spacedBy(NudgeTheme.theme.gaps.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            components.Header()
                            components.Markdown()
                            
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                components.Actions()
                            }
                        }
                    }
                }
            }
            
            // Floating close button
            if (displayType == DisplayType.PHONE) {
                // This box is declared after the card inside the same wrapping Box, so it is drawn
                // above the card's top-right corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(16.dp)
                ) {
                    components.Close()
                }
            }
        }
    }
}
