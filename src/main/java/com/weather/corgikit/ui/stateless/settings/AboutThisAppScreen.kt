package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

@Composable
public fun AboutThisAppScreen(
    data: AboutThisAppScreenData,
    navBar: SettingsNavBarData,
    modifier: Modifier = Modifier
) {
    // The page identifier string is bundled with the title into SettingsDetailScreenData, and the
    // trailing false is passed positionally as SettingsDetailScreen's fourth argument.
    SettingsDetailScreen(
        SettingsDetailScreenData(data.title, "aboutThisAppPage"),
        navBar,
        modifier,
        false
    ) {
        // weight(1f) comes from the scope of the detail screen's content lambda and makes this
        // column take all the remaining height. With SpaceBetween and exactly two children, the
        // identity block sits at the top and the credits block at the bottom, with any spare
        // height between them.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = RowHorizontalPadding),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IdentityBlock(data = data)
            CreditsBlock(data = data)
        }
    }
}

@Composable
private fun IdentityBlock(data: AboutThisAppScreenData) {
    Column(
        modifier = Modifier.fillMaxWidth().testTagId("aboutIdentity"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes accessibility services skip the logo. The tint recolors
        // the whole drawable to blue80 whatever its own colors are.
        Image(
            painter = painterResource(data.logo),
            contentDescription = null,
            modifier = Modifier.size(LogoSize).testTagId("twcLogo"),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(appColors.blue80)
        )

        Spacer(Modifier.height(LogoVersionSpacing))

        // wrapContentWidth keeps the badge only as wide as the version text plus 16dp padding on
        // each side, so the rounded background hugs the text rather than spanning the row.
        Box(
            modifier =
                Modifier.wrapContentWidth().background(appColors.elephant30, AppTheme.shapes.medium).testTagId("appVersionBadge"),
            contentAlignment = Alignment.TopStart
        ) {
            LocalizedText(
                text = data.version,
                modifier = Modifier.padding(VersionBadgePadding).testTagId("appVersion"),
                style = AppTheme.typography.captionSRegular,
                color = appColors.panther,
                textAlign = TextAlign.Center,
                letterSpacing = VersionLetterSpacing
            )
        }

        Spacer(Modifier.height(VersionCopyrightSpacing))

        LocalizedText(
            text = data.copyright,
            modifier = Modifier.testTagId("copyrightText"),
            style = AppTheme.typography.bodySBold,
            color = appColors.panther,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun CreditsBlock(data: AboutThisAppScreenData) {
    Column(
        modifier = Modifier.fillMaxWidth().testTagId("aboutCredits"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ResourcesGroup(header = data.resourcesHeader, data = data.resource)

        Spacer(Modifier.height(ResourcesFooterSpacing))

        SettingsBrandFooter(data.footer)

        // A 120dp empty gap stays below the footer as part of the credits block, so the footer
        // never sits flush with the screen's bottom edge.
        Spacer(Modifier.height(FooterBottomGap))
    }
}

@Composable
private fun ResourcesGroup(header: String, data: AboutThisAppLinkData) {
    // Modifier order matters here. clip comes before clickable so the press ripple stays inside
    // the rounded shape. border is applied before padding so the 16dp padding falls inside the
    // border. clickable sits outside the padding so the whole bordered area, not just the text, is
    // the touch target.
    Column(
        modifier =
            Modifier
                .clip(AppTheme.shapes.medium)
                .border(GroupBorderWidth, appColors.black10, AppTheme.shapes.medium)
                .clickable(onClick = data.onTap, role = Role.Button)
                .padding(GroupPadding)
                .testTagId("twcResourceGroup"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LocalizedText(
            text = header,
            modifier = Modifier.testTagId("twcResourceHeader"),
            style = AppTheme.typography.captionMBold,
            color = appColors.koala50
        )

        Spacer(Modifier.height(GroupHeaderRowSpacing))

        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = GroupRowBottomPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width left after the 8dp spacer and the glyph. A
            // long title then wraps onto more lines instead of pushing the trailing icon off the
            // row.
            LocalizedText(
                text = data.title,
                modifier = Modifier.weight(1f).testTagId("resourceItem"),
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther
            )
            Spacer(Modifier.width(GroupRowIconSpacing))
            SettingsRowGlyph(data.trailingIcon, "resourceIcon")
        }
    }
}

/**
 * Each preview wraps the screen in StatelessPreviewScaffold with the same nav bar preview data,
 * and only the AboutThisAppScreenData factory differs between them.
 */
@ScreenClasses
@Composable
fun AboutThisAppScreenPreview() =
    StatelessPreviewScaffold {
        AboutThisAppScreen(
            data = AboutThisAppScreenData.previewAboutThisAppDefault(),
            navBar = SettingsNavBarData.preview()
        )
    }

@ScreenClasses
@Composable
fun AboutThisAppScreenLongResourcePreview() =
    StatelessPreviewScaffold {
        AboutThisAppScreen(
            data = AboutThisAppScreenData.previewAboutThisAppSecondVariant(),
            navBar = SettingsNavBarData.preview()
        )
    }

@ScreenClasses
@Composable
fun AboutThisAppScreenLongVersionPreview() =
    StatelessPreviewScaffold {
        AboutThisAppScreen(
            data = AboutThisAppScreenData.previewAboutThisAppFirstVariant(),
            navBar = SettingsNavBarData.preview()
        )
    }

private val LogoVersionSpacing = 24.dp

private val LogoSize = 56.dp

private val VersionCopyrightSpacing = 16.dp

private val ResourcesFooterSpacing = 24.dp

/**
 * GroupPadding is the inset inside the resources group border. The header-to-row, row-bottom and
 * title-to-icon gaps are added inside that inset.
 */
private val GroupPadding = 16.dp
private val GroupHeaderRowSpacing = 16.dp
private val GroupRowBottomPadding = 12.dp
private val GroupRowIconSpacing = 8.dp

private val GroupBorderWidth = 1.dp
private val VersionBadgePadding = 16.dp
private val VersionLetterSpacing = 1.sp
private val FooterBottomGap = 120.dp
