/*
 * Builds two layouts of the Radar Map menu, a full-screen sheet and a shadowed side card, and both
 * stack the same private header above RadarMapMenu with the same data and actions. The header's
 * close button calls actions.onClose, and the side card also sends system back to that callback
 * while enabled. menuWidth is passed on unchanged to RadarMapMenu. The preview functions wrap
 * invoke helpers in StatelessPreviewScaffold.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.RoundIconButton
import com.weather.corgikit.ui.stateless.components.SheetHeader
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/** Height of the close-button header row. */
private val HEADER_HEIGHT = 56.dp

/** Top padding of the side-card panel. */
private val SIDE_CARD_TOP_PADDING = 18.dp

/** Drop-shadow elevation for the side-card panel. */
private val SIDE_CARD_ELEVATION = 5.dp

/** Header row inside the menu surfaces — title + close button. */
@Composable
private fun RadarMapMenuHeader(
    title: String,
    closeLabel: String,
    onClose: () -> Unit,
) {
    // The close button goes in the leading slot and has a transparent background. It gets a 48 dp
    // touch area around a 16 dp icon, inside a header row fixed at HEADER_HEIGHT.
    SheetHeader(
        title = title,
        titleTestTag = "radarMapMenuTitle",
        modifier = Modifier
            .fillMaxWidth()
            .height(HEADER_HEIGHT)
            .padding(horizontal = 4.dp)
            .testTagId("radarMapMenuHeader")
            .navigatorTarget("radarMapMenuHeader"),
        leadingContent = {
            RoundIconButton(
                iconRes = R.drawable.ic_close,
                contentDescription = closeLabel,
                onClick = onClose,
                testTag = "radarMapMenuClose",
                size = 48.dp,
                iconSize = 16.dp,
                backgroundColor = Color.Transparent,
            )
        },
    )
}

/**
 * Full-screen layout of the Radar Map menu.
 *
 * Layout: header (title + close) on top; menu rows fill the remaining
 * height. Background uses `dove`.
 */
@Composable
fun RadarMapMenuSheet(
    data: RadarMapMenuData,
    actions: RadarMapMenuActions,
    modifier: Modifier = Modifier,
    menuWidth: Dp = 0.dp,
    safeBottomPadding: Dp = 0.dp,
) {
    val appColors = getAppColors()

    // The caller's modifier comes first, so its constraints apply before fillMaxSize. The
    // background is drawn after sizing, so dove covers the whole filled area; the menu ends
    // above the modal's safe bottom inset.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(appColors.dove)
            .padding(bottom = safeBottomPadding)
            .testTagId("radarMapMenuSheet")
            .navigatorTarget("radarMapMenuSheet"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RadarMapMenuHeader(
            title = data.title,
            closeLabel = data.closeLabel,
            onClose = actions.onClose,
        )
        // weight(1f) gives the menu all the height left after the fixed header. On an 800 dp tall
        // column, the menu gets 800 − 56 = 744 dp.
        RadarMapMenu(
            data = data,
            actions = actions,
            modifier = Modifier.weight(1f),
            menuWidth = menuWidth,
        )
    }
}

/**
 * Each sheet preview runs one invoke helper inside StatelessPreviewScaffold and is annotated with
 * ScreenClasses.
 */
@ScreenClasses
@Composable
fun RadarMapMenuSheetFreePreview() {
    StatelessPreviewScaffold { invokeFreeSheetPreview() }
}

@ScreenClasses
@Composable
fun RadarMapMenuSheetLongCopyPreview() {
    StatelessPreviewScaffold { invokeLongCopySheetPreview() }
}

@ScreenClasses
@Composable
fun RadarMapMenuSheetSamsungPreview() {
    StatelessPreviewScaffold { invokeSamsungSheetPreview() }
}

/**
 * Side-card layout of the Radar Map menu — a shadowed `dove` panel with the
 * header on top and the menu rows filling the remaining height. No backdrop.
 */
@Composable
fun RadarMapMenuSideCard(
    data: RadarMapMenuData,
    actions: RadarMapMenuActions,
    modifier: Modifier = Modifier,
    menuWidth: Dp = 0.dp,
    enabled: Boolean = true,
) {
    val appColors = getAppColors()
    // Hardware back / system gesture closes the side card while enabled.
    BackHandler(enabled = enabled, onBack = actions.onClose)

    // The shadow comes before the background, so it is cast around the dove panel. The padding
    // comes after the background, so the 18 dp top gap is also painted dove rather than left
    // clear.
    Column(
        modifier = modifier
            .fillMaxSize()
            .shadow(elevation = SIDE_CARD_ELEVATION)
            .background(appColors.dove)
            .padding(top = SIDE_CARD_TOP_PADDING)
            .testTagId("radarMapMenuSideCard")
            .navigatorTarget("radarMapMenuSideCard"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RadarMapMenuHeader(
            title = data.title,
            closeLabel = data.closeLabel,
            onClose = actions.onClose,
        )

        // Here the menu gets the height left after both the top padding and the header. On an 800
        // dp tall card, that is 800 − 18 − 56 = 726 dp.
        RadarMapMenu(
            data = data,
            actions = actions,
            modifier = Modifier.weight(1f),
            menuWidth = menuWidth,
        )
    }
}

/**
 * The side-card previews follow the same pattern as the sheet previews, each wrapping one invoke
 * helper in StatelessPreviewScaffold.
 */
@ScreenClasses
@Composable
fun RadarMapMenuSideCardFreePreview() {
    StatelessPreviewScaffold { invokeFreeCardPreview() }
}

@ScreenClasses
@Composable
fun RadarMapMenuSideCardPremiumProPreview() {
    StatelessPreviewScaffold { invokePremiumProCardPreview() }
}

@ScreenClasses
@Composable
fun RadarMapMenuSideCardSignedOutPreview() {
    StatelessPreviewScaffold { invokeSignedOutCardPreview() }
}
