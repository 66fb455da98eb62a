package com.weather.corgikit.sdui.rendernodes

import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.analytics.marketing.model.ContentCard
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.contentcard.ContentCardsUiState
import com.weather.corgikit.sdui.rendernodes.contentcard.ContentCardsViewModel
import com.weather.resources.appColors
import com.weather.resources.localTypography
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

private const val TAG = "ContentCardModule"

/**
 * Shows the one marketing content card tagged [contentCardTag], in its template: ILLUSTRATION
 * cards lead with their image, other (BASIC) cards are text only. Nothing shows until a card is
 * there. The card is reported shown once per card; a tap on the card or its button reports the
 * click and follows the card's action.
 */
@Composable
fun ContentCardModule(
    _id: String,
    _name: String?,
    contentCardTag: String?,
    modifier: Modifier = Modifier,
    logger: Logger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of ContentCardModule with _id=$_id, name=$_name, tag=$contentCardTag" }
    val viewModel = ContentCardsViewModel.get(_id, contentCardTag)
    val state = viewModel.uiState.collectAsState().value
    if (state !is ContentCardsUiState.Success) return
    val card = state.card
    LaunchedEffect(card.id) {
        viewModel.onCardShown(card)
    }
    ContentCardTemplate(card, modifier) { viewModel.onCardClicked(card) }
}

@Composable
private fun ContentCardTemplate(card: ContentCard, modifier: Modifier, onClick: () -> Unit) {
    val background = card.containerBackgroundColor?.let { runCatching { Color(parseColor(it)) }.getOrNull() }
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(background ?: appColors.cardBackground)
            .clickable(onClick = onClick)
            .padding(16.dp),
    ) {
        if (card.templateType == "ILLUSTRATION" && card.imageUrl != null) {
            AsyncImage(
                model = card.imageUrl,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        card.headerText?.let {
            Text(text = AnnotatedString.fromHtml(it), style = localTypography.current.bodyLBold, color = appColors.panther)
        }
        card.messageText?.let {
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = AnnotatedString.fromHtml(it), style = localTypography.current.bodyMRegular, color = appColors.panther)
        }
        card.ctaText?.let {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = AnnotatedString.fromHtml(it),
                style = localTypography.current.bodyMBold,
                color = appColors.panther,
                modifier = Modifier.clickable(onClick = onClick),
            )
        }
    }
}
