/*
 * Renders a current-location card that can carry a warning prompt tucked behind it.
 * CurrentLocationCard stacks an optional banner and a card in a Box. The card reports its measured
 * height into remembered state, and the banner reads that height to push its text below the card's
 * bottom edge. Whether a location name is present picks the card: FixCard shows an icon, the
 * title, the name and an optional details slot, while NoFixCard shows only a dimmed icon and the
 * title. The card and the banner send taps to separate callbacks in CurrentLocationCardData.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId
import com.weather.util.ui.compose.ScreenClasses

/**
 * The card and the banner share this shape, so their rounded corners line up where the banner
 * shows around the card.
 */
private val CARD_SHAPE = RoundedCornerShape(16.dp)

/**
 * The card sets no traversal index, so it keeps the default of 0. Within the traversal group,
 * accessibility services therefore reach the card first and the prompt second.
 */
private const val PROMPT_TRAVERSAL_INDEX = 1f

@Composable
fun CurrentLocationCard(data: CurrentLocationCardData, modifier: Modifier = Modifier) {
    // The density is captured here because onSizeChanged reports pixels, which must be converted
    // to Dp for the banner's padding.
    val density = LocalDensity.current
    // Starts at 0.dp, so on the first frame the banner is laid out with no offset. After the card
    // is measured, the state change triggers a recomposition that places the prompt text
    // correctly.
    var promptHeight by remember { mutableStateOf(0.dp) }

    // The caller's modifier applies to the outer Box, not to the card. isTraversalGroup scopes the
    // traversal indices of the card and the banner to this Box.
    Box(modifier = modifier.fillMaxWidth().semantics { isTraversalGroup = true }, contentAlignment = Alignment.TopStart) {
        // The banner is emitted before the card, so the Box draws it underneath. It is skipped
        // entirely when prompt is null.
        data.prompt?.let { promptText ->
            LocationPromptBanner(
                text = promptText,
                promptHeight = promptHeight,
                onTap = data.onTapPrompt,
            )
        }

        // The card's measured height lets the banner behind it push its content below the card.
        val cardMod = Modifier.fillMaxWidth().background(getAppColors().elephant30, CARD_SHAPE).onSizeChanged { promptHeight = with(density) { it.height.toDp() } }.clickableIgnoreRipple { data.onTap() }.semantics { role = Role.Button }
        // A null locationName selects NoFixCard, which uses only the title. In the previews,
        // "Loading..." with accessLost set still renders NoFixCard, because that card ignores
        // accessLost. The resolved preview supplies "New York, NY 10017" and gets FixCard.
        if (data.locationName == null) NoFixCard(data.title, cardMod) else FixCard(data, cardMod)
    }
}

/**
 * Preview with a prompt but no location name, which shows the banner behind a NoFixCard.
 */
@ScreenClasses
@Composable
private fun CurrentLocationCardNoAccessPreview() {
    ComponentPreview {
        CurrentLocationCard(
            data =
                CurrentLocationCardData(
                    prompt = "Tap to turn on location access",
                    title = "Alex Sample",
                    onTap = {},
                    onTapPrompt = {},
                ),
        )
    }
}

/**
 * Preview where accessLost is set but there is no location name, so the NoFixCard output stays the
 * same.
 */
@ScreenClasses
@Composable
private fun CurrentLocationCardNoBackgroundAccessPreview() {
    ComponentPreview {
        CurrentLocationCard(
            data =
                CurrentLocationCardData(
                    prompt = "Tap to enable background access",
                    title = "Loading...",
                    accessLost = true,
                    onTap = {},
                    onTapPrompt = {},
                ),
        )
    }
}

/**
 * Preview with a resolved name and no prompt, so only FixCard is drawn.
 */
@ScreenClasses
@Composable
private fun CurrentLocationCardResolvedPreview() {
    ComponentPreview {
        CurrentLocationCard(
            data =
                CurrentLocationCardData(
                    title = "Alex Sample",
                    onTap = {},
                    locationName = "New York, NY 10017",
                ),
        )
    }
}

