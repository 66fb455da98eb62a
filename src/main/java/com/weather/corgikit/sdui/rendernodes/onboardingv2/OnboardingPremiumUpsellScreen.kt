/*
 * Draws a full-screen premium upsell for onboarding: logo, a two-line headline, a
 * basic-versus-premium comparison table, a primary button, a dismiss link and a disclaimer, all in
 * one scrolling column. The caller supplies every string and both click callbacks, and the screen
 * keeps no state of its own except its scroll position. The comparison table builds three
 * side-by-side columns by walking the same features list in each one. Rows line up across columns
 * because they follow the same index order and FeatureRow and ComparisonIcon use identical fixed
 * heights. Two previews render the screen with short and with longer copy.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Stateless entry point: each text parameter goes straight into one element, and onCtaClick and
 * onDismissClick are passed unchanged to the button and the dismiss link. The features list drives
 * the comparison table, and its length sets the number of table rows.
 */
@Composable
fun OnboardingPremiumUpsellScreen(
    modifier: Modifier = Modifier,
    headlineRegular: String,
    headlineBold: String,
    features: ImmutableList<String>,
    basicColumnLabel: String,
    premiumColumnLabel: String,
    ctaButtonText: String,
    dismissText: String,
    disclaimerText: String,
    onCtaClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    // Reads the theme palette once so the background, headline, dismiss link and disclaimer take
    // their colors from the same instance.
    val colors = appColors
    // Modifier order matters here. The background comes before the inset padding, so the dove
    // color also fills behind the status and navigation bars while content is pushed inside them.
    // verticalScroll comes after the padding, so the scrolling viewport sits within the insets and
    // long content scrolls instead of being cut off.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
            .background(colors.dove)
            .padding(
                top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            )
            .verticalScroll(rememberScrollState())
            .testTagId("onboarding-premium-upsell-screen")
    ) {
        // Fixed top gap between the status bar inset and the logo.
        Spacer(Modifier.height(30.dp))

        // Premium logo
        Image(
            painter = painterResource(R.drawable.twc_logo_premium),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .width(140.dp)
                .height(32.dp)
                .testTagId("premiumLogo")
        )

        Spacer(Modifier.height(20.dp))

        // Headline: a regular line followed by a bold line
        LocalizedText(
            text = headlineRegular,
            style = AppTheme.typography.titleLarge,
            color = colors.panther,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTagId("premiumHeadlineRegular")
        )
        // Same style as the line above with only the weight raised to bold, so the two headline
        // lines match in size and differ only in weight.
        LocalizedText(
            text = headlineBold,
            style = AppTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
            color = colors.panther,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTagId("premiumHeadlineBold")
        )

        Spacer(Modifier.height(28.dp))

        // Feature comparison table
        ComparisonTable(
            features = features,
            basicColumnLabel = basicColumnLabel,
            premiumColumnLabel = premiumColumnLabel,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        Spacer(Modifier.weight(1f))

        // Fixed minimum gap above the button.
        Spacer(Modifier.height(24.dp))

        // Primary CTA
        CtaButton(
            text = ctaButtonText,
            onClick = onCtaClick,
            style = CtaButtonStyle.Primary,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTagId("premiumUpsellCtaButton")
        )

        Spacer(Modifier.height(16.dp))

        // Dismiss link
        LocalizedText(
            text = dismissText,
            style = AppTheme.typography.bodyMBold,
            color = colors.panther,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onDismissClick)
                .padding(vertical = 4.dp)
                .testTagId("premiumUpsellDismissButton")
        )

        Spacer(Modifier.height(24.dp))

        // The disclaimer uses the smallest caption style and is left-aligned, unlike the centered
        // dismiss link.
        LocalizedText(
            text = disclaimerText,
            style = AppTheme.typography.captionSRegular,
            color = colors.panther,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTagId("premiumDisclaimer")
        )

        Spacer(Modifier.height(16.dp))
    }
}

@Composable
private fun ComparisonTable(
    features: ImmutableList<String>,
    basicColumnLabel: String,
    premiumColumnLabel: String,
    modifier: Modifier = Modifier
) {
    // Three columns share one Row aligned to the top. The label column takes all width left over
    // after the fixed 42.dp basic column, the 16.dp gap and the intrinsically sized premium
    // column.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 4.dp, bottom = 16.dp)
            .testTagId("premiumComparisonTable")
    ) {
        // Feature labels column (no header)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            // Spacer to align with headers of other columns
            Spacer(Modifier.height(38.dp))
            // One label row per feature, in list order. An empty list leaves only the spacer here
            // and the headers in the other columns.
            features.forEachIndexed { index, feature ->
                FeatureRow(
                    text = feature,
                    index = index
                )
            }
        }

        // "Basic" column
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.width(42.dp)
        ) {
            // The basic header uses the plain style with no horizontal padding, so its label sits
            // inside the fixed 42.dp column width.
            ColumnHeader(
                text = basicColumnLabel,
                isPremium = false,
                testTag = "basicColumnHeader"
            )
            // Only the index is used. Each row gets a cross, and the count matches the features
            // list, so each cross lines up with its label.
            features.forEachIndexed { index, _ ->
                ComparisonIcon(
                    isChecked = false,
                    testTag = "basicComparisonIcon_$index"
                )
            }
        }

        // Gap between the basic column and the highlighted premium column.
        Spacer(Modifier.width(16.dp))

        // "Premium" column, highlighted with a rounded whale1 background
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .clip(RoundedCornerShape(10.dp))
                .background(LightColors.whale1)
        ) {
            // The premium column width is IntrinsicSize.Max, so it takes the largest intrinsic
            // width among its children. The header label is kept on one line and padded 7.dp on
            // each side, so a longer premium label widens the whole highlighted column. The parent
            // clip rounds the top corners of the header band.
            ColumnHeader(
                text = premiumColumnLabel,
                isPremium = true,
                testTag = "premiumColumnHeader"
            )
            // Every premium row shows a check, again one per feature, keeping row alignment with
            // the labels.
            features.forEachIndexed { index, _ ->
                ComparisonIcon(
                    isChecked = true,
                    testTag = "premiumComparisonIcon_$index"
                )
            }
            // Extra bottom padding for the premium column highlight
            Spacer(Modifier.height(11.dp))
        }
    }
}

