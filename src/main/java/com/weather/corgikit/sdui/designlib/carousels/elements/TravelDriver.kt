package com.weather.corgikit.sdui.designlib.carousels.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * The travel hub's driver card: an [iconName] icon tinted with the [iconStyle] colour before the
 * [title], a close button, the [heading] and [description], the image at [assetPath] and a CTA
 * ([cta] before its [ctaIcon]). A tap on the card calls [onClick], on the CTA [onCtaClick] and on
 * the close button [onClose]. Texts are translation keys.
 */
@Composable
fun TravelDriver(
    modifier: Modifier = Modifier,
    heading: String,
    description: String,
    assetPath: String,
    cta: String,
    ctaIcon: String,
    title: String,
    iconName: String,
    iconStyle: String,
    onClick: () -> Unit,
    onCtaClick: () -> Unit,
    onClose: () -> Unit,
) {
    val resources = LocalResourceProvider.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(appColors.elephant30)
            .clickable(onClick = onClick)
            .padding(16.dp)
            .testTagId("travelDriver"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(resources.drawable(iconName)),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = resources.color(iconStyle, appColors.panther),
            )
            LocalizedText(
                title,
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.captionMBold,
                color = appColors.koala50,
            )
            Icon(
                painter = painterResource(R.drawable.close_small),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onClose)
                    .testTagId("travelDriverClose"),
                tint = appColors.panther,
            )
        }
        LocalizedText(heading, style = AppTheme.typography.headingH4, color = appColors.panther)
        LocalizedText(description, style = AppTheme.typography.bodyMRegular, color = appColors.panther)
        if (assetPath.isNotEmpty()) {
            AsyncImage(
                model = assetPath,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp)),
            )
        }
        if (cta.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .clickable(onClick = onCtaClick)
                    .testTagId("travelDriverCta"),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LocalizedText(cta, style = AppTheme.typography.bodyMBold, color = appColors.panther)
                if (ctaIcon.isNotEmpty()) {
                    Icon(
                        painter = painterResource(resources.drawable(ctaIcon)),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = appColors.panther,
                    )
                }
            }
        }
    }
}
