/*
 * Renders an onboarding screen that offers a premium tier, built entirely from one
 * OnboardingPremiumUpsellScreenData value: a logo, an optional two-part headline, a feature
 * comparison table, two buttons and an optional disclaimer, stacked in one vertically scrolling
 * column. The screen keeps no state, and the two tap callbacks in the data go straight to the
 * buttons. PremiumComparisonTable draws three side-by-side columns that line up only because every
 * row in each column uses FEATURE_ROW_HEIGHT and FEATURE_ROW_TOP_PADDING. The feature column also
 * leaves COLUMN_HEADER_HEIGHT blank where the other two draw ColumnHeader. Previews run helper
 * functions inside OnboardingPreviewScaffold.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.AppButtonStyle
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Onboarding premium upsell: top logo, headline, BASIC/PREMIUM comparison table,
 * CTA + secondary dismiss, disclaimer.
 */
@Composable
fun OnboardingPremiumUpsellScreen(
    data: OnboardingPremiumUpsellScreenData,
    modifier: Modifier = Modifier,
) {
    // The modifier order matters here. The background comes before the padding, so the dove colour
    // also fills the safe-area bands. The safe-area padding comes after verticalScroll, so the
    // insets belong to the scrolled content and scroll away instead of staying as a fixed frame.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(appColors.dove)
                .testTagId("onboarding-premium-upsell-screen")
                .verticalScroll(rememberScrollState())
                .padding(
                    top = LocalSafeAreas.current.top,
                    bottom = LocalSafeAreas.current.bottom,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The fixed spacers set the vertical rhythm. Their sizes are 30, 20, 28, 24, 8, 24 and 16
        // dp from top to bottom.
        Spacer(modifier = Modifier.height(30.dp))

        // Top: Premium brand logo (left-aligned)
        Image(
            painter = painterResource(R.drawable.twc_logo_premium),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(horizontal = SCREEN_HORIZONTAL_PADDING)
                    .width(PREMIUM_LOGO_WIDTH)
                    .height(PREMIUM_LOGO_HEIGHT)
                    .testTagId("premiumLogo"),
            contentScale = ContentScale.Fit,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Headline (regular + bold parts)
        if (data.headlineRegular.isNotEmpty()) {
            // Each headline part is skipped when its text is empty. If both are empty, the 20dp
            // and 28dp spacers sit back to back and leave a 48dp gap between the logo and the
            // table.
            LocalizedText(
                data.headlineRegular,
                modifier =
                    Modifier
                        .padding(horizontal = SCREEN_HORIZONTAL_PADDING)
                        .testTagId("premiumHeadlineRegular"),
                style = AppTheme.typography.titleLarge,
                color = appColors.panther,
            )
        }
        if (data.headlineBold.isNotEmpty()) {
            // The bold part reuses titleLarge with only the weight changed, so the two lines match
            // in size and differ only in weight.
            LocalizedText(
                data.headlineBold,
                modifier =
                    Modifier
                        .padding(horizontal = SCREEN_HORIZONTAL_PADDING)
                        .testTagId("premiumHeadlineBold"),
                style = AppTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                color = appColors.panther,
            )
        }

        // The table is padded like the rest of the screen. It also adds its own 4dp start and 16dp
        // bottom padding inside.
        Spacer(modifier = Modifier.height(28.dp))

        // Comparison table: PREMIUM has a background, BASIC is plain
        PremiumComparisonTable(
            features = data.features,
            basicColumnLabel = data.basicColumnLabel,
            premiumColumnLabel = data.premiumColumnLabel,
            modifier =
                Modifier
                    .padding(horizontal = SCREEN_HORIZONTAL_PADDING),
        )

        Spacer(modifier = Modifier.height(24.dp))

        // CTA row — Primary + Secondary
        AppButton(
            text = data.ctaButtonText,
            onClick = data.onTapCta,
            modifier =
                Modifier
                    .padding(horizontal = SCREEN_HORIZONTAL_PADDING),
            style = AppButtonStyle.Filled,
            testTag = "premiumUpsellCtaButton",
        )

        // The two buttons are always shown, even if their text is empty. Only the headline parts
        // and the disclaimer are conditional.
        Spacer(modifier = Modifier.height(8.dp))

        AppButton(
            text = data.dismissText,
            onClick = data.onTapDismiss,
            modifier =
                Modifier
                    .padding(horizontal = SCREEN_HORIZONTAL_PADDING),
            style = AppButtonStyle.Text,
            testTag = "premiumUpsellDismissButton",
        )

        Spacer(modifier = Modifier.height(24.dp))

        // When the disclaimer is empty, the 24dp spacer above it and the 16dp spacer below it
        // still add up to 40dp at the bottom.
        if (data.disclaimer.isNotEmpty()) {
            LocalizedText(
                data.disclaimer,
                modifier =
                    Modifier
                        .padding(horizontal = SCREEN_HORIZONTAL_PADDING)
                        .testTagId("premiumDisclaimer"),
                style = AppTheme.typography.captionSRegular,
                color = appColors.panther,
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * This alpha is applied on top of the koala50 tint, so unavailable crosses look fainter than the
 * tint colour alone.
 */
private const val UNAVAILABLE_ICON_ALPHA = 0.5f

/**
 * Comparison table: left column feature names; right two columns —
 * "BASIC" narrow plain, premium with whale1 background.
 * All three columns start from the same y (top of features row).
 */
@Composable
private fun PremiumComparisonTable(
    features: ImmutableList<String>,
    basicColumnLabel: String,
    premiumColumnLabel: String,
    modifier: Modifier = Modifier,
) {
    // The feature column takes weight 1f, so it gets whatever width the fixed 42dp BASIC column,
    // the 16dp gap and the intrinsically sized premium column leave over. Top alignment puts all
    // three columns on the same starting line.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(start = 4.dp, bottom = 16.dp)
                .testTagId("premiumComparisonTable"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Left column: feature names
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header cell (height matches BASIC/PREMIUM header to keep feature rows aligned)
            Spacer(modifier = Modifier.height(COLUMN_HEADER_HEIGHT))

            // Each row is 43dp tall, and the 18dp top padding sits inside that height. The text is
            // therefore centred in the lower 25dp, the same box ComparisonIcon uses. The row index
            // in the test tag matches the icon tags, so tests can pair featureRow_2 with
            // basicComparisonIcon_2 and premiumComparisonIcon_2.
            features.forEachIndexed { index, feature ->
                Box(
                    modifier =
                        Modifier
                            .height(FEATURE_ROW_HEIGHT)
                            .padding(top = FEATURE_ROW_TOP_PADDING)
                            .testTagId("featureRow_$index"),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The row height is fixed, so a long feature name does not make its row taller
                    // than the icon rows beside it.
                    LocalizedText(
                        feature,
                        style =
                            AppTheme.typography.bodyMRegular
                                .copy(fontWeight = FontWeight.Medium),
                        color = appColors.panther,
                    )
                }
            }
        }

        // BASIC column: plain, no background; unavailable icons
        Column(
            modifier = Modifier.width(BASIC_COLUMN_WIDTH),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The BASIC column shows one unavailable icon per feature, with no per-feature data.
            // The icon count always equals features.size.
            ColumnHeader(basicColumnLabel, isPremium = false, "basicColumnHeader")
            features.indices.forEach { i ->
                ComparisonIcon(isAvailable = false, testTag = "basicComparisonIcon_$i")
            }
        }

        // This fixed gap separates the plain BASIC column from the shaded premium column.
        Spacer(modifier = Modifier.width(16.dp))

        // PREMIUM column: whale1 background, available icons
        Column(
            modifier =
                Modifier
                    .width(IntrinsicSize.Max)
                    .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                    .background(LightColors.whale1),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Modifier order sets the shading. IntrinsicSize.Max sizes the column to its widest
            // child plus the 20dp of side padding. The whale1 background is drawn inside that
            // padding, so it is inset 10dp on each side and stops 10dp above the column's bottom.
            ColumnHeader(premiumColumnLabel, isPremium = true, "premiumColumnHeader")
            // Every feature shows as available in the premium column.
            features.indices.forEach { i ->
                ComparisonIcon(isAvailable = true, testTag = "premiumComparisonIcon_$i")
            }
            Spacer(modifier = Modifier.height(11.dp)) // spacing below the last row
        }
    }
}

/**
 * The header has two looks chosen by isPremium. The premium header has a whale3 fill, 7dp side
 * padding, and bold white text. The basic header has no fill, no side padding, and regular
 * extraBlack text. The test tag is applied first and the background before the padding, so the
 * fill also covers the 12dp vertical padding.
 */
@Composable
private fun ColumnHeader(
    label: String,
    isPremium: Boolean,
    testTag: String,
) {
    // fillMaxWidth stretches the premium fill across the column width that IntrinsicSize.Max
    // measured. The label is kept to one line with softWrap false, so its unwrapped width sets
    // that measured width.
    val headerBgModifier = if (isPremium) Modifier.fillMaxWidth().background(LightColors.whale3) else Modifier
    val headerHorizontalPadding = if (isPremium) 7.dp else 0.dp
    Box(
        modifier =
            Modifier
                .testTagId(testTag)
                .then(headerBgModifier)
                .padding(horizontal = headerHorizontalPadding, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The feature column reserves COLUMN_HEADER_HEIGHT for this header. That height is not
        // applied here: the header's real height is 24dp of vertical padding plus the caption
        // line. Feature rows stay level with icon rows only while the two heights match.
        LocalizedText(
            label,
            style = if (isPremium) AppTheme.typography.captionMBold else AppTheme.typography.captionMRegular,
            color = if (isPremium) LightColors.pureWhite else appColors.extraBlack,
            textAlign = TextAlign.Center,
            softWrap = false,
            maxLines = 1,
        )
    }
}

/**
 * The icon cell uses the same height and top padding as a feature row, so the icon for feature i
 * sits level with feature i's text. A 16dp icon is centred in the 25dp left below the padding.
 */
@Composable
private fun ComparisonIcon(
    isAvailable: Boolean,
    testTag: String,
) {
    Box(
        modifier =
            Modifier
                .height(FEATURE_ROW_HEIGHT)
                .padding(top = FEATURE_ROW_TOP_PADDING)
                .testTagId(testTag),
        contentAlignment = Alignment.Center,
    ) {
        // Available features show a whale3-tinted checkmark. Unavailable ones show a
        // koala50-tinted close icon at reduced alpha.
        if (isAvailable) {
            Image(
                painter = painterResource(R.drawable.checkmark_filled),
                contentDescription = null,
                modifier = Modifier.size(COMPARISON_ICON_SIZE),
                colorFilter =
                    ColorFilter.tint(LightColors.whale3),
            )
        } else {
            // Unavailable: 50% alpha + koala50 tint
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.size(COMPARISON_ICON_SIZE).alpha(UNAVAILABLE_ICON_ALPHA),
                colorFilter = ColorFilter.tint(appColors.koala50),
            )
        }
    }
}

/**
 * The logo is drawn at 140 by 32 dp with ContentScale.Fit, so a drawable with a different aspect
 * ratio is letterboxed inside that box, not stretched.
 */
private val PREMIUM_LOGO_WIDTH = 140.dp
private val PREMIUM_LOGO_HEIGHT = 32.dp
private val BASIC_COLUMN_WIDTH = 42.dp
/**
 * This must equal ColumnHeader's rendered height for the feature rows to stay aligned with the
 * icon rows.
 */
private val COLUMN_HEADER_HEIGHT = 38.dp
/**
 * With the 18dp top padding below, each row keeps 25dp of content height. For five features the
 * rows add up to 5 × 43 = 215dp below the header.
 */
private val FEATURE_ROW_HEIGHT = 43.dp
private val FEATURE_ROW_TOP_PADDING = 18.dp
private val COMPARISON_ICON_SIZE = 16.dp

// Previews: upsell configurations as separate previews

fun fakePremiumUpsellData() =
    OnboardingPremiumUpsellScreenData(
        headlineRegular = "Go deeper on the forecast",
        headlineBold = "with Premium Pro.",
        features =
            persistentListOf(
                "Ad-free experience",
                "Hourly radar past 24 hours",
                "15-minute precipitation",
                "Lightning alerts",
                "Pollen outlook",
            ),
        basicColumnLabel = "BASIC",
        premiumColumnLabel = "PRO",
        ctaButtonText = "Start free trial",
        dismissText = "Not now",
        disclaimer = "Free for 7 days, then billed annually. Cancel anytime in Google Play.",
        onTapCta = {},
        onTapDismiss = {},
    )

@ScreenClasses()
@Composable
private fun OnboardingPremiumUpsellScreenPreview() {
    OnboardingPreviewScaffold {
        previewPremiumUpsellDefault()
    }
}

@ScreenClasses()
@Composable
private fun OnboardingPremiumUpsellScreenNoTrialPreview() {
    // This preview differs from the default one only in the helper it calls inside the scaffold.
    OnboardingPreviewScaffold {
        previewUpsellUpgradeButton()
    }
}

@ScreenClasses()
@Composable
private fun OnboardingPremiumUpsellScreenShortTablePreview() {
    OnboardingPreviewScaffold {
        previewUpsellFeaturesList()
    }
}

@ScreenClasses()
@Composable
private fun OnboardingPremiumUpsellScreenLongTablePreview() {
    // Like the other previews, this one adds nothing beyond the scaffold and its helper call.
    OnboardingPreviewScaffold {
        previewPremiumUpsellLongList()
    }
}
