/*
 * Renders a vertical content block with a bold title, an optional sponsor row, body text and an
 * optional external link followed by an icon. ContentDriver lays these out in order. It calls
 * SponsorView only when both sponsor values are present. The link label is passed through the
 * injected ResourceProvider and wrapped in rich-text markup whose token id must match the
 * formatter built beside it. The preview feeds sample values through the same path.
 */
package com.weather.corgikit.sdui.designlib.text.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.Formatter
import com.weather.corgikit.sdui.designlib.utils.elements.FormatterType
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.RichTextData
import com.weather.corgikit.sdui.designlib.utils.elements.RichTextView
import com.weather.corgikit.sdui.designlib.utils.elements.Type
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId

import org.koin.androidx.compose.get

/**
 * The provider parameter defaults to a Koin lookup, and its only use is to resolve linkText.
 * Because it comes before required parameters, callers that skip it must name the arguments after
 * it.
 */
@Composable
fun ContentDriver(
    title: String,
    modifier: Modifier,
    provider: ResourceProvider = get(),
    body: String,
    link: String?,
    linkText: String?,
    sponsorName: String?,
    sponsorImageUrl: String?
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        LocalizedText(
            modifier = Modifier.padding(bottom = 2.dp),
            text = title,
            style = AppTheme.typography.bodyLBold,
            color = getAppColors().panther,
        )

        // Both sponsor values must be non-null and non-empty. The preview's name "Sponsor Name"
        // with a null URL therefore shows no sponsor row.
        if (!sponsorName.isNullOrEmpty() && !sponsorImageUrl.isNullOrEmpty()) {
            SponsorView(sponsorName, sponsorImageUrl)
        }

        LocalizedText(
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            text = body,
            style = AppTheme.typography.bodyLRegular,
            color = getAppColors().panther,
        )

        // With a null link, nothing follows the body text.
        if (link != null) {
            // This formatter gives the "link" token its URL target, small regular style and
            // underline.
            val richTextFormatter = listOf(
                Formatter(
                    name = "link",
                    format = listOf(
                        Type(
                            FormatterType.link,
                            link
                        ),
                        Type(
                            FormatterType.style,
                            AppTheme.typography.bodySRegular
                        ),
                        Type(FormatterType.underline, "true")
                    )
                )
            )

            // The link row appears only when linkText is also non-null. A link without a label
            // adds nothing to the layout.
            if (linkText != null) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    RichTextView(
                        data = RichTextData(
                            text = "[[link|${provider.string(linkText)}]]",
                            formatters = richTextFormatter
                        ),
                        modifier = Modifier.testTagId("sectionBodyLink"),
                        overflow = TextOverflow.Ellipsis
                    )
                    // The icon is fixed at 16dp tall with a 4dp gap after the label. A null
                    // contentDescription leaves it unlabelled for accessibility services.
                    Image(
                        modifier = Modifier
                            .height(16.dp)
                            .padding(start = 4.dp)
                            .testTagId("sectionBodyIcon"),
                        painter = painterResource(id = R.drawable.ic_external_url),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

@ScreenClasses
@Composable
fun ContentDriverPreview() {
    // This wrapper runs the preview inside PreviewDependencyProvider, because ContentDriver's
    // default provider is fetched with Koin's get().
    PreviewDependencyProvider {
        // The null sponsorImageUrl keeps the sponsor row hidden in this preview.
        ContentDriver(
            title = "Title",
            modifier = Modifier,
            body = "This is a preview. Body text goes here. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed bibendum nulla quis erat bibendum.",
            link = "https://www.google.com",
            linkText = "Link",
            sponsorName = "Sponsor Name",
            sponsorImageUrl = null
        )
    }
}

@Composable
private fun SponsorView(name: String, imageUrl: String) {
    Row(
        modifier = Modifier.padding(top = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        LocalizedText(
            modifier = Modifier.padding(end = 4.dp),
            text = name,
            style = AppTheme.typography.bodySRegular,
            color = getAppColors().koala50
        )
        // FillHeight combined with the fixed 16dp height scales the remote logo to that height.
        // Its width then follows the image's aspect ratio.
        AsyncImage(
            modifier = Modifier.height(16.dp),
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.FillHeight
        )
    }
}
