/*
 * Renders a server-driven "pro tip" card: ProTipModule logs its composition, picks one ProTipData
 * at random and hands it to ProTipWidget. The widget holds two pieces of state, an expanded flag
 * and its own measured width in dp, and passes both down. BaseContent stacks the headline and main
 * text, the credentials and, only when the tip has detail text, a full-width divider with a
 * clickable title row. Clicking that row flips the flag, which animates ExpandedSection in or out
 * below it. ExpandedSection shows the detail text and a sponsor line that can open a link.
 */
package com.weather.corgikit.sdui.rendernodes.protip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get
import kotlin.random.Random

/**
 * Shared by the expand and the fade in both the enter and exit transitions, so the size change and
 * the fade run together.
 */
private const val ANIMATION_TIME_MS = 300

private const val TAG = "ProTipModule"

/**
 * Maps the two drawable keys that ContractedSection requests to real resources, so the preview can
 * resolve the expand and collapse icons without a Koin-provided ResourceProvider.
 */
private val previewResourceProvider =
    PreviewResourceProvider(
        drawables = mapOf(
            "item_collapse" to R.drawable.ic_collapse,
            "item_expand" to R.drawable.ic_expand,
        ),
    )

/**
 * Null headline, forecaster and sponsor become empty strings, which the child sections then skip
 * or render empty. The image URL and sponsor action stay nullable, because their consumers test
 * them for null or blank themselves.
 */
@Composable
fun ProTipModule(
    _id: String,
    headline: String?,
    forecaster: String?,
    forecasterImageUrl: String?,
    sponsor: String?,
    sponsorOnClickAction: String?,
    dataSource: ImmutableList<ProTipData>,
    resourceProvider: ResourceProvider = get(),
    logger: Logger = get(),
) {
    val module = LoggingMetaTags.module
    // Checks first whether any adapter accepts debug output for this tag and module, so the
    // message string is built only when it will be written. Then it sends the message to each
    // adapter that accepts it.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of ProTipModule with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }
    // dataSource must not be empty, because Random.nextInt(0) throws IllegalArgumentException.
    // With three tips, nextInt(3) returns 0, 1 or 2, which picks one tip uniformly.
    val selectedProTip = remember(dataSource) { dataSource[Random.nextInt(dataSource.size)] }

    ProTipWidget(
        forecaster.orEmpty(),
        forecasterImageUrl,
        headline.orEmpty(),
        sponsor.orEmpty(),
        selectedProTip,
        sponsorOnClickAction,
        resourceProvider,
    )
}

@ScreenClasses
@Composable
fun ProTipPreview() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors.dove),
    ) {
        // Passes an empty sponsor action, so the sponsor line in the expanded section ignores taps
        // in the preview.
        ProTipWidget(
            "Sam Rivera, MD, Dermatologist",
            "https://images.example/wellbeing/images/skin_help_pro_tip_vp.png",
            "Pro-Tip:",
            "Sponsor Co",
            ProTipData(
                "Choose a water-resistant, broad-spectrum sunscreen with an SPF of 30 or higher." +
                        " Shake the sunscreen well and apply about 1.5 ounces or 3 tablespoons" +
                        " evenly over all exposed skin 30 minutes before going outside." +
                        " Reapply every two hours.",
                "What\u2019s the right way to apply sunscreen?",
                "Be sure to use sunscreen correctly for the best protection.",
            ),
            "",
            previewResourceProvider,
        )
    }
}

@Composable
fun ProTipWidget(
    doctorName: String,
    forecasterImageUrl: String?,
    boldText: String,
    sponsor: String,
    proTipData: ProTipData,
    sponsorOnClickAction: String?,
    appResourceProvider: ResourceProvider,
) {
    // Both states are remembered, so they survive recomposition of this widget. The flag starts
    // collapsed. The width starts at 0.dp until the first layout pass reports the real size.
    val isContractedSectionExpanded = remember { mutableStateOf(false) }
    val contractedSectionWidth = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    Box(
        modifier = Modifier
            .padding(16.dp)
            .background(appColors.elephant30, RoundedCornerShape(16.dp))
            // Track the widget width so the divider can span it.
            .onGloballyPositioned { layoutCoordinates ->
                contractedSectionWidth.apply {
                    // Converts the pixel width to dp with the current density. For example, 1080
                    // px at density 3.0 becomes 360.dp.
                    value = with(density) {
                        layoutCoordinates.size.width.toDp()
                    }
                }
            }
            .testTagId("proTipModule")
    ) {
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
            )
        ) {
            // The trailing lambda is the toggle: it negates the shared flag. ContractedSection
            // shows the icon for the current value, and AnimatedVisibility below animates the
            // change.
            BaseContent(
                boldText,
                proTipData,
                forecasterImageUrl,
                doctorName,
                sponsor,
                isContractedSectionExpanded,
                appResourceProvider,
                contractedSectionWidth.value,
            ) { isContractedSectionExpanded.value = !isContractedSectionExpanded.value }

            // The enter and exit transitions are remembered, so recomposition does not rebuild
            // them. Expanding grows the section downward from its top edge while it fades in.
            // Collapsing shrinks it toward the top while it fades out.
            AnimatedVisibility(
                visible = isContractedSectionExpanded.value,
                enter = remember {
                    expandVertically(
                        animationSpec = tween(ANIMATION_TIME_MS),
                        expandFrom = Alignment.Top
                    ) + fadeIn(animationSpec = tween(ANIMATION_TIME_MS))
                },
                exit = remember {
                    shrinkVertically(
                        animationSpec = tween(ANIMATION_TIME_MS),
                        shrinkTowards = Alignment.Top,
                    ) + fadeOut(animationSpec = tween(ANIMATION_TIME_MS))
                },
            ) {
                ExpandedSection(
                    proTipData.detailText,
                    sponsor,
                    sponsorOnClickAction,
                    appResourceProvider,
                )
            }
        }
    }
}

