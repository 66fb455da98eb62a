/*
 * Draws one row of a saved-places editing list, plus a preview composable that hosts
 * PremiumOverlayModal. The row has a rounded card with a location icon, a one-line name and
 * subtitle, an optional edit button and a delete button, with a drag handle outside the card. The
 * caller supplies a dragged flag, which only changes the card's color and shadow. Each icon name
 * is resolved through the supplied ResourceProvider, but a blank name falls back to a bundled
 * drawable. Clicks are handed back through the two callbacks, and the row keeps no state of its
 * own.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.context.backgroundRounded
import com.weather.corgikit.context.sizeWithTestTag
import com.weather.corgikit.context.testTagFromParts
import com.weather.corgikit.diagnostics.ui.featureoverride.readDoveColor
import com.weather.corgikit.location.isCityLevelLocationType
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.preview
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.utils.shadow
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import com.weather.util.ui.toTestTag

/**
 * Shows PremiumOverlayModal inside a top-start aligned Column on the dove background, passing
 * NodeInfo.preview and fixed text arguments positionally.
 */
@ScreenClasses
@Composable
fun PremiumOverlayModalPreview() {
    Column(
        modifier = Modifier
            .background(color = getAppColors().dove),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PremiumOverlayModal(
            "",
            NodeInfo.preview,
            "Test overlay",
            "Log in",
            "Log into your account to update the names of your saved places.",
            "",
            "",
            modifier = Modifier
        )
    }
}

/**
 * editIconName has three cases: null removes the edit button entirely, blank shows the bundled pen
 * icon, and any other value is looked up through appResourceProvider. The other three icon names
 * are non-null and only switch between the bundled drawable and the provider lookup.
 */
@ScreenClasses
@Composable
fun SavedPlacesItemCard(
    modifier: Modifier = Modifier,
    place: PlaceCardData,
    dragIconName: String,
    editIconName: String?,
    deleteIconName: String,
    savedLocationIconName: String,
    appResourceProvider: ResourceProvider,
    dragged: Boolean = false,
    onEditNameClicked: (PlaceCardData) -> Unit,
    onDeleteClicked: () -> Unit
) {
    // A dragged card uses readDoveColor() with a shadow, while a resting card uses elephant30 with
    // no shadow, so the lifted item stands out from its neighbours.
    val bgColor = if (dragged) readDoveColor() else getAppColors().elephant30
    val backgroundModifier = if (dragged) {
        // The ARGB value 0x33000000 is black at alpha 0x33, roughly 20% opacity, blurred over
        // 24.dp.
        Modifier.shadow(color = Color(0x33000000), blurRadius = 24.dp)
    } else {
        Modifier
    }

    // The test tag joins "savedPlace_" with the place id's tag form, so each row can be found by
    // its place. The 12.dp spacing separates the card from the drag handle.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTagFromParts("savedPlace_", place.placeId.toTestTag()),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The shadow modifier comes first in the chain, then the rounded background, then the
        // padding. With padding last, the 16.dp inset falls inside the colored area. weight(1f)
        // lets the card take all the width the drag handle leaves.
        Row(
            modifier = backgroundModifier
                .weight(1f)
                .backgroundRounded(color = bgColor, cornerRadius = 16f)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column whatever width the buttons leave, so a long name is
            // ellipsized instead of pushing the buttons out of the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    // Only city-level locations are left visible in session replays
                    .then(
                        if (isCityLevelLocationType(place.locationType)) {
                            Modifier
                        } else {
                            Modifier.sessionReplayMask()
                        }
                    ),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A blank savedLocationIconName falls back to R.drawable.ic_location. The
                    // icon's content description is the place's contextName, the same text shown
                    // in the subtitle.
                    Icon(
                        painter = painterResource(
                            if (savedLocationIconName.isBlank()) {
                                R.drawable.ic_location
                            } else {
                                appResourceProvider.drawable(savedLocationIconName)
                            }
                        ),
                        contentDescription = place.contextName,
                        modifier = Modifier.testTagId("icon"),
                        tint = getAppColors().panther,
                    )
                    LocalizedText(
                        modifier = Modifier.testTagId("title"),
                        text = place.presentationName,
                        style = AppTheme.typography.headingH4,
                        color = getAppColors().panther,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                LocalizedText(
                    modifier = Modifier.testTagId("subtitle"),
                    text = place.contextName,
                    style = AppTheme.typography.bodySRegular,
                    color = getAppColors().koala50,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            if (editIconName != null) {
                // The click passes the place back to onEditNameClicked, so one callback can serve
                // every row.
                RoundButton(
                    style = RoundButtonStyle.OnboardingLocationLight,
                    enabled = true,
                    isSelected = true,
                    icon = if (editIconName.isBlank()) {
                        R.drawable.ic_edit_pen
                    } else {
                        appResourceProvider.drawable(editIconName)
                    },
                    iconColor = getAppColors().panther,
                    color = getAppColors().panther5,
                    onClick = { onEditNameClicked(place) },
                )
            }
            // The delete button always renders. onDeleteClicked receives no argument, so the
            // caller must already know which place the lambda belongs to.
            RoundButton(
                style = RoundButtonStyle.EditPlacesDelete,
                enabled = true,
                isSelected = false,
                icon = if (deleteIconName.isBlank()) {
                    R.drawable.ic_delete
                } else {
                    appResourceProvider.drawable(deleteIconName)
                },
                onClick = { onDeleteClicked() },
            )
        }
        // The drag handle sits outside the colored card and is tinted elephant50. sizeWithTestTag
        // sets its size to 16 and tags it "dragHandle".
        Icon(
            modifier = sizeWithTestTag(16f, Modifier, "dragHandle"),
            painter = painterResource(
                id = if (dragIconName.isBlank()) {
                    R.drawable.ic_draggable
                } else {
                    appResourceProvider.drawable(dragIconName)
                }
            ),
            tint = getAppColors().elephant50,
            contentDescription = "Common:move",
        )
    }
}