/**
 * Builds a single-line column heading. The premium variant fills the column width with a whale3
 * band and white bold text, while the basic variant has no background and regular panther text.
 */
@Composable
private fun ColumnHeader(
    text: String,
    isPremium: Boolean,
    testTag: String,
    modifier: Modifier = Modifier
) {
    // The premium fill and background are added through then only when isPremium is true. The
    // vertical padding of 12.dp on each side applies to both variants, so both headers get the
    // same height for a given text line height.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .testTagId(testTag)
            .then(
                if (isPremium) Modifier.fillMaxWidth().background(LightColors.whale3)
                else Modifier
            )
            .padding(
                horizontal = if (isPremium) 7.dp else 0.dp,
                vertical = 12.dp
            )
    ) {
        // softWrap false with maxLines 1 keeps each label on one line. This makes the header
        // height depend only on the caption line height, which the fixed spacer in the label
        // column relies on.
        LocalizedText(
            text = text,
            style = if (isPremium) AppTheme.typography.captionMBold else AppTheme.typography.captionMRegular,
            color = if (isPremium) LightColors.pureWhite else appColors.panther,
            textAlign = TextAlign.Center,
            softWrap = false,
            maxLines = 1
        )
    }
}

/**
 * Label cell for one feature. The 43.dp height and 18.dp top padding are identical to
 * ComparisonIcon, leaving the same content band in every column so label and icons sit on one row.
 * The index is used only to build the test tag.
 */
@Composable
private fun FeatureRow(
    text: String,
    index: Int,
    modifier: Modifier = Modifier
) {
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier
            .height(43.dp)
            .padding(top = 18.dp)
            .testTagId("featureRow_$index")
    ) {
        // Body style with the weight raised to medium, drawn in the theme's panther color.
        LocalizedText(
            text = text,
            style = AppTheme.typography.bodyMRegular.copy(fontWeight = FontWeight.Medium),
            color = appColors.panther
        )
    }
}

/**
 * Icon cell for one feature row in the basic or premium column. It shares FeatureRow's box
 * dimensions so rows align across columns.
 */
@Composable
private fun ComparisonIcon(
    isChecked: Boolean,
    testTag: String,
    modifier: Modifier = Modifier
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .height(43.dp)
            .padding(top = 18.dp)
            .testTagId(testTag)
    ) {
        // The checked state shows a 16.dp filled checkmark tinted whale3, matching the premium
        // header band color.
        if (isChecked) {
            Image(
                painter = painterResource(R.drawable.checkmark_filled),
                contentDescription = null,
                colorFilter = ColorFilter.tint(LightColors.whale3),
                modifier = Modifier.size(16.dp)
            )
        } else {
            // The unchecked state shows a close icon tinted koala50 and drawn at half opacity, so
            // it reads as weaker than the premium checks.
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                colorFilter = ColorFilter.tint(appColors.koala50),
                modifier = Modifier
                    .size(16.dp)
                    .alpha(0.5f)
            )
        }
    }
}

/**
 * Preview with short copy and four features, wrapped in the preview dependency provider so theme
 * values resolve.
 */
@ScreenClasses
@Composable
private fun OnboardingPremiumUpsellScreenPreview() {
    PreviewDependencyProvider {
        Column {
            OnboardingPremiumUpsellScreen(
                headlineRegular = "Upgrade to",
                headlineBold = "Premium",
                features = persistentListOf(
                    "Severe Weather Alerts",
                    "Lightning Alerts",
                    "Rain Start/Stop Alerts",
                    "Future Radar"
                ),
                basicColumnLabel = "Basic",
                premiumColumnLabel = "Premium",
                ctaButtonText = "Start Saving Now",
                dismissText = "No Thanks",
                disclaimerText = "Try Premium Free for 3 days, then 4.99 / month, auto renews until canceled.",
                onCtaClick = {},
                onDismissClick = {}
            )
        }
    }
}

/**
 * Preview with longer headline, feature, label and button text. It shows how the headline lines
 * and labels wrap and how the one-line premium header widens its column.
 */
@ScreenClasses
@Composable
private fun OnboardingPremiumUpsellScreenLongTextPreview() {
    PreviewDependencyProvider {
        Column {
            OnboardingPremiumUpsellScreen(
                headlineRegular = "Upgrade your weather",
                headlineBold = "experience today",
                features = persistentListOf(
                    "Severe Weather Alerts",
                    "Lightning & Thunderstorm Alerts",
                    "Rain Start / Stop Alerts",
                    "Future Radar Forecasting"
                ),
                basicColumnLabel = "Basic Plan",
                premiumColumnLabel = "Premium Plan",
                ctaButtonText = "Start 7-Day Free Trial",
                dismissText = "Continue with Free Version",
                disclaimerText = "Premium will auto-renew at $9.99/month after your free trial. Cancel anytime in your Google Play settings.",
                onCtaClick = {},
                onDismissClick = {}
            )
        }
    }
}