@Composable
private fun BaseContent(
    headline: String,
    proTip: ProTipData,
    avatarUrl: String?,
    forecaster: String,
    sponsor: String,
    isExpanded: MutableState<Boolean>,
    resourceProvider: ResourceProvider,
    widgetWidth: Dp,
    modifier: () -> Unit,
) {
    // The parameter named modifier is the toggle callback from ProTipWidget. Only
    // ContractedSection uses it, as its click handler.
    MainTextSection(headline, proTip, avatarUrl)
    Spacer(modifier = Modifier.height(12.dp))
    DoctorCredentialsSection(forecaster, sponsor)
    Spacer(modifier = Modifier.height(12.dp))
    // A blank detailText hides both the divider and the toggle row, so a tip without details can
    // never expand.
    if (proTip.detailText.isNotBlank()) {
        // requiredWidth ignores the Column's 16.dp side padding and takes the measured card width.
        // The divider is then centered over the padding, so it runs edge to edge across the card.
        Divider(
            modifier = Modifier.requiredWidth(widgetWidth)
        )
        ContractedSection(proTip, modifier, isExpanded, resourceProvider)
    }
}

@Composable
private fun ContractedSection(
    proTip: ProTipData,
    onClick: () -> Unit,
    isExpanded: MutableState<Boolean>,
    resourceProvider: ResourceProvider,
) {
    // noRippleClickable makes the whole row, both title and icon, the tap target for toggling.
    Row(
        modifier =
            Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .noRippleClickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The drawable key follows the current flag: "item_collapse" while expanded and
        // "item_expand" while collapsed. The returned value is passed to painterResource as a
        // resource id.
        val icon = resourceProvider.drawable(
            if (isExpanded.value) "item_collapse" else "item_expand"
        )

        // weight(1f, fill = false) lets a long title shrink and wrap instead of pushing the 20.dp
        // icon out of the row, while a short title keeps its natural width.
        LocalizedText(
            proTip.detailTitle,
            modifier =
                Modifier
                    .padding(end = 8.dp)
                    .testTagId("proTipDetailTitle")
                    .weight(1f, fill = false),
            style = AppTheme.typography.bodyLRegular,
            color = appColors.panther
        )
        Icon(
            painterResource(icon),
            null,
            modifier = Modifier
                .size(20.dp)
                .testTagId("expandCollapseIcon"),
            tint = appColors.panther
        )
    }
}

@Composable
private fun DoctorCredentialsSection(
    forecaster: String,
    sponsor: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each line is composed only when its string is non-empty, so a null input that
            // ProTipModule turned into "" leaves no empty text slot.
            if (forecaster.isNotEmpty()) {
                LocalizedText(
                    forecaster,
                    modifier = Modifier.testTagId("doctorName"),
                    style = AppTheme.typography.bodyMBold,
                    color = appColors.koala60
                )
            }
            if (sponsor.isNotEmpty()) {
                LocalizedText(
                    sponsor,
                    modifier = Modifier.testTagId("sponsor"),
                    style = AppTheme.typography.captionSRegular,
                    color = appColors.koala60
                )
            }
        }
    }
}

@Composable
private fun ExpandedSection(
    detailText: String,
    sponsor: String,
    sponsorOnClickAction: String?,
    resourceProvider: ResourceProvider,
) {
    val uriHandler = LocalUriHandler.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Line height is 1.1 times the style's default, to match the spacing used in
        // MainTextSection.
        LocalizedText(
            detailText,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .testTagId("expandedDetailText"),
            style = AppTheme.typography.bodyMRegular.copy(
                lineHeight = AppTheme.typography.bodyMRegular.lineHeight * 1.1
            ),
            color = appColors.koala60
        )
        LocalizedText(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .clickable {
                    // A link opens only for a non-null, non-blank action. The check guarantees
                    // that the !! below gets a non-null value. Otherwise the tap is consumed and
                    // nothing happens.
                    if (sponsorOnClickAction.isNullOrBlank().not()) {
                        uriHandler.openUri(sponsorOnClickAction!!)
                    }
                }
                .testTagId("proTipSponsoredBy"),
            text = resourceProvider.string("WellBeing:proTipSponsoredAdBy", mapOf("sponsor" to sponsor)),
            style = AppTheme.typography.captionSRegular,
            color = appColors.koala60
        )
    }
}

@Composable
private fun MainTextSection(
    headline: String,
    proTip: ProTipData,
    avatarUrl: String?
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Both the headline and mainText go through the resource provider's string lookup. The
        // headline is then wrapped in the [[body_l_medium_bold|…]] markup and placed before the
        // main text in a single text run. weight(1f) gives the text all the width the image does
        // not use.
        LocalizedText(
            modifier = Modifier
                .weight(1f)
                .testTagId("proTipMainText"),
            text = "[[body_l_medium_bold|${LocalResourceProvider.current.string(headline)}]] " +
                    LocalResourceProvider.current.string(proTip.mainText),
            style = AppTheme.typography.bodyLRegular.copy(
                color = appColors.panther,
                lineHeight = AppTheme.typography.bodyLRegular.lineHeight * 1.1
            )
        )
        // The image is composed only when the URL is non-null and non-blank. The text then takes
        // the full row. FillBounds stretches the image to the fixed 72.dp square, whatever its
        // aspect ratio.
        if (!avatarUrl.isNullOrBlank()) {
            AsyncImage(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(72.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .testTagId("doctorImage"),
                model = avatarUrl,
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}
