/*
 * Renders a fixed-width activity card for a carousel. The card shows an icon loaded from a URL, a
 * one-line title with a chevron and, only when expanded, a risk tag whose text and color come from
 * the data's risk level. The caller owns both the expanded flag and the click callback, and the
 * card itself keeps no state. The preview functions wrap the card with the running, cycling and
 * hiking sample values declared at the end.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.RiskTag
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.RewriteTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentMapOf
import org.koin.androidx.compose.get

@Composable
fun ActivityDriver(
    modifier: Modifier = Modifier,
    data: ActivityDriverData,
    expanded: Boolean,
    onCardClick: () -> Unit,
    provider: ResourceProvider = get(),
) {
        // Collapsed, the card has room only for the icon and title rows; the extra 30.dp when
        // expanded holds the 24.dp risk tag row.
        val cardHeight = if (!expanded) 90.dp else 120.dp
        // The accessibility click label is the title looked up through the injected provider,
        // while the visible title below is rendered by LocalizedText instead.
        Card(
            modifier = modifier
                .height(cardHeight)
                .width(165.dp)
                .clickable(
                    onClickLabel = provider.string(data.title ?: ""),
                    onClick = onCardClick,
                ),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = getAppColors().elephant30,
                disabledContainerColor = getAppColors().elephant30,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            // SpaceBetween pins the icon row to the top and the risk row to the bottom, with the
            // title between them. When collapsed, the risk row is empty and takes no height.
            Column(
                modifier = Modifier.fillMaxHeight().fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    // The icon is decorative (no content description), because the title row
                    // already names the activity.
                    AsyncImage(
                        model = data.iconUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp)
                            .size(24.dp, 24.dp)
                            .testTagId("activityIcon")
                    )
                }
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    data.title?.let {
                        // weight(1f) gives the title all the width the chevron leaves. A long
                        // title is then cut with an ellipsis on one line instead of pushing the
                        // chevron out of the 165.dp card. With a null title, the chevron is alone
                        // in the row.
                        LocalizedText(
                            text = it,
                            modifier = Modifier.weight(1f).testTagId("ActivityTitle"),
                            style = AppTheme.typography.headingH4,
                            color = getAppColors().panther,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    Icon(
                        modifier = Modifier.padding(top = 4.dp).size(20.dp).testTagId("chevron-icon"),
                        painter = painterResource(LocalResourceProvider.current.drawable("chevron--right")),
                        contentDescription = null,
                        tint = getAppColors().panther
                    )
                }

                // risk level description
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    // A null risk level yields a null color and, through orEmpty, an empty label.
                    // The label is computed even when collapsed, although only the expanded branch
                    // uses it.
                    val color = data.riskLevel?.getColor()
                    val label = data.riskLevel?.getRiskDescription()
                        ?.let {
                            LocalResourceProvider.current.string(it)
                        }.orEmpty()
                    if (expanded) {
                        // The resolved description is shown in upper case, so a string that
                        // resolves to "Good" would read "GOOD".
                        RiskTag(
                            text = label.uppercase(),
                            dotColor = color,
                            textColor = getAppColors().panther,
                            textStyle = AppTheme.typography.captionMBold,
                            tagStrokeColor = getAppColors().panther5,
                            modifier = Modifier.height(24.dp)
                        )
                    }
                }
            }
        }
    }

@Composable
fun ActivityDriverPreview(data: ActivityDriverData = runningExample, expanded: Boolean = true) {
    // The padded Box gives the single preview card some margin so its rounded corners are visible.
    Box(modifier = Modifier.padding(10.dp), contentAlignment = Alignment.TopStart) {
        ActivityDriver(
            data = data,
            expanded = expanded,
            onCardClick = {}
        )
    }
}

@Composable
@ScreenClasses
fun AllActivityDriverPreview() {
    // Shows one expanded card for each sample risk level (GOOD, FAIR and POOR) under RewriteTheme.
    RewriteTheme {
        Column {
            ActivityDriver(data = runningExample, expanded = true, onCardClick = { })
            ActivityDriver(data = cyclingExample, expanded = true, onCardClick = { })
            ActivityDriver(data = hikingExample, expanded = true, onCardClick = { })
        }
    }
}

/**
 * This is the only sample with navigation arguments, keyed by the selected data pill name.
 */
val runningExample = ActivityDriverData(
    iconUrl = "twc-flagship/activityhub/icons/running_icon.png",
    bgColor = LightColors.elephant70,
    title = "Running",
    riskLevel = ActivityDriverRiskLevel.GOOD,
    pageKey = "ActivityHub Page",
    navigationArguments = persistentMapOf(
        LocalNavigationParam.SelectedDataPillName to "Running"
    )
)

/**
 * Omits navigationArguments, so the constructor's default value for that parameter applies.
 */
val cyclingExample = ActivityDriverData(
    iconUrl = "twc-flagship/activityhub/icons/cycling_icon.png",
    bgColor = LightColors.seal60,
    title = "Cycling",
    riskLevel = ActivityDriverRiskLevel.FAIR,
    pageKey = "ActivityHub Page"
)

/**
 * Hiking uses the POOR level, completing the set of three risk levels shown by the previews.
 */
val hikingExample = ActivityDriverData(
    iconUrl = "twc-flagship/activityhub/icons/hiking_icon.png",
    bgColor = LightColors.canary60,
    title = "Hiking",
    riskLevel = ActivityDriverRiskLevel.POOR,
    pageKey = "ActivityHub Page"
)
