/*
 * Renders an article's header card: a media block, the headline, a hairline divider and a footer
 * row with author and date, all inside one column with rounded bottom corners filled with
 * layerColor. The media block prefers a video module that has content, falls back to the article
 * image, and is otherwise left out, so the headline then sits at the top. Colors come in as
 * parameters, and the author icon's description is looked up through the injected
 * ResourceProvider.
 */
@file:JvmName("ArticleHeroKt")

package com.weather.corgikit.sdui.designlib.editorial.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.VideoModuleAdapter
import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialThumbnail
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.article.ArticleData
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.resources.AppColors
import com.weather.resources.AppTheme
import com.weather.util.locale.LocaleProvider
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

@Composable
fun ArticleHero(
    article: ArticleData,
    layerColor: Color,
    foregroundColor: Color,
    videoModule: SduiNodeDefinition? = null,
    modifier: Modifier = Modifier,
    provider: ResourceProvider = get(),
) {
    // shape (16dp) is both the bottom corner radius and the horizontal text inset, so text edges
    // line up with the curve.
    val shape = 16.dp
    // Modifiers are immutable chains, so this base is reused below and each use extends it
    // independently.
    val fillWidth = Modifier.fillMaxWidth()
    // zIndex(1F) draws the card above lower-z siblings in the same parent; clip comes before
    // background so the fill takes the rounded corners.
    Column(
        modifier =
            modifier
                .zIndex(1F)
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = shape,
                        bottomEnd = shape,
                    ),
                ).background(layerColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The is-check smart-casts videoModule; null, another node type or empty content all fall
        // through to the image branch.
        if (videoModule is VideoModuleAdapter && videoModule.content.isNotEmpty()) {
            Render(
                videoModule,
                modifier =
                    fillWidth.background(AppTheme.colors.background),
            )
        } else if (article.imageUrl.isNotBlank()) {
            EditorialThumbnail(
                imageUrl = article.imageUrl,
                type = ContentType.ARTICLE,
            )
        }
        // The title is cut with an ellipsis after six lines; 32dp above and 48dp below set it
        // apart from media and divider.
        LocalizedText(
            text = article.title,
            modifier = Modifier.padding(start = shape, top = 32.dp, end = shape, bottom = 48.dp).testTagId("headline"),
            style = AppTheme.typography.headingH2,
            color = foregroundColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 6,
        )
        // 0.2f becomes 0.2.dp, a hairline used for both dividers, drawn in foregroundColor at 30%
        // alpha.
        val lineWidth = 0.2f
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(lineWidth.dp)
                    .background(color = foregroundColor.copy(alpha = 0.3f)),
        )
        // A fixed 70dp height gives the vertical divider's fillMaxHeight a bounded height.
        Row(
            modifier = fillWidth.height(70.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The author block takes 70% of the footer; at 400dp wide that is 280dp, leaving about
            // 120dp for divider and date.
            Row(
                modifier = Modifier.fillMaxWidth(0.7f).padding(horizontal = shape, vertical = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_media_author),
                    contentDescription = provider.string("Common:author"),
                    modifier = Modifier.padding(end = 8.dp),
                    tint = foregroundColor,
                )
                // Uppercasing with the app locale applies that language's case rules rather than
                // the device default.
                LocalizedText(
                    text = article.author.uppercase(LocaleProvider.locale),
                    style = AppTheme.typography.captionMBold,
                    color = foregroundColor,
                    textAlign = TextAlign.Start,
                )
            }
            Spacer(
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .width(lineWidth.dp)
                        .background(
                            color = foregroundColor.copy(alpha = 0.3f),
                        ),
            )
            // Inside a Row, fillMaxWidth takes only the width left after earlier children, and End
            // alignment pins the date right.
            LocalizedText(
                text = article.createDate,
                modifier = fillWidth.padding(horizontal = shape, vertical = 20.dp),
                style = AppTheme.typography.captionMBold,
                color = foregroundColor,
                textAlign = TextAlign.End,
            )
        }
    }
}

@Composable
private fun ArticleHeroPreview() {
    // No video module and a non-blank image url, so the thumbnail branch is shown.
    return ArticleHero(
        article =
            ArticleData(
                title = "Ten Years After Superstorm Sandy, Report Cites Slow Progress And Rising Costs Of At-Risk Properties",
                author = "Sam Rivers",
                createDate = "10.27.22",
                imageUrl = "url",
                backgroundColor = AppColors.elephant20,
                textColor = AppColors.panther,
                providerName = "",
                articleUrl = "",
                rawArticleUrl = null,
            ),
        layerColor = AppColors.elephant20,
        foregroundColor = AppColors.panther,
        videoModule = null,
    )
}