/**
 * Card shown once a location name is known: renders the location icon, title, location name and
 * optional details.
 *
 * When [CurrentLocationCardData.accessLost] is true, the icon and title are tinted koala40 to
 * signal the dimmed state.
 */
@Composable
private fun FixCard(
    data: CurrentLocationCardData,
    modifier: Modifier,
) {
    // When access is not lost, panther is used. The same tint colours both the icon and the title,
    // so they always dim together.
    val tint = if (data.accessLost) getAppColors().koala40 else getAppColors().panther
    Column(
        modifier =
            modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                .testTagId("savedPlace"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The minimum height of 46dp keeps the text block the same height even if the text lines
        // render shorter.
        Column(
            modifier = Modifier.heightIn(min = 46.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(end = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The drawable switches with accessLost, while the tint from above is applied on
                // top of either image.
                Image(
                    painter =
                        painterResource(
                            if (data.accessLost) R.drawable.current_location_lost else R.drawable.ic_current_location,
                        ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).testTagId("currentLocation"),
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(tint),
                )
                LocalizedText(
                    text = data.title,
                    modifier = Modifier.testTagId("locationNickname"),
                    style = AppTheme.typography.bodyLBold,
                    color = tint,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // This card is reached from CurrentLocationCard only when locationName is non-null.
            // The empty fallback only satisfies the nullable type.
            LocalizedText(
                text = data.locationName ?: "",
                modifier = Modifier.testTagId("locationName"),
                style = AppTheme.typography.bodySRegular.copy(fontWeight = FontWeight.Normal),
                color = getAppColors().koala60,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Optional caller content is placed under the name text, inside the card's padding, so it
        // shares the card's background and tap handling.
        data.details?.invoke()
    }
}

/**
 * Tappable prompt banner drawn behind the current location card. Its minimum height and top
 * padding grow with [promptHeight] so the prompt text shows below the card.
 */
@Composable
private fun LocationPromptBanner(
    text: String,
    promptHeight: Dp,
    onTap: () -> Unit,
) {
    // Both paddings add to the card height. For example, if the card measures 70dp, the minimum
    // height is 106dp and the top padding is 80dp. That leaves the row's content 10dp below the
    // card's edge and gives at least 26dp of visible banner below the card.
    Row(
        modifier =
            Modifier
                .heightIn(min = promptHeight + 36.dp)
                .fillMaxWidth()
                .background(getAppColors().whale1, CARD_SHAPE)
                .padding(
                    start = 16.dp,
                    top = promptHeight + 10.dp,
                    end = 16.dp,
                    bottom = 12.dp,
                ).testTagId("coplanarCard")
                .clickableIgnoreRipple { onTap() }
                .semantics {
                    // The banner is marked as a button separately from the card, because it calls
                    // onTap for the prompt rather than the card's own onTap.
                    role = Role.Button
                    traversalIndex = PROMPT_TRAVERSAL_INDEX
                },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.warning_square),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(getAppColors().koala50),
        )
        // weight(1f) lets the text take all the remaining width, which pins the chevron to the end
        // of the row.
        LocalizedText(
            text = text,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.captionMRegular,
            color = getAppColors().panther,
        )
        Image(
            painter = painterResource(R.drawable.chevron_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(getAppColors().koala50),
        )
    }
}

/**
 * Card shown when no location name is known yet: a lost-location icon next to [text].
 */
@Composable
private fun NoFixCard(
    text: String,
    modifier: Modifier,
) {
    // The caller's modifier already carries the background, size reporting and click handler, so
    // this row only adds padding and a test tag.
    Row(
        modifier = modifier.padding(16.dp).testTagId("noCurrentLocationCard"),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.current_location_lost),
            contentDescription = null,
            modifier = Modifier.size(16.dp).testTagId("noCurrentLocationIcon"),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(getAppColors().koala40),
        )
        // This reuses the locationNickname test tag from FixCard, so the title is found by the
        // same tag in both states. Here it uses a heading style and a fixed dimmed colour.
        LocalizedText(
            text = text,
            modifier = Modifier.testTagId("locationNickname"),
            style = AppTheme.typography.headingH4,
            color = getAppColors().koala40,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
